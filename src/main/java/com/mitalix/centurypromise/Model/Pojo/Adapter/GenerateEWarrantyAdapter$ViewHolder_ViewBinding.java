/*
 * Fills the fields of a GenerateEWarrantyAdapter row holder from its row view, and clears them on
 * unbind. Four required views are looked up by id. unbind can run only once.
 */
package com.mitalix.centurypromise.Model.Pojo.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitalix.centurypromise.R;

public class GenerateEWarrantyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GenerateEWarrantyAdapter.ViewHolder target;

  @UiThread
  public GenerateEWarrantyAdapter$ViewHolder_ViewBinding(GenerateEWarrantyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.productname = Utils.findRequiredViewAsType(source, R.id.productname, "field 'productname'", TextView.class);
    target.noOfcode = Utils.findRequiredViewAsType(source, R.id.no_of_code, "field 'noOfcode'", TextView.class);
    // The view with id generate_btn is bound as a TextView, which fits any Button subclass.
    target.generate = Utils.findRequiredViewAsType(source, R.id.generate_btn, "field 'generate'", TextView.class);
    target.generate_row = Utils.findRequiredViewAsType(source, R.id.generate_row, "field 'generate_row'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerateEWarrantyAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's references to the row views.
    target.productname = null;
    target.noOfcode = null;
    target.generate = null;
    target.generate_row = null;
  }
}
