/*
 * Stand-in for the com.leo.simplearcloader library (not served by any registry): what the progress
 * dialog shows (its text, text colour and loader colours).
 */
package com.leo.simplearcloader;

import android.content.Context;

public class ArcConfiguration {

    String text;
    int textColor;
    int[] colors;

    public ArcConfiguration(Context context) {
    }

    public void setLoaderStyle(SimpleArcLoader.STYLE style) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
