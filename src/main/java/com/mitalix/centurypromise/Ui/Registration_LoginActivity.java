/*
 * Routes the three landing buttons. Login and register start their screens with a right-to-left
 * slide. Guest first checks connectivity, then gathers the stored push token, the device's
 * ANDROID_ID and the Wi-Fi IP address. It passes them to LoginController and, on success, replaces
 * the whole task with the dashboard.
 */
package com.mitalix.centurypromise.Ui;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;

import com.mitalix.centurypromise.BaseActivity;
import com.mitalix.centurypromise.Controller.LoginController;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.BlockMultipleClick;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;

/**
 * Landing screen: login, register (starts with the OTP screen) or continue as guest.
 */
public class Registration_LoginActivity extends BaseActivity implements View.OnClickListener {
    Context context;

    @Override
    public void onActiveMemberApprove(String currentUserId) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_login);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        context = this;
        // All three buttons share this activity as their listener, so onClick tells them apart by
        // view id.
        AppController.getInstance().addClickListeneres(this, findViewById(R.id.login_btn), findViewById(R.id.register_btn), findViewById(R.id.guest_btn));
    }

    @Override
    public void onClick(View view) {
        // When BlockMultipleClick.click() reports a repeat, the tap is dropped before any screen
        // starts or request is sent.
        if (BlockMultipleClick.click()) return;
        switch (view.getId()) {
            case R.id.login_btn:
                startActivity(new Intent(context, LoginActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.register_btn:
                startActivity(new Intent(context, OTPActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.guest_btn:
                guestLogin();
                break;
        }
    }

    /**
     * A non-null session id makes LoginController take its guest branch (GUESTlOGIN, GuestUuid).
     */
    private void guestLogin() {
        // When offline, the toast is the only effect: no token is read and no request is made.
        if (!ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
            AppController.getInstance().showToastMSG(context, getString(R.string.INTERNET_ALERT));
            return;
        }
        String pushToken = AppController.getInstance().sharedRetrive(context, "PUSH_TOKEN");
        // ANDROID_ID serves as the session id. With ANDROID_ID "device42", the guest session is
        // recorded under "device42".
        String sessionID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        String ipAddress = wm == null ? "0.0.0.0" : Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        showProgressDialog(context);
        LoginController.getInstance().getLoginDetails(context, pushToken, sessionID, "", "", ipAddress, new LoginController.LoginAPICallback() {
            @Override
            public void onLoginResponse(Boolean isSuccess) {
                hideProgressDialog();
                if (isSuccess) {
                    // A guest success stores ISLOGIN "0", whereas a password login leaves "1".
                    AppController.getInstance().sharedStorage(context, "ISLOGIN", "0");
                    Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                    // NEW_TASK with CLEAR_TASK removes the landing screen and everything under it,
                    // so Back from the dashboard cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    // On failure the landing screen stays as it was, and the user can tap guest
                    // again.
                    AppController.getInstance().showToastMSG(context, getString(R.string.something_went_wrong_please_try_after_sometime));
                }
            }
        });
    }
}
