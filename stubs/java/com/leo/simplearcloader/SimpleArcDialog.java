/*
 * Stand-in for the com.leo.simplearcloader library (not served by any registry): the progress
 * dialog, here a plain ProgressBar with the configured text, built in code.
 */
package com.leo.simplearcloader;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SimpleArcDialog extends Dialog {

    public SimpleArcDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setConfiguration(ArcConfiguration configuration) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        ProgressBar progressBar = new ProgressBar(getContext());
        if (configuration.colors != null && configuration.colors.length > 0) {
            // Only the first colour is used, as one tint, where the library's arc loader draws
            // with all the configured colours.
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(configuration.colors[0]));
        }
        layout.addView(progressBar);
        TextView text = new TextView(getContext());
        text.setText(configuration.text);
        text.setTextColor(configuration.textColor);
        layout.addView(text);
        setContentView(layout);
    }
}
