/*
 * Connects a NotificationAdapter.RecyclerViewHolder to the views inside one inflated row. The
 * constructor looks up each view by id in the row and stores it in the holder's matching field.
 * unbind later sets those same fields back to null. ButterKnife.bind in the holder's constructor
 * creates this binder, so the lookups happen once per row view rather than on every bind.
 */
package com.mitalix.centurypromise.Model.Pojo.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitalix.centurypromise.R;

public class NotificationAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
    private NotificationAdapter.RecyclerViewHolder target;

    @UiThread
    public NotificationAdapter$RecyclerViewHolder_ViewBinding(NotificationAdapter.RecyclerViewHolder target, View source) {
        this.target = target;
        // Each lookup fails at construction, naming the quoted field, if the row lacks the id or
        // the view has another type. So row_notifications must keep all eight ids.
        target.NImage = Utils.findRequiredViewAsType(source, R.id.NImage, "field 'NImage'", ImageView.class);
        target.Ntitle = Utils.findRequiredViewAsType(source, R.id.Ntitle, "field 'Ntitle'", TextView.class);
        target.NReadOrNot = Utils.findRequiredViewAsType(source, R.id.NReadOrNot, "field 'NReadOrNot'", ImageView.class);
        target.Ndesc = Utils.findRequiredViewAsType(source, R.id.Ndesc, "field 'Ndesc'", TextView.class);
        target.NdescExpandable = Utils.findRequiredViewAsType(source, R.id.NdescExpandable, "field 'NdescExpandable'", TextView.class);
        target.Ndate = Utils.findRequiredViewAsType(source, R.id.Ndate, "field 'Ndate'", TextView.class);
        target.NReadMore = Utils.findRequiredViewAsType(source, R.id.NReadMore, "field 'NReadMore'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationAdapter.RecyclerViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.NImage = null;
        target.Ntitle = null;
        target.NReadOrNot = null;
        target.Ndesc = null;
        target.NdescExpandable = null;
        target.Ndate = null;
        target.NReadMore = null;
        target.cardView = null;
    }
}
