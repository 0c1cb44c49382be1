/*
 * Assigns HistoryNotification's three bound view fields by looking up each id in a root view;
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type. unbind nulls
 * the same fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.mitalix.centurypromise.Ui;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitalix.centurypromise.R;

public class HistoryNotification_ViewBinding implements Unbinder {
    private HistoryNotification target;

    public HistoryNotification_ViewBinding(HistoryNotification target) {
        // With no root given, the window's decor view serves as the root, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public HistoryNotification_ViewBinding(HistoryNotification target, View source) {
        this.target = target;

        target.mVocherRecycler = Utils.findRequiredViewAsType(source, R.id.loyalty_prog_recycler, "field 'mVocherRecycler'", RecyclerView.class);
        target.mHost = Utils.findRequiredViewAsType(source, R.id.host, "field 'mHost'", CoordinatorLayout.class);
        target.mError_txt = Utils.findRequiredViewAsType(source, R.id.error_txt, "field 'mError_txt'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryNotification target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVocherRecycler = null;
        target.mHost = null;
        target.mError_txt = null;
    }
}
