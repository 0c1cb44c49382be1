/*
 * Wires the views of an EWarrantyAdapter row holder to its fields, and clears them again. The
 * constructor looks up six views by id in the row and stores each in the holder. unbind clears
 * those fields, and it can succeed only once.
 */
package com.mitalix.centurypromise.Model.Pojo.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitalix.centurypromise.R;

public class EWarrantyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EWarrantyAdapter.ViewHolder target;

  @UiThread
  public EWarrantyAdapter$ViewHolder_ViewBinding(EWarrantyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is a different type. The quoted
    // name appears in that error.
    target.productname = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productname'", TextView.class);
    target.noOfCode = Utils.findRequiredViewAsType(source, R.id.no_of_code, "field 'noOfCode'", TextView.class);
    target.generatedcode = Utils.findRequiredViewAsType(source, R.id.generated_code, "field 'generatedcode'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", Button.class);
    target.downloadBtn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'downloadBtn'", Button.class);
    target.feedbackBtn = Utils.findRequiredViewAsType(source, R.id.feedback_btn, "field 'feedbackBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EWarrantyAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder stop referencing its views.
    target.productname = null;
    target.noOfCode = null;
    target.generatedcode = null;
    target.shareBtn = null;
    target.downloadBtn = null;
    target.feedbackBtn = null;
  }
}
