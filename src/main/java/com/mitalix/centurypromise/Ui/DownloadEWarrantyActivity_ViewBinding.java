/*
 * Looks up the e-warranty screen's views under a root view, assigns them to
 * DownloadEWarrantyActivity's fields, and nulls them again on unbind. The constructor that takes
 * only the activity searches from the window's decor view, so the layout must be set first.
 */
package com.mitalix.centurypromise.Ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitalix.centurypromise.R;

public class DownloadEWarrantyActivity_ViewBinding implements Unbinder {
  private DownloadEWarrantyActivity target;

  public DownloadEWarrantyActivity_ViewBinding(DownloadEWarrantyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadEWarrantyActivity_ViewBinding(DownloadEWarrantyActivity target, View source) {
    this.target = target;

    // Every id is required: a missing id, or a view of another class, makes ButterKnife throw with
    // the quoted field name in its message. These are the same fields the activity annotates with
    // BindView.
    target.DownloadEWarrantyRecycler = Utils.findRequiredViewAsType(source, R.id.e_warranty_recycler, "field 'DownloadEWarrantyRecycler'", RecyclerView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorTv'", TextView.class);
    target.mFilterDisplay = Utils.findRequiredViewAsType(source, R.id.filterDisplay, "field 'mFilterDisplay'", LinearLayout.class);
    target.filterDateDisplay = Utils.findRequiredViewAsType(source, R.id.filter_date_display, "field 'filterDateDisplay'", ConstraintLayout.class);
    target.mFromEditDate = Utils.findRequiredViewAsType(source, R.id.fromDateEdt, "field 'mFromEditDate'", TextView.class);
    target.mFilterBtn = Utils.findRequiredViewAsType(source, R.id.filterBtn, "field 'mFilterBtn'", Button.class);
    target.mResetBtn = Utils.findRequiredViewAsType(source, R.id.resetBtn, "field 'mResetBtn'", Button.class);
    target.mToEditDate = Utils.findRequiredViewAsType(source, R.id.toDateEdt, "field 'mToEditDate'", TextView.class);
    target.mHost = Utils.findRequiredViewAsType(source, R.id.eWarrary_host, "field 'mHost'", CoordinatorLayout.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.an_error, "field 'error'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DownloadEWarrantyActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the views be released; code in the activity that reads them after unbind
    // gets null.
    target.DownloadEWarrantyRecycler = null;
    target.errorTv = null;
    target.mFilterDisplay = null;
    target.filterDateDisplay = null;
    target.mFromEditDate = null;
    target.mFilterBtn = null;
    target.mResetBtn = null;
    target.mToEditDate = null;
    target.mHost = null;
    target.error = null;
    target.mToolbar = null;
  }
}
