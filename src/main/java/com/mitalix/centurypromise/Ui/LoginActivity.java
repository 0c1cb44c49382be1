/*
 * Runs a login screen whose login form, forgot-password form and terms panel are switched by
 * visibility. Login goes through attemptLogin, then validateUser(true), which asks OTPController
 * for the account status. For status 1 or 4 with terms accepted, it sends the number, password,
 * push token and Wi-Fi IP to LoginController, which answers in onLoginResponse. The forgot form
 * goes through validateUser(false), which requests a new password only when its submit button set
 * forgotSubmitted. Losing focus on either number field also runs validateUser, and count records
 * whether the terms panel has been opened since its last reset.
 */
package com.mitalix.centurypromise.Ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mitalix.centurypromise.BaseActivity;
import com.mitalix.centurypromise.Controller.LoginController;
import com.mitalix.centurypromise.Controller.OTPController;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.BlockMultipleClick;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;
import com.mitalix.centurypromise.Utils.Constants;

/*--
 * A login screen that offers login via mobile number/password.
 * The result of the login request arrives in onLoginResponse as success or failure.
 */
public class LoginActivity extends BaseActivity implements LoginController.LoginAPICallback, View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.sign_in_button)
    Button mSigninBtn;
    @BindView(R.id.user_name)
    EditText mUserName;
    @BindView(R.id.password)
    EditText mPasswordView;
    @BindView(R.id.login_form)
    LinearLayout mLoginFormView;
    @BindView(R.id.forgot_pw_Btn)
    TextView mForgotTxt;
    @BindView(R.id.forgot_sbmt_btn)
    Button mForgotBtn;
    @BindView(R.id.forgot_view)
    LinearLayout mForgotView;
    @BindView(R.id.login_page)
    LinearLayout mLoginView;
    @BindView(R.id.login_host)
    CoordinatorLayout mLoginHost;
    @BindView(R.id.regd_mobile)
    EditText mUernameForgot;
    @BindView(R.id.back_arrow1)
    ImageView backArrow;

    @BindView(R.id.accept_btn)
    Button mAcceptBtn;

    @BindView(R.id.declien_btn)
    Button mDeclineBtn;
    Context context;
    @BindView(R.id.TC_host)
    LinearLayout mTCHost;
    @BindView(R.id._tc_btn)
    CheckBox mTcBtn;
    /**
     * Incremented each time onTcClicked opens the terms panel, and reset to 0 on decline and once
     * a login request is sent; validateUser shows its accept-terms snackbar only while it is 0.
     */
    int count = 0;
    /**
     * Set by the forgot form's submit. Only that check goes on to send a new password; the check
     * run when the field loses focus reports the account status alone.
     */
    boolean forgotSubmitted;

    @Override
    public void onActiveMemberApprove(String currentUserId) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        return true;
    }

    @Override
    public void onBackPressed() {
        // While the terms panel is visible, back does nothing, so that panel closes only through
        // accept or decline; otherwise back first returns from the forgot form to the login form
        // before leaving the screen.
        if (mTCHost.getVisibility() == View.VISIBLE) {

        } else {
            if (mForgotView.getVisibility() == View.VISIBLE) {
                mForgotView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_to_right));
                mForgotView.setVisibility(View.GONE);
                mLoginView.setVisibility(View.VISIBLE);
            } else {
                super.onBackPressed();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        ButterKnife.bind(this);
        // Done or IME_NULL on the password field logs in only when the terms box is checked;
        // otherwise it shows the accept-terms message. Returning true consumes the action, and
        // this path does not go through BlockMultipleClick.
        mPasswordView.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                if (mTcBtn.isChecked()) {
                    hideKeyboard(LoginActivity.this);
                    attemptLogin();
                } else {
                    hideKeyboard(LoginActivity.this);
                    AppController.getInstance().showSnackbar(mLoginHost, context.getResources().getString(R.string.accept_terms_condition));
                }
                return true;
            }
            return false;
        });
        mSigninBtn.setOnClickListener(this);
        mForgotTxt.setOnClickListener(this);
        mForgotBtn.setOnClickListener(this);
        mAcceptBtn.setOnClickListener(this);
        mDeclineBtn.setOnClickListener(this);

        // Both number fields run an account-status check when they lose focus, see onFocusChange.
        mUernameForgot.setOnFocusChangeListener(this);
        mUserName.setOnFocusChangeListener(this);

        backArrow.setOnClickListener(view -> onBackPressed());
    }

    private void attemptLogin() {

        // Reset errors.
        mUserName.setError(null);
        mPasswordView.setError(null);
        LoginActivity.this.hideKeyboard(LoginActivity.this);
        // Store values at the time of the login attempt.
        String userName = mUserName.getText().toString();
        String password = mPasswordView.getText().toString();

        // Each failing check overwrites focusView, so the last failure wins: an empty password and
        // a 9-digit number leave the password showing "Please enter password", replacing the
        // too-short error, while focus goes to the number field.
        boolean isValid = true;
        View focusView = null;

        //erroricon inside edittext
        Drawable error = getResources().getDrawable(R.drawable.ic_error);

        int w = error.getIntrinsicWidth();
        int h = error.getIntrinsicHeight();

        // TextView.setError with a drawable needs the drawable's bounds already set, so they are
        // sized to its intrinsic width and height.
        error.setBounds(0, 0, w, h);

        // Check for a valid password, if the user entered one.
        if (!isPasswordValid(password)) {
            mPasswordView.setError(getString(R.string.error_invalid_password), error);
            focusView = mPasswordView;
            isValid = false;
        }

        // Check that a password was entered.
        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError("Please enter password", error);
            focusView = mPasswordView;
            isValid = false;
        }
        // Check for a valid user name.
        if (TextUtils.isEmpty(userName)) {
            mUserName.setError(getString(R.string.please_enter_mob_no), error);
            focusView = mUserName;
            isValid = false;
        } else if (!isUsernameValid(userName)) {
            mUserName.setError(getString(R.string.error_invalid_email), error);
            focusView = mUserName;
            isValid = false;
        }

        if (!isValid) {
            focusView.requestFocus();
        } else {
            // Passing the local checks does not log in directly; validateUser(true) first checks
            // the account status with the server.
            validateUser(true);
        }

    }

    private boolean isUsernameValid(String email) {
        // Only the length is checked: any text of exactly 10 characters passes, so 9876543210
        // passes and 98765 fails.
        return email.length() == 10;
    }

    private boolean isPasswordValid(String password) {
        // A password needs at least 5 characters: abcde passes and abcd fails. An empty password
        // fails here and again in the emptiness check.
        return password.length() > 4;
    }

    //onLoginResponse responsible for result
    @Override
    public void onLoginResponse(Boolean success) {
        hideKeyboard(LoginActivity.this);
        if (success) {
            hideProgressDialog();
            Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
            // NEW_TASK with CLEAR_TASK makes the dashboard the only activity in the task, so back
            // from it cannot return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else {
            AppController.getInstance().showSnackbar(mLoginHost, context.getResources().getString(R.string.invalid_mob_no_pwd));
            hideProgressDialog();
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_in_button:
                // Each case drops the click when BlockMultipleClick.click() returns true, before
                // doing any work.
                if (BlockMultipleClick.click()) return;
                attemptLogin();
                break;
            case R.id.forgot_pw_Btn:
                if (BlockMultipleClick.click()) return;
                mForgotView.setVisibility(View.VISIBLE);
                mForgotView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_from_right));
                mLoginView.setVisibility(View.GONE);
                break;

            case R.id.forgot_sbmt_btn:
                if (BlockMultipleClick.click()) return;
                hideKeyboard(LoginActivity.this);
                // The forgot form needs a non-empty number of exactly 10 characters; only then is
                // forgotSubmitted set, right before validateUser(false) reads it.
                if (TextUtils.isEmpty(mUernameForgot.getText().toString())) {
                    AppController.getInstance().showSnackbar(mLoginHost, context.getResources().getString(R.string.please_enter_reg_mob_no));
                } else {
                    if (mUernameForgot.getText().toString().length() != 10) {
                        AppController.getInstance().showSnackbar(mLoginHost, context.getResources().getString(R.string.error_invalid_email));
                    } else {
                        forgotSubmitted = true;
                        validateUser(false);
                    }
                }

                break;

            case R.id.accept_btn:
                if (BlockMultipleClick.click()) return;
                onTCEventResponse(Constants.SUCCESS);
                break;

            case R.id.declien_btn:
                if (BlockMultipleClick.click()) return;
                onTCEventResponse(Constants.FAILURE);
                break;
        }
    }

    public void validateUser(boolean isForLogin) {
        hideKeyboard(LoginActivity.this);
        // The flag is read and cleared before the connection check, so it applies to this one call
        // even when the device is offline, and never carries over to a later focus-loss check.
        boolean submitted = forgotSubmitted;
        forgotSubmitted = false;
        if (!ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
            AppController.getInstance().showSnackbar(mLoginHost, context.getResources().getString(R.string.INTERNET_ALERT));
        } else {
            // Picks either the login number field or the forgot number field to check; the same
            // field is cleared for status 0, 2, 3 and any unlisted status.
            EditText fld = isForLogin ? mUserName : mUernameForgot;
            showProgressDialog(context);
            OTPController.getInstance().validateUserName(context, fld.getText().toString(), new OTPController.UserValidationServiceCallback() {
                @Override
                public void onValidUser(Boolean isValid, int status) {
                    Log.d("STATUS CODE", "" + status);
                    if (isValid) {
                        // status codes returned by the user validation service
                        switch (status) {

                            // Status -1 shows a generic retry message, and the field keeps its
                            // text.
                            case -1:
                                hideProgressDialog();
                                AppController.getInstance().showSnackbar(mLoginHost, context.getResources().getString(R.string.something_went_wrong_please_try_after_sometime));
                                break;

                            case 0:
                            case 2:
                            case 3:
                                hideProgressDialog();
                                fld.setText("");
                                setAlertMessage(context, context.getResources().getString(R.string.DEACTIVE_MESSAGE));
                                break;

                            case 1:
                            case 4:
                                if (isForLogin) {
                                    hideKeyboard(LoginActivity.this);

                                    // These checks are repeated because the username focus-loss
                                    // check also lands here. With a password typed, a 10-character
                                    // number and terms checked, it sends the login request too;
                                    // otherwise it only closes the dialog.
                                    if (!TextUtils.isEmpty(mPasswordView.getText().toString())) {
                                        if (isUsernameValid(mUserName.getText().toString())) {
                                            if (mTcBtn.isChecked()) {

                                            /*Use the instance id token from firebase SDK if the stored push token is empty*/
                                                String pushToken = AppController.getInstance().sharedRetrive(context, "PUSH_TOKEN");
                                                Log.d(getClass().getSimpleName(), "onCreate: TOKEN stored " + !pushToken.isEmpty());

                                                FirebaseApp.initializeApp(context);
                                                // FirebaseApp is initialised before the instance id
                                                // is read. The stored PUSH_TOKEN wins when
                                                // non-empty, and only the token's presence is
                                                // logged, not its value.
                                                String instId = pushToken.isEmpty() ? FirebaseInstanceId.getInstance().getToken() : pushToken;

                                                Log.d(getClass().getSimpleName(), "onCreate: TOKEN available " + (instId != null));
                                            /*Get Wifi IP Address */
                                                WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                                                // Formatter.formatIpAddress turns the integer IPv4
                                                // address from the Wi-Fi connection info into
                                                // dotted-quad text.
                                                String ipAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
                                                // The progress dialog stays open here;
                                                // onLoginResponse closes it on either outcome.
                                                LoginController.getInstance().getLoginDetails(context, instId, null, mPasswordView.getText().toString(), mUserName.getText().toString(), ipAddress, LoginActivity.this);
                                                count = 0;
                                            } else {
                                                // The accept-terms snackbar appears only while count
                                                // is 0. After onTcClicked has opened the panel it
                                                // stays silent until a decline or a sent login
                                                // resets count.
                                                if (count == 0) {
                                                    AppController.getInstance().showSnackbar(mLoginHost, context.getResources().getString(R.string.accept_terms_condition));
                                                }
                                                hideProgressDialog();
                                            }
                                        } else {
                                            mUserName.setError(context.getResources().getString(R.string.invalid_mobno));
                                            hideProgressDialog();
                                        }

                                    } else {
                                        hideProgressDialog();
                                    }
                                } else if (!submitted) {
                                    hideProgressDialog();
                                } else {
                                    hideKeyboard(LoginActivity.this);
                                    // On success the field is cleared and the forgot form slides
                                    // back to the login form. On failure the form stays, and the
                                    // dialog closes in both cases.
                                    LoginController.onForgotPasswordCall(context, mUernameForgot.getText().toString(), new LoginController.ForgotPasswordCallback() {
                                        @Override
                                        public void onForgotAPIREsponse(Boolean status) {
                                            if (status) {
                                                AppController.getInstance().showToastMSG(context, context.getResources().getString(R.string.new_pwd_sent_to_regstrd_mob_no));
                                                mUernameForgot.setText("");
                                                mForgotView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_to_right));
                                                mForgotView.setVisibility(View.GONE);
                                                mLoginView.setVisibility(View.VISIBLE);
                                            }
                                            hideProgressDialog();
                                        }
                                    });
                                }
                                break;

                            default:
                                hideProgressDialog();
                                fld.setText("");
                                break;
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only focus loss on a non-empty number field triggers a check. The forgot field's check
        // never sends a password from here, because forgotSubmitted is already false at this
        // point.
        if (!hasFocus) {
            switch (view.getId()) {

                case R.id.regd_mobile:
                    if (!TextUtils.isEmpty(mUernameForgot.getText().toString())) {
                        validateUser(false);
                    }
                    break;
                case R.id.user_name:
                    if (!TextUtils.isEmpty(mUserName.getText().toString())) {
                        validateUser(true);
                    }
                    break;
            }
        }
    }

    /**
     * hides the keyboard
     */
    @Override
    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // The window token comes from the focused view; with no focused view the method does
        // nothing.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Closes the terms panel: accept checks the box, while decline unchecks it and resets count so
     * the accept-terms snackbar can show again.
     */
    public void onTCEventResponse(boolean status) {
        if (status) {
            mTcBtn.setChecked(true);
        } else {
            count = 0;
            mTcBtn.setChecked(false);
        }
        mTCHost.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_to_right));
        mTCHost.setVisibility(View.GONE);

    }

    /**
     * Opens the terms panel and unchecks the box, so the terms count as accepted only after
     * pressing accept there. It also clears focus and field errors and increments count, which
     * silences the accept-terms snackbar.
     */
    public void onTcClicked(View view) {
        count++;
        hideKeyboard(LoginActivity.this);
        mUserName.clearFocus();
        mPasswordView.clearFocus();
        mTcBtn.setChecked(false);
        mUserName.setError(null);
        mPasswordView.setError(null);
        mTCHost.setVisibility(View.VISIBLE);
        mTCHost.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_from_right));


    }

    @Override
    protected void onPause() {
        // The dialog is closed whenever the activity leaves the foreground, so an unanswered
        // request does not leave it showing.
        hideProgressDialog();
        super.onPause();
    }
}
