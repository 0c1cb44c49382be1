/*
 * Runs the mobile-number and one-time-password step of enrollment in two panels of one layout.
 * Tapping next checks for a ten-digit number and asks OTPController whether it is already
 * enrolled; only status 0 slides the mobile panel out and requests an OTP through a hand-built
 * SOAP envelope, while other statuses show an alert or a message. The code received is kept in the
 * static currentOTP and compared with the user's entry, either once six characters are typed or on
 * submit; a match opens RegistrationActivity with the number. A sixty-second CountDownTimer limits
 * how long the code counts and when resend appears, and back from the OTP panel returns to the
 * mobile panel.
 */
package com.mitalix.centurypromise.Ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitalix.centurypromise.BaseActivity;
import com.mitalix.centurypromise.Controller.OTPController;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.BlockMultipleClick;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;

public class OTPActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.otp_mobile)
    EditText mMobileFld;
    @BindView(R.id.otp_edit)
    EditText mOTPFld;
    @BindView(R.id.next)
    Button mSendOTP;
    @BindView(R.id.submit_no)
    Button mSubmit;
    @BindView(R.id.submit_mob_host)
    LinearLayout mMobileScrn;
    @BindView(R.id.submit_otp_host)
    LinearLayout mOTPScrn;
    @BindView(R.id.OTP_HOST)
    CoordinatorLayout mCoordinateHost;
    @BindView(R.id.resend_view)
    LinearLayout mResendOTPBtn;
    @BindView(R.id.timer_txt)
    TextView mTimer;
    /**
     * Static, so one value is shared by every instance of this activity; 0 means no usable code,
     * and both comparison paths check for it before matching.
     */
    private static int currentOTP = 0;
    /**
     * At most one timer is kept; startTimer and onBackPressed cancel the old one and then call its
     * onFinish by hand, since cancel alone does not run onFinish.
     */
    CountDownTimer timer;
    Context context;
    /**
     * The end listener on toLeftAnim swaps the panels, so starting that animation is what moves
     * the user to the OTP panel.
     */
    Animation toLeftAnim, fromRightAnim, fromLeftAnim;
    @Override
     public boolean onSupportNavigateUp() {
        // This goes through onBackPressed, so on the OTP panel the up button returns to the mobile
        // panel instead of closing the activity.
        onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        return true;
    }
    @Override
    public void onBackPressed() {
        // Calling onFinish here also zeroes currentOTP, so an earlier code can no longer be
        // matched and resend shows again when the user comes back.
        if (mOTPScrn.getVisibility() == View.VISIBLE) {
            Animation toRightAnim = AnimationUtils.loadAnimation(context, R.anim.slide_to_right);
            mOTPScrn.startAnimation(toRightAnim);
            mOTPScrn.setVisibility(View.GONE);
            mMobileScrn.setVisibility(View.VISIBLE);
            mMobileScrn.startAnimation(fromLeftAnim);
            if (timer != null) {
                timer.cancel();
                timer.onFinish();
            }
            mTimer.setText("");
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_t_p);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        context = this;
        // Must follow setContentView, because the views are looked up in the window; every
        // @BindView field is null until this call.
        ButterKnife.bind(this);
        toLeftAnim = AnimationUtils.loadAnimation(context, R.anim.slide_to_left);
        fromRightAnim = AnimationUtils.loadAnimation(context, R.anim.slide_from_right);
        fromLeftAnim = AnimationUtils.loadAnimation(context, R.anim.slide_from_left_bounce);

        // Swap the mobile screen for the OTP screen once it has slid out
        toLeftAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mMobileScrn.setVisibility(View.GONE);
                mOTPScrn.setVisibility(View.VISIBLE);
                mOTPScrn.startAnimation(fromRightAnim);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mSendOTP.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mResendOTPBtn.setOnClickListener(this);

        mOTPFld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks on every edit, so the sixth character alone triggers the match. Example:
                // with currentOTP 482913, typing the final 3 of 482913 opens registration, and any
                // other six digits show the invalid-OTP snackbar.
                if (s.toString().length() == 6) {
                    hideKeyboard(OTPActivity.this);
                    hideProgressDialog();
                    // The nonzero guard keeps an expired or never-received code from matching: a
                    // typed 000000 parses to 0, which would otherwise equal the cleared value.
                    if (currentOTP != 0 && Integer.parseInt(s.toString()) == currentOTP) {
                        Intent intent = new Intent(context, RegistrationActivity.class);
                        intent.putExtra("USER_MOBILE", mMobileFld.getText().toString());
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        finish();
                    } else {
                        AppController.getInstance()
                                .showSnackbar(mCoordinateHost,
                                        getApplicationContext().getResources().getString(R.string.invalid_otp));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // When BlockMultipleClick.click() returns true the click is ignored; the offline check
        // below also covers all three buttons.
        if (BlockMultipleClick.click()) {
            return;
        }
        if (!ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
            AppController.getInstance().showSnackbar(mCoordinateHost, context.getResources().getString(R.string.INTERNET_ALERT));
            return;
        }
        switch (v.getId()) {
            case R.id.next:
                hideKeyboard(this);
                if (TextUtils.isEmpty(mMobileFld.getText().toString())) {
                    mMobileFld.setError(getApplicationContext().getResources().getString(R.string.user_mobile_number_shouldnt_be_empty));
                    return;
                } else if (mMobileFld.getText().toString().length() != 10) {
                    AppController.getInstance()
                            .showSnackbar(mCoordinateHost, getApplicationContext().getResources().getString(R.string.mobile_no_should_be_10digit));
                    return;
                } else {
                    validateUserName();
                }
                break;
            case R.id.submit_no:
                hideKeyboard(this);
                if (TextUtils.isEmpty(mOTPFld.getText().toString())) {
                    mOTPFld.setError(getApplicationContext().getResources().getString(R.string.please_enter_otp));
                    return;
                } else {
                    // Same rule as the text watcher: currentOTP must be nonzero and equal to the
                    // parsed entry.
                    if (currentOTP != 0 && Integer.parseInt(mOTPFld.getText().toString()) == currentOTP) {
                        hideProgressDialog();
                        Intent intent = new Intent(context, RegistrationActivity.class);
                        intent.putExtra("USER_MOBILE", mMobileFld.getText().toString());
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        finish();
                    } else {
                        AppController.getInstance()
                                .showSnackbar(mCoordinateHost, getApplicationContext().getResources().getString(R.string.invalid_otp));
                    }

                }
                break;
            case R.id.resend_view:
                hideKeyboard(this);
                // Clearing the field fires the text watcher with an empty string, which does
                // nothing because its length is not six.
                mOTPFld.setText("");
                sendOTP();
                break;

        }
    }

    /**
     * The envelope is built by string concatenation, and the mobile number is HTML-encoded before
     * it fills both UserName and MobileNo, so characters such as < and & become entities. No
     * progress dialog is shown for this request.
     */
    private void sendOTP() {
        OTPController.getInstance()
                .getOTP(context, "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" "
                        + "xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract\" "
                        + "xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n"+
                        "<soapenv:Header>\n"+
                        "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n"+
                        "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n"+
                        "<wsse:Username>YOUR_SERVICE_USERNAME</wsse:Username>\n"+
                        "<wsse:Password >YOUR_SERVICE_PASSWORD</wsse:Password>\n"+
                        "</wsse:UsernameToken>\n"+
                        "</wsse:Security>\n"+
                        "</soapenv:Header>"+
                        "   <soapenv:Body>\n"+
                        "      <arok:SaveAndGetOTPDetails>\n"+
                        "         <arok:userRetrieveRequest>\n"+
                        "            <arok1:UserName>"+TextUtils.htmlEncode(mMobileFld.getText().toString())+"</arok1:UserName>\n"+
                        "            <arok1:UserId>-1</arok1:UserId>\n"+
                        "            <arok2:MerchantUserName>YOUR_MERCHANT_USER_NAME</arok2:MerchantUserName>\n"+
                        "            <arok2:MobileNo>"+TextUtils.htmlEncode(mMobileFld.getText().toString())+"</arok2:MobileNo>\n"+
                        "            <arok2:OTPType>Enrollment</arok2:OTPType>\n"+
                        "         </arok:userRetrieveRequest>\n"+
                        "      </arok:SaveAndGetOTPDetails>\n"+
                        "   </soapenv:Body>\n"+
                        "</soapenv:Envelope>", new OTPController.OTPServiceCallback() {
                    @Override
                    public void onReceiveOTP(Boolean status, String response) {
                        // A false status changes nothing: no timer starts and currentOTP keeps its
                        // value.
                        if (status) {
                            hideProgressDialog();
                            // Order matters: startTimer resets currentOTP to 0, so the code must
                            // be stored after it or it would be wiped at once.
                            startTimer();
                            // The response text is the code itself; "012345" becomes 12345, and a
                            // typed 012345 parses the same way, so it still matches.
                            currentOTP = Integer.parseInt(response);
                        }
                    }
                });
    }

    private void startTimer() {
        mTimer.setText("");
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
        currentOTP = 0;
        // 60000 ms in all with 1000 ms ticks, so the text counts down from about 60 while the
        // resend option stays hidden.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimer.setVisibility(View.VISIBLE);
                mResendOTPBtn.setVisibility(View.GONE);
                mTimer.setText(getApplicationContext().getResources().getString(R.string.seconds_remaining) + " " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                mTimer.setVisibility(View.GONE);
                mTimer.setText("");
                currentOTP = 0;
                mResendOTPBtn.setVisibility(View.VISIBLE);
            }
        };
        timer.start();
    }

    private void validateUserName() {
        // Every branch of the callback below hides this dialog again, including unknown status
        // values and a false status.
        showProgressDialog(context);
        hideKeyboard(this);
        OTPController.getInstance().validateUserName(context, mMobileFld.getText().toString(), new OTPController.UserValidationServiceCallback() {
            @Override
            public void onValidUser(Boolean status, int value) {
                Log.d("STATUS CODE", value + "");
                if (status) {
                    // Status 0 means the number may enroll and moves to the OTP step; 1 to 3 show
                    // an alert for the enrollment state, and -1 shows a toast.
                    switch (value) {
                        case 0:
                            hideProgressDialog();
                            // The panel swap waits for this animation to end, while sendOTP starts
                            // the request at once, so the two run in parallel.
                            mMobileScrn.startAnimation(toLeftAnim);
                            sendOTP();
                            break;
                        case 1:
                            hideProgressDialog();
                            setAlertMessage(context, getApplicationContext().getResources().getString(R.string.ALREADY_ENROLLED));
                            break;
                        case 2:
                            hideProgressDialog();
                            setAlertMessage(context, getApplicationContext().getResources().getString(R.string.ENROLLED_VERIFIED_NOT_ACTIVE));
                            break;
                        case 3:
                            hideProgressDialog();
                            setAlertMessage(context, context.getResources().getString(R.string.ENROLLED_NOT_ACTIVE_NOT_VERIFIED));
                            break;
                        case -1:
                            hideProgressDialog();
                            AppController.getInstance().showToastMSG(context, getString(R.string.something_went_wrong_please_try_after_sometime));
                            break;
                         default:
                             hideProgressDialog();
                    }
                } else {
                    hideProgressDialog();
                }
            }
        });
    }

    @Override
    public void onActiveMemberApprove(String currentUserId) {

    }
    @Override
    public void hideKeyboard(Activity activity) {
        // Check if no view has focus:
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
