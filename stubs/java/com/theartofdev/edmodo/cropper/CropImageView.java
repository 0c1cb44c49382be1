/*
 * Stand-in for the com.theartofdev.edmodo.cropper library (Android-Image-Cropper, not served by any
 * registry): only the guideline setting the crop screen is started with.
 */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }
}
