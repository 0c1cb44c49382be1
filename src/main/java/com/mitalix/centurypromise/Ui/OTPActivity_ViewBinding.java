/*
 * Assigns each view field of OTPActivity from the layout and clears them again through
 * ButterKnife's Unbinder contract. The constructor that takes only the activity searches the
 * window's decor view and passes it to the two-argument constructor, which sets all nine fields.
 * unbind drops the stored activity, then nulls each field.
 */
package com.mitalix.centurypromise.Ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitalix.centurypromise.R;

public class OTPActivity_ViewBinding implements Unbinder {
  private OTPActivity target;

  public OTPActivity_ViewBinding(OTPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OTPActivity_ViewBinding(OTPActivity target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing or the view has another type, so every field is
    // non-null once the constructor returns.
    target.mMobileFld = Utils.findRequiredViewAsType(source, R.id.otp_mobile, "field 'mMobileFld'", EditText.class);
    target.mOTPFld = Utils.findRequiredViewAsType(source, R.id.otp_edit, "field 'mOTPFld'", EditText.class);
    target.mSendOTP = Utils.findRequiredViewAsType(source, R.id.next, "field 'mSendOTP'", Button.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit_no, "field 'mSubmit'", Button.class);
    target.mMobileScrn = Utils.findRequiredViewAsType(source, R.id.submit_mob_host, "field 'mMobileScrn'", LinearLayout.class);
    target.mOTPScrn = Utils.findRequiredViewAsType(source, R.id.submit_otp_host, "field 'mOTPScrn'", LinearLayout.class);
    target.mCoordinateHost = Utils.findRequiredViewAsType(source, R.id.OTP_HOST, "field 'mCoordinateHost'", CoordinatorLayout.class);
    // resend_view is bound as a LinearLayout, which is the type declared for mResendOTPBtn, so the
    // layout must use that type for this ID.
    target.mResendOTPBtn = Utils.findRequiredViewAsType(source, R.id.resend_view, "field 'mResendOTPBtn'", LinearLayout.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer_txt, "field 'mTimer'", TextView.class);
  }

  @Override
  public void unbind() {
    OTPActivity target = this.target;
    // A second call throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileFld = null;
    target.mOTPFld = null;
    target.mSendOTP = null;
    target.mSubmit = null;
    target.mMobileScrn = null;
    target.mOTPScrn = null;
    target.mCoordinateHost = null;
    target.mResendOTPBtn = null;
    target.mTimer = null;
  }
}
