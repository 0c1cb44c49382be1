/*
 * Launch screen that decides where the user goes next. onCreate shows the layout, binds mHost and
 * resets a stored planner flag. Only when a connection is available, it then sends the installed
 * version code to DashboardController. That callback either opens the app's store listing or calls
 * redirection, which waits two seconds and then picks the dashboard or the registration/login
 * screen from flags kept in AppController's shared storage. Back presses use click_exit, so the
 * first press only warns and a second press within two seconds leaves.
 */
package com.mitalix.centurypromise.Ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitalix.centurypromise.Controller.DashboardController;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;

public class SplashScreenActivity extends AppCompatActivity {

    public static final String APP_TAG = "Splash";
    /**
     * Delay in milliseconds before redirection moves on: 2000 ms is 2 s.
     */
    private static int SPLASH_TIME_OUT = 2000;
    Animation loginOpenAnim, regdOpenAnim, splashCloseAnim, welcomeOpenAnim;
    boolean oneBounce = true;
    /**
     * Filled by ButterKnife.bind in onCreate; onBackPressed needs it for the snackbar, so it is
     * null before binding.
     */
    @BindView(R.id.coordinate_parent)
    CoordinatorLayout mHost;
    /**
     * True for the two seconds after a first back press; a second press inside that window exits.
     */
    private boolean click_exit = false;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {

        // Second press within the window: exit with the same slide animation the forward
        // transitions use.
        if (click_exit) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else {
            this.click_exit = true;

            AppController.getInstance().showSnackbar(mHost, "Press again to exit.");
            // The delayed reset reopens the cycle, so a press after 2000 ms again only shows the
            // warning.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    click_exit = false;
                }
            }, 2000);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Must follow setContentView, since binding looks up coordinate_parent in the inflated
        // layout.
        ButterKnife.bind(this);
        // Written on every launch, so any planner flag left from an earlier session reads "false"
        // before later screens check it.
        AppController.getInstance().sharedStorage(SplashScreenActivity.this, "IS_PLANNER_ADDED", "false");


        // Offline, neither the update check nor redirection runs, so the user stays on this screen
        // with only a toast.
        if (ConnectionAndDialogue.getInstance().checkInternetConnection(SplashScreenActivity.this)) {
            try {
                PackageInfo pInfo = SplashScreenActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
                Log.d(getClass().getName(), "onCreate: VERSION CODE" + pInfo.versionCode);

                // Navigation waits on this callback; if it never fires, the splash screen stays
                // where it is.
                DashboardController.getInstance().checkIfUpdateAvailabe(SplashScreenActivity.this, pInfo.versionCode, new DashboardController.UpdateCallback() {
                    @Override
                    public void onUpdateAvailabeResponse(Boolean bolValue) {
                        // When an update exists, only the store listing opens; this activity is
                        // not finished and redirection is not called.
                        if (bolValue) {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mitalix.centurypromise&hl=en"));
                            startActivity(intent);
                        } else {

                            redirection();
                        }
                    }
                });

            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the error is only logged and no navigation follows.
                e.printStackTrace();
            }
        }else
        {
            AppController.getInstance().showToastMSG(SplashScreenActivity.this,"Check Internet connection !");
        }
    }

    /**
     * Posts one delayed task; each branch starts the next screen and calls finish, so Back does
     * not return to the splash.
     */
    private void redirection() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // sharedRetrive returns "" for a missing key, so an unset flag fails contains("1")
                // and falls through; a real login is checked before the guest flag.
                if (AppController.getInstance().sharedRetrive(SplashScreenActivity.this, "ISLOGIN").contains("1")) {
                    Intent i = new Intent(SplashScreenActivity.this, DashboardActivity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    finish();
                } else {
                    if (AppController.getInstance().sharedRetrive(SplashScreenActivity.this, "GUESTlOGIN").contains("1")) {
                        Intent i = new Intent(SplashScreenActivity.this, DashboardActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        finish();
                    } else {
                        // Neither flag is set: the user has neither signed in nor chosen guest
                        // mode.
                        Intent i = new Intent(SplashScreenActivity.this, Registration_LoginActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        finish();
                    }
                }
            }
        }, SPLASH_TIME_OUT);
    }


}
