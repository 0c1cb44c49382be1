/*
 * Holds a pair of image URL strings with plain getters and setters; both fields are
 * package-private, start null, and are never checked or parsed.
 */
package com.mitalix.centurypromise.Model.Pojo.Pojo;

public class BannerImageGallery {

    String actionImageUrl;

    String imageGalleryUrl;


    public String getActionImageUrl() {
        return actionImageUrl;
    }

    public void setActionImageUrl(String actionImageUrl) {
        this.actionImageUrl = actionImageUrl;
    }

    public String getImageGalleryUrl() {
        return imageGalleryUrl;
    }

    public void setImageGalleryUrl(String imageGalleryUrl) {
        this.imageGalleryUrl = imageGalleryUrl;
    }
}
