/*
 * Links GenerateEWarrantyActivity's RecyclerView and error TextView fields to the views with
 * matching ids under a root view, and nulls them on unbind. The one-argument constructor uses the
 * activity window's decor view as that root.
 */
package com.mitalix.centurypromise.Ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitalix.centurypromise.R;

public class GenerateEWarrantyActivity_ViewBinding implements Unbinder {
  private GenerateEWarrantyActivity target;

  public GenerateEWarrantyActivity_ViewBinding(GenerateEWarrantyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GenerateEWarrantyActivity_ViewBinding(GenerateEWarrantyActivity target, View source) {
    this.target = target;

    target.generateEWarrantyRecyclerview = Utils.findRequiredViewAsType(source, R.id.generate_e_warranty_recycler, "field 'generateEWarrantyRecyclerview'", RecyclerView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GenerateEWarrantyActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.generateEWarrantyRecyclerview = null;
    target.errorTv = null;
  }
}
