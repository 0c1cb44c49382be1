/*
 * Connects each @BindView field of RegistrationActivity to its view in the inflated layout, then
 * clears those references again. The ButterKnife.bind(this) call in the activity's onCreate
 * reaches the one-argument constructor, which searches from the window's decor view, and the
 * two-argument constructor does the lookups. unbind nulls every field and the stored target, so
 * calling it a second time throws.
 */
package com.mitalix.centurypromise.Ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitalix.centurypromise.R;

/**
 * The activity whose fields were filled; a null value marks the bindings as already cleared.
 */
public class RegistrationActivity_ViewBinding implements Unbinder {
    private RegistrationActivity target;

    /**
     * Uses the decor view as the search root, so it finds views only after setContentView has run
     * in the activity.
     */
    public RegistrationActivity_ViewBinding(RegistrationActivity registrationActivity) {
        this(registrationActivity, registrationActivity.getWindow().getDecorView());
    }

    public RegistrationActivity_ViewBinding(RegistrationActivity registrationActivity, View view) {
        this.target = registrationActivity;
        registrationActivity.backArrow = Utils.findRequiredViewAsType(view, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        registrationActivity.mCitySpinner = Utils.findRequiredViewAsType(view, R.id.regd_city, "field 'mCitySpinner'", Spinner.class);
        registrationActivity.mSpinneState = Utils.findRequiredViewAsType(view, R.id.regd_state, "field 'mSpinneState'", Spinner.class);
        registrationActivity.mSpinnerCustomerType = Utils.findRequiredViewAsType(view, R.id.regd_membertype, "field 'mSpinnerCustomerType'", Spinner.class);
        registrationActivity.mRegisterHost = Utils.findRequiredViewAsType(view, R.id.register_host, "field 'mRegisterHost'", CoordinatorLayout.class);
        registrationActivity.mNameFld = Utils.findRequiredViewAsType(view, R.id.regd_name, "field 'mNameFld'", EditText.class);
        registrationActivity.mMobileFld = Utils.findRequiredViewAsType(view, R.id.regd_mobile, "field 'mMobileFld'", EditText.class);
        registrationActivity.mEmailFld = Utils.findRequiredViewAsType(view, R.id.regd_email, "field 'mEmailFld'", EditText.class);
        registrationActivity.mPinFld = Utils.findRequiredViewAsType(view, R.id.regd_pin, "field 'mPinFld'", EditText.class);
        registrationActivity.card_host = Utils.findRequiredViewAsType(view, R.id.card_host, "field 'card_host'", LinearLayout.class);
        registrationActivity.add_identity_card_host = Utils.findRequiredViewAsType(view, R.id.add_identity_card_host, "field 'add_identity_card_host'", LinearLayout.class);
        registrationActivity.add_identity_card_img_host = Utils.findRequiredViewAsType(view, R.id.add_identity_card_img_host, "field 'add_identity_card_img_host'", LinearLayout.class);
        registrationActivity.regd_identity_card_img = Utils.findRequiredViewAsType(view, R.id.regd_identity_card_img, "field 'regd_identity_card_img'", TextView.class);
        registrationActivity.identity_img_host = Utils.findRequiredViewAsType(view, R.id.identity_img_host, "field 'identity_img_host'", ImageView.class);
        registrationActivity.regd_cancel_cheque_img = Utils.findRequiredViewAsType(view, R.id.regd_cancel_cheque_img, "field 'regd_cancel_cheque_img'", TextView.class);
        registrationActivity.add_cancel_cheque_img_host = Utils.findRequiredViewAsType(view, R.id.add_cancel_cheque_img_host, "field 'add_cancel_cheque_img_host'", LinearLayout.class);
        registrationActivity.cancel_cheque_img_host = Utils.findRequiredViewAsType(view, R.id.cancel_cheque_img_host, "field 'cancel_cheque_img_host'", ImageView.class);
        registrationActivity.regd_aadhar_img = Utils.findRequiredViewAsType(view, R.id.regd_aadhar_img, "field 'regd_aadhar_img'", TextView.class);
        registrationActivity.add_aadharcard_img_host = Utils.findRequiredViewAsType(view, R.id.add_aadharcard_img_host, "field 'add_aadharcard_img_host'", LinearLayout.class);
        registrationActivity.addhar_card_img_host = Utils.findRequiredViewAsType(view, R.id.addhar_card_img_host, "field 'addhar_card_img_host'", ImageView.class);
        registrationActivity.regd_pan_card_img = Utils.findRequiredViewAsType(view, R.id.regd_pan_card_img, "field 'regd_pan_card_img'", TextView.class);
        registrationActivity.add_pancard_img_host = Utils.findRequiredViewAsType(view, R.id.add_pancard_img_host, "field 'add_pancard_img_host'", LinearLayout.class);
        registrationActivity.idn_add_attched_img = Utils.findRequiredViewAsType(view, R.id.idn_add_attched_img, "field 'idn_add_attched_img'", ImageView.class);
        registrationActivity.mRegisterBtn = Utils.findRequiredViewAsType(view, R.id._register, "field 'mRegisterBtn'", Button.class);
    }

    /**
     * Drops every view reference so the activity no longer holds them through these fields.
     */
    @Override
    public void unbind() {
        RegistrationActivity registrationActivity = this.target;
        if (registrationActivity != null) {
            // The target is cleared first, so a later call on this instance falls through to the
            // exception below.
            this.target = null;
            registrationActivity.backArrow = null;
            registrationActivity.mCitySpinner = null;
            registrationActivity.mSpinneState = null;
            registrationActivity.mSpinnerCustomerType = null;
            registrationActivity.mRegisterHost = null;
            registrationActivity.mNameFld = null;
            registrationActivity.mMobileFld = null;
            registrationActivity.mEmailFld = null;
            registrationActivity.mPinFld = null;
            registrationActivity.card_host = null;
            registrationActivity.add_identity_card_host = null;
            registrationActivity.add_identity_card_img_host = null;
            registrationActivity.regd_identity_card_img = null;
            registrationActivity.identity_img_host = null;
            registrationActivity.regd_cancel_cheque_img = null;
            registrationActivity.add_cancel_cheque_img_host = null;
            registrationActivity.cancel_cheque_img_host = null;
            registrationActivity.regd_aadhar_img = null;
            registrationActivity.add_aadharcard_img_host = null;
            registrationActivity.addhar_card_img_host = null;
            registrationActivity.regd_pan_card_img = null;
            registrationActivity.add_pancard_img_host = null;
            registrationActivity.idn_add_attched_img = null;
            registrationActivity.mRegisterBtn = null;
            // Returns before the throw, which is reached only when the bindings were already
            // cleared.
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
