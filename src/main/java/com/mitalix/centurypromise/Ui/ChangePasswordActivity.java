/*
 * Shows a change-password form and checks it locally on submit. When every check passes, it asks
 * ChangePasswordController to store the new password. A progress dialog covers the request, and
 * the screen closes only when the controller reports success.
 */
package com.mitalix.centurypromise.Ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mitalix.centurypromise.BaseActivity;
import com.mitalix.centurypromise.Controller.ChangePasswordController;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.BlockMultipleClick;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;

/**
 * The current password is checked against the one stored at login (USERPASSWORD); the new one
 * is sent for the login's user name (pref "").
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    EditText mCurrentPassword, mNewPassword, mConfirmPassword;

    @Override
    public void onActiveMemberApprove(String currentUserId) {

    }

    /**
     * Up navigation acts like Back and plays the left-to-right slide, the reverse of the slide
     * used when screens open.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // context is set here because onClick and the controller callback both use it later.
        context = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mCurrentPassword = findViewById(R.id.current_password);
        mNewPassword = findViewById(R.id.new_password);
        mConfirmPassword = findViewById(R.id.confirm_password);
        findViewById(R.id.change_password_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // When BlockMultipleClick.click() reports a repeat, the tap is dropped before anything is
        // read or sent.
        if (BlockMultipleClick.click()) return;
        hideKeyboard(this);
        String current = mCurrentPassword.getText().toString();
        String newPassword = mNewPassword.getText().toString();
        // The checks run in order: current password, new password, confirmation, connectivity. The
        // first failure sets its message and returns, so later fields get no new error.
        if (!current.equals(AppController.getInstance().sharedRetrive(context, "USERPASSWORD"))) {
            mCurrentPassword.setError("Current password is incorrect");
            return;
        }
        // Only emptiness is checked, so any non-empty new password is accepted, even one equal to
        // the current one.
        if (TextUtils.isEmpty(newPassword)) {
            mNewPassword.setError("Please enter new password");
            return;
        }
        // Example: new "newpass99" with confirmation "newpass98" stops here with "Passwords do not
        // match".
        if (!newPassword.equals(mConfirmPassword.getText().toString())) {
            mConfirmPassword.setError("Passwords do not match");
            return;
        }
        // Connectivity is checked last, so validation errors still show while offline.
        if (!ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
            AppController.getInstance().showToastMSG(context, getString(R.string.INTERNET_ALERT));
            return;
        }
        // The dialog stays up until the callback hides it, which happens in both the success and
        // the failure branch.
        showProgressDialog(context);
        String username = AppController.getInstance().sharedRetrive(context, "");
        ChangePasswordController.getInstance().getChangePasswordResponse(context, newPassword, username, new ChangePasswordController.ChangePasswordCallback() {
            @Override
            public void onChangePasswordCallback(Boolean isSuccess) {
                hideProgressDialog();
                if (isSuccess) {
                    AppController.getInstance().showToastMSG(context, "Password changed successfully");
                    // finish() runs only on success. On failure the typed values stay on the form
                    // for another try.
                    finish();
                } else {
                    AppController.getInstance().showToastMSG(context, getString(R.string.something_went_wrong_please_try_after_sometime));
                }
            }
        });
    }
}
