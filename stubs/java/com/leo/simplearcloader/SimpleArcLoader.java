/*
 * Stand-in for the com.leo.simplearcloader library (not served by any registry): only the loader
 * styles the progress dialog is configured with.
 */
package com.leo.simplearcloader;

public final class SimpleArcLoader {

    private SimpleArcLoader() {
    }

    public enum STYLE {
        COMPLETE_ARC
    }
}
