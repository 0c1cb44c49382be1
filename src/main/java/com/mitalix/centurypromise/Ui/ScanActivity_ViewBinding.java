/*
 * Connects a ScanActivity to its layout. The constructor looks up twelve views by resource id in a
 * source view, casts each to its expected widget type and stores it in the activity's matching
 * field; unbind later clears those same fields. The one-argument constructor uses the window's
 * decor view as the source, so the activity's content view must already be set. A binding works
 * once: after unbind it refuses further unbinding.
 */
package com.mitalix.centurypromise.Ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mitalix.centurypromise.R;

public class ScanActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null here marks the binding as released.
   */
  private ScanActivity target;

  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has another type, so a
    // layout missing any of these twelve views breaks construction. Field names need not match
    // ids: barcodeVerify_rv is filled from codeDetail_rv.
    target.barcodeVerify_rv = Utils.findRequiredViewAsType(source, R.id.codeDetail_rv, "field 'barcodeVerify_rv'", RecyclerView.class);
    target.barcode_ll = Utils.findRequiredViewAsType(source, R.id.barcode_ll, "field 'barcode_ll'", LinearLayout.class);
    target.Host = Utils.findRequiredViewAsType(source, R.id.scanHost, "field 'Host'", LinearLayout.class);
    target.mScannerOverlay = Utils.findRequiredViewAsType(source, R.id.ScannerOverlay, "field 'mScannerOverlay'", LinearLayout.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mError'", TextView.class);
    target.QRCodell = Utils.findRequiredViewAsType(source, R.id.qrcodell, "field 'QRCodell'", ConstraintLayout.class);
    target.qrcodel = Utils.findRequiredViewAsType(source, R.id.qrcodel, "field 'qrcodel'", LinearLayout.class);
    target.mSubmitBarcode = Utils.findRequiredViewAsType(source, R.id.submit_barcode_btn, "field 'mSubmitBarcode'", AppCompatButton.class);
    target.enterCodeEdittext = Utils.findRequiredViewAsType(source, R.id.enter_code_edittext, "field 'enterCodeEdittext'", EditText.class);
    target.enterBarCodeLayout = Utils.findRequiredViewAsType(source, R.id.enter_code_layout, "field 'enterBarCodeLayout'", LinearLayout.class);
    target.scannerCodeLayout = Utils.findRequiredViewAsType(source, R.id.scannerCodeLayout, "field 'scannerCodeLayout'", LinearLayout.class);
    target.ScannerUploadTab = Utils.findRequiredViewAsType(source, R.id.scanner_upload_tab, "field 'ScannerUploadTab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so they can be collected
    // with the layout.
    target.barcodeVerify_rv = null;
    target.barcode_ll = null;
    target.Host = null;
    target.mScannerOverlay = null;
    target.mError = null;
    target.QRCodell = null;
    target.qrcodel = null;
    target.mSubmitBarcode = null;
    target.enterCodeEdittext = null;
    target.enterBarCodeLayout = null;
    target.scannerCodeLayout = null;
    target.ScannerUploadTab = null;
  }
}
