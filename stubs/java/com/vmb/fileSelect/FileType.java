/*
 * Stand-in for the com.vmb.fileSelect library (not served by any registry): the kinds of file the
 * picker may offer.
 */
package com.vmb.fileSelect;

public enum FileType {
    IMAGES
}
