/*
 * Runs the main dashboard screen. It binds views with ButterKnife and routes every dashboard tile
 * and drawer row through one click handler. Banner images, the notification count and the profile
 * come from DashboardController and ProfileController, which report back through the callbacks
 * implemented here. onCreate builds the screen and turns it into a guest layout when the stored
 * ISLOGIN flag is "0"; onResume refetches member data only when the flag is "1". The terms panel
 * swaps in place of the main content, tracked in mCurrentVisibleLayout, which the toolbar and the
 * back button both consult.
 */
package com.mitalix.centurypromise.Ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.mitalix.centurypromise.BaseActivity;
import com.mitalix.centurypromise.Controller.DashboardController;
import com.mitalix.centurypromise.Controller.ProfileController;
import com.mitalix.centurypromise.Model.Pojo.Pojo.BannerImageGallery;
import com.mitalix.centurypromise.Model.Pojo.Pojo.LoginUserDetails;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.BlockMultipleClick;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;
import com.mitalix.centurypromise.Utils.Constants;
import com.synnapps.carouselview.CarouselView;

import java.util.ArrayList;

/**
 * Acts as the click listener for every tile and drawer row registered in onCreate, and as the
 * DashboardCallback target, so controller results land directly on this activity's views.
 */
public class DashboardActivity
        extends BaseActivity
        implements View.OnClickListener, DashboardController.DashboardCallback {

    @BindView(R.id.name_txt)
    TextView username;
    @BindView(R.id.tier_txt)
    TextView cityName;
    @BindView(R.id.loyaltyId_txt)
    TextView loyaltyID;
    /**
     * Greeting text inside the navigation drawer header, found through the header view in
     * onCreate; GuestUser and the profile callback in onResume both write to it, so it must be
     * assigned before either runs.
     */
    TextView mUserName;
    Context context;
    Toolbar toolbar;
    /**
     * Key handed to checkUserActiveStatus on every resume.
     */
    final String USER_DETAILS = "USER_DETAILS";

    @BindView(R.id.scann_content)
    LinearLayout ScanContent;
    @BindView(R.id.download_content)
    LinearLayout DownloadEWarranty;
    @BindView(R.id.upload_bar_code)
    LinearLayout uploadBarCode;
    @BindView(R.id.let_us_know_feedback)
    LinearLayout feedbackBtn;
    @BindView(R.id.carouselView)
    CarouselView carouselView;
    @BindView(R.id.accept_btn)
    Button mAcceptBtn;
    @BindView(R.id.declien_btn)
    Button mDeclineBtn;
    @BindView(R.id.center_row)
    LinearLayout centerRow;
    /**
     * Toolbar children, found through toolbar.findViewById in onCreate rather than bound by
     * ButterKnife.
     */
    TextView notificationCount;
    ImageView notificationImage;
    DrawerLayout drawer;
    NavigationView navigationView;
    @BindView(R.id.dashboard_coodinate_layout)
    CoordinatorLayout mHost;

    @BindView(R.id.offer_and_promotion)
    LinearLayout mOfferAndPromotion;

    @BindView(R.id.d_profile)
    LinearLayout mDrawerProfile;

    @BindView(R.id.d_registration_login)
    LinearLayout mDrawerLoginRegistration;

    @BindView(R.id.d_scan_qr_code)
    LinearLayout mScanQRcode;

    @BindView(R.id.d_download_e_warranty)
    LinearLayout mDownloadEWarranty;

    @BindView(R.id.d_feedback)
    LinearLayout mDownloadFeedback;

    @BindView(R.id.d_terms_conditions)
    LinearLayout mTermsAndcondition;

    @BindView(R.id.d_change_password)
    LinearLayout mChangePassword;

    @BindView(R.id.d_Logout)
    LinearLayout mLogOut;

    @BindView(R.id.TC_host)
    LinearLayout mTCHost;

    @BindView(R.id.dash_content)
    LinearLayout mDashboardContent;

    @BindView(R.id.upload_scan_layout)
    LinearLayout uploadScanLayout;
    @BindView(R.id.noti_log_view)
    ConstraintLayout notiLogView;

    /**
     * The panel shown by openFragmentPopUp, or null while the main dashboard content is visible; a
     * non-null value makes back and the toolbar arrow close the panel instead of exiting.
     */
    LinearLayout mCurrentVisibleLayout;

    /**
     * Double-press-to-exit flag, true only during the 2000 ms after a first back press.
     */
    private boolean click_exit = false;

    @Override
    public void onBackPressed() {

        // Back is handled in priority order: an open drawer closes first, then an open panel, and
        // only then does the exit logic run.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (mCurrentVisibleLayout != null) {
            closeFragmentPopup();
        } else if (click_exit) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            finish();
        } else {
            // The first press arms the flag and shows a hint; the delayed task clears it again.
            // Example: presses at 0 s and 1.5 s exit, but a second press at 2.5 s only re-arms the
            // flag.
            click_exit = true;
            AppController.getInstance().showSnackbar(mHost, "Press again to exit.");
            new Handler().postDelayed(new Runnable() {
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

        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in this content.
        setContentView(R.layout.activity_dashboard);
        context = this;
        setContext(this);
        ButterKnife.bind(this);
        setCoordinateLayout(mHost);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Century Promise");
        drawer = findViewById(R.id.drawer_layout);
        // Registering the toolbar as the support action bar is what lets openFragmentPopUp call
        // getSupportActionBar() later without getting null.
        setSupportActionBar(toolbar);
        notificationImage = toolbar.findViewById(R.id.notifications);
        notificationCount = toolbar.findViewById(R.id.notification_count);
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent status flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.dark));

        ScanContent.setOnClickListener(this);
        DownloadEWarranty.setOnClickListener(this);
        feedbackBtn.setOnClickListener(this);
        uploadBarCode.setOnClickListener(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        notificationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(context, HistoryNotification.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        mDrawerProfile.setOnClickListener(this);
        mScanQRcode.setOnClickListener(this);
        mDownloadEWarranty.setOnClickListener(this);
        mDownloadFeedback.setOnClickListener(this);
        mTermsAndcondition.setOnClickListener(this);
        mChangePassword.setOnClickListener(this);
        mDrawerLoginRegistration.setOnClickListener(this);
        mOfferAndPromotion.setOnClickListener(this);
        mLogOut.setOnClickListener(this);
        // Installs the drawer toggle; this depends on drawer and toolbar having been assigned just
        // above.
        tooglemenu(0);
        navigationView = findViewById(R.id.nav_view);
        View headerLayout = navigationView.getHeaderView(0);
        mUserName = headerLayout.findViewById(R.id.navi_header_name);

        headerLayout.findViewById(R.id.navi_back_arrow).setOnClickListener(view -> drawer.closeDrawer(GravityCompat.START));


        /*Carousel View detail*/

        showProgressDialog(context);
        // The banner request reports to dashBoardImages, which never closes the progress dialog
        // opened before it. The dialog is closed by GuestUser for guests, by the profile callback
        // in onResume, or on the package lookup failure below.
        DashboardController.getInstance().dashBoardImage(context, this);
        // The update check runs only when online. The installed versionCode goes to the
        // controller, and a true answer opens the store listing through ACTION_VIEW.
        if (ConnectionAndDialogue.getInstance().checkInternetConnection(this)) {
            try {
                PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
                Log.d(getClass().getName(), "onCreate: VERSION CODE" + pInfo.versionCode);
                DashboardController.getInstance().checkIfUpdateAvailabe(context, pInfo.versionCode, isAvailable -> {
                    if (isAvailable) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mitalix.centurypromise&hl=en"));
                        startActivity(intent);
                    }
                });

            } catch (PackageManager.NameNotFoundException e) {
                hideProgressDialog();
                e.printStackTrace();
            }
        }
        // Runs last in onCreate so the guest visibility changes override the default member
        // layout.
        GuestUser();
    }

    private void GuestUser() {
        //If the user is not login
        if (AppController.getInstance().sharedRetrive(context, "ISLOGIN").equals("0")) {
            hideProgressDialog();

            DownloadEWarranty.setVisibility(View.GONE);
            centerRow.setVisibility(View.INVISIBLE);

            notificationImage.setVisibility(View.INVISIBLE);
            username.setText("Welcome Guest");
            mUserName.setText("Hi Guest");
            // For guests the upload/scan area gets weight 10 and pixel margins of 10 left/right
            // and 100 top/bottom, so it fills the space left by the hidden tiles.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 10
            );
            layoutParams.setMargins(10, 100, 10, 100);
            uploadScanLayout.setLayoutParams(layoutParams);
            // The guest drawer hides profile, offers, e-warranty and change password, and shows
            // the login/registration row instead.
            mDrawerProfile.setVisibility(View.GONE);
            mOfferAndPromotion.setVisibility(View.GONE);
            mDrawerLoginRegistration.setVisibility(View.VISIBLE);
            mDownloadEWarranty.setVisibility(View.GONE);
            mChangePassword.setVisibility(View.GONE);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Member data is refetched on every resume, not only the first, so values changed on other
        // screens show up when the user returns. getCustomerData feeds onLoginUserDetailsResponse
        // for the badge, while the lambda handles the profile.
        if (AppController.getInstance().sharedRetrive(context, "ISLOGIN").equals("1")) {
            DashboardController.getInstance().getCustomerData(context, this);
            ProfileController.getInstance().getUserDetails(context, (success, rowData) -> {
                //Need to check user Completed/Enrolled or not
                if (rowData != null) {
                    hideProgressDialog();
                    Log.d("TAG", "CustomerIsVerified: " + rowData.getIsVerified());
                    // Status 1 keeps the user on the dashboard. Statuses 0, 2, 3 and 4 show the
                    // same alert, whose acknowledgement resets ISLOGIN to "0", opens the login
                    // screen and finishes this activity. Any other value falls to default and
                    // stays.
                    switch (rowData.getIsVerified()) {

                        case 0:
                            setAlertMessage(context, context.getResources().getString(R.string.ENROLLED_NOT_ACTIVE_NOT_VERIFIED), new CallBackAlert() {
                                @Override
                                public void onAlertResponse() {
                                    AppController.getInstance().sharedStorage(context, "ISLOGIN", "0");
                                    Intent intent = new Intent(
                                            DashboardActivity.this, Registration_LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            });
                            break;
                        case 1:

                            break;
                        case 2:
                            setAlertMessage(context, context.getResources().getString(R.string.ENROLLED_NOT_ACTIVE_NOT_VERIFIED), new CallBackAlert() {
                                @Override
                                public void onAlertResponse() {
                                    AppController.getInstance().sharedStorage(context, "ISLOGIN", "0");
                                    Intent intent = new Intent(
                                            DashboardActivity.this, Registration_LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            });

                            break;
                        case 3:
                            setAlertMessage(context, context.getResources().getString(R.string.ENROLLED_NOT_ACTIVE_NOT_VERIFIED), new CallBackAlert() {
                                @Override
                                public void onAlertResponse() {
                                    AppController.getInstance().sharedStorage(context, "ISLOGIN", "0");
                                    Intent intent = new Intent(
                                            DashboardActivity.this, Registration_LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            });

                            break;
                        case 4:
                            setAlertMessage(context, context.getResources().getString(R.string.ENROLLED_NOT_ACTIVE_NOT_VERIFIED), new CallBackAlert() {
                                @Override
                                public void onAlertResponse() {
                                    AppController.getInstance().sharedStorage(context, "ISLOGIN", "0");
                                    Intent intent = new Intent(
                                            DashboardActivity.this, Registration_LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            });

                            break;

                        default:
                            break;
                    }
                    /*Set the state_id, city_id and address*/
                    AppController.getInstance().sharedStorage(context, "State_Id", String.valueOf(rowData.getStateId()));

                    AppController.getInstance().sharedStorage(context, "City_Id", String.valueOf(rowData.getCityId()));

                    AppController.getInstance().sharedStorage(context, "Address", String.valueOf(rowData.getAddress()));

                    mUserName.setText("Hi " + rowData.getUserName());
                    username.setText("Welcome " + rowData.getUserName());
                    cityName.setText(rowData.getCityName());
                    loyaltyID.setText(AppController.getInstance().sharedRetrive(context, ""));

                    // Members with MemberId 5 or 7 have no access to the e-warranty download
                    if (rowData.getMemberId() == 5 || rowData.getMemberId() == 7) {
                        mDownloadEWarranty.setVisibility(View.GONE);
                        DownloadEWarranty.setVisibility(View.GONE);

                    } else {

                        // Other member ids show both e-warranty entries again, so a hidden state
                        // from an earlier resume does not stick.
                        mDownloadEWarranty.setVisibility(View.VISIBLE);
                        DownloadEWarranty.setVisibility(View.VISIBLE);
                    }


                } else {
                    // Without details the dialog opened in onCreate still has to be closed here.
                    hideProgressDialog();

                }

            });
        }
        // Called on every resume, for guests and members alike.
        checkUserActiveStatus(mHost, USER_DETAILS);
    }

    @Override
    public void onClick(View view) {
        // When BlockMultipleClick.click() returns true the tap is dropped, which stops repeated
        // taps from opening a screen twice.
        if (BlockMultipleClick.click()) {
            return;
        }
        // Every action, including the local terms panel and logout, is refused while offline.
        if (!ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
            AppController.getInstance()
                    .showSnackbar(mHost, context.getResources().getString(R.string.INTERNET_ALERT));
            return;
        }


        // Dashboard tiles and drawer rows reach the same screens by id. The tile and drawer
        // download ids share one case, and the drawer rows close the drawer before navigating.
        switch (view.getId()) {
            case R.id.let_us_know_feedback:
                startActivity(new Intent(context, FeedbackActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.scann_content:
                drawer.closeDrawer(GravityCompat.START);//to close drawer menu
                // The scan tile and the drawer scan row pass barCode "0", while the upload tile
                // passes "1"; ScanActivity reads this extra.
                startActivity(new Intent(context, ScanActivity.class).putExtra("barCode", "0"));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.download_content:
            case R.id.d_download_e_warranty:
                drawer.closeDrawer(GravityCompat.START);//to close drawer menu
                startActivity(new Intent(context, DownloadEWarrantyActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.d_profile:
                drawer.closeDrawer(GravityCompat.START);//to close drawer menu
                startActivity(new Intent(context, ProfileActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.offer_and_promotion:
                drawer.closeDrawer(GravityCompat.START);//to close drawer menu
                startActivity(new Intent(context, PromotionActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.d_registration_login:
                startActivity(new Intent(context, Registration_LoginActivity.class));
                // finishAffinity removes this dashboard and the activities below it in the task,
                // so back from the login screen does not return here.
                finishAffinity();
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.d_scan_qr_code:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(context, ScanActivity.class).putExtra("barCode", "0"));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.d_feedback:
                drawer.closeDrawer(GravityCompat.START);//to close drawer menu
                startActivity(new Intent(context, FeedbackActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.d_terms_conditions:
                drawer.closeDrawer(GravityCompat.START);//to close drawer menu
                // The accept and decline buttons are hidden, so the terms panel opened from the
                // drawer is read-only.
                mAcceptBtn.setVisibility(View.GONE);
                mDeclineBtn.setVisibility(View.GONE);
                // Any open panel is reset first, so mCurrentVisibleLayout is replaced cleanly
                // instead of leaving two panels shown.
                closeFragmentPopup();
                openFragmentPopUp(mTCHost);

                break;

            /*After Login Change the Password*/
            case R.id.d_change_password:
                drawer.closeDrawer(GravityCompat.START);//to close drawer menu
                startActivity(new Intent(context, ChangePasswordActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.upload_bar_code:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(context, ScanActivity.class).putExtra("barCode", "1"));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.d_Logout:
                drawer.closeDrawer(GravityCompat.START);
                // Preferences are wiped and ISLOGIN is then written back as "0", so the guest
                // check in GuestUser sees "0" rather than a missing value.
                AppController.getInstance().clearSharedPreference(context);
                AppController.getInstance().sharedStorage(context, "ISLOGIN", "0");
                Intent intent = new Intent(context, Registration_LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the whole back stack, so no member
                // screen can be reached with back after logout.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                finish();
                break;
        }

    }

    /**
     * Mode 0 builds a fresh ActionBarDrawerToggle, whose toolbar constructor also takes over the
     * toolbar navigation click. That is how a mode-1 close listener gets replaced when returning
     * to the dashboard. Any other mode makes the navigation button close the open panel instead.
     */
    public void tooglemenu(int mode) {
        if (mode == 0) {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    super.onDrawerSlide(drawerView, slideOffset);
                }

                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                }
            };

            drawer.setDrawerListener(toggle);
            // Makes the toolbar icon match the current drawer state right away.
            toggle.syncState();
        } else {
            toolbar.setNavigationOnClickListener(
                    (v) -> {
                        closeFragmentPopup();
                    });
        }
    }

    /**
     * Switches the toolbar to a back arrow that closes the panel and blanks the title.
     */
    public void openFragmentPopUp(LinearLayout mCurrentVisibleLayout) {
        tooglemenu(1);
        toolbar.setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Hides the notification view while a panel is shown.
        notiLogView.setVisibility(View.INVISIBLE);

        // The parameter shadows the field; storing it is what lets onBackPressed and
        // closeFragmentPopup find the panel to hide.
        this.mCurrentVisibleLayout = mCurrentVisibleLayout;
        mCurrentVisibleLayout.setVisibility(View.VISIBLE);
        this.mCurrentVisibleLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_from_right));
        mDashboardContent.setVisibility(View.GONE);

    }

    /**
     * The toolbar, title and toggle are restored even with no panel open; only the animation and
     * the content swap depend on a stored panel.
     */
    public void closeFragmentPopup() {
        notiLogView.setVisibility(View.VISIBLE);
        tooglemenu(0);
        toolbar.setTitle("Century Promise");
        if (mCurrentVisibleLayout != null) {
            this.mCurrentVisibleLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_to_right));
            mDashboardContent.setVisibility(View.VISIBLE);
            this.mCurrentVisibleLayout.setVisibility(View.GONE);
            // Clearing the field sends the next back press to the exit logic.
            mCurrentVisibleLayout = null;
        }
    }

    @Override
    public void onLoginUserDetailsResponse(Boolean success, LoginUserDetails rowData) {
        if (rowData != null) {
            try {
                String s = rowData.getNotificationCount();
                // The count arrives as text. "3" shows a badge reading 3, while "0" or a negative
                // value hides it. Null or non-numeric text throws and is caught below, leaving the
                // badge as it was.
                if (Integer.parseInt(s) > 0) {
                    notificationCount.setVisibility(View.VISIBLE);
                    notificationCount.setText(s);


                } else {
                    notificationCount.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dashBoardImages(Boolean success, ArrayList<BannerImageGallery> rowData) {
        if (rowData != null) {
            // Each carousel position indexes rowData directly, and the page count set below is the
            // list size, so positions stay in range.
            carouselView.setImageListener((position, imageView) -> {

                // Every '~' is stripped from the gallery path before it is appended and passed
                // through Constants.serverUrl; "~/img/a.jpg" becomes "/img/a.jpg".
                String imageUrl = "http://promise.loyalty-portal.example/" + rowData.get(position).getImageGalleryUrl().replace("~", "");
                Log.d("TAG", "dashBoardImages: " + imageUrl);
                Log.d("TAG", "getActionImageUrl: " + rowData.get(position).getActionImageUrl());
                Glide.with(context)
                        .load(Constants.serverUrl(imageUrl))
                        .fitCenter()
                        .into(imageView);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            });
            carouselView.setPageCount(rowData.size());
            carouselView.setImageClickListener(position -> {
                // Only banners with a non-empty action URL respond to taps, opening it with
                // ACTION_VIEW; the others ignore the tap.
                if (rowData.get(position).getActionImageUrl() != null && !rowData.get(position).getActionImageUrl().isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rowData.get(position).getActionImageUrl())));
                }
            });
        }
    }

    @Override
    public void onActiveMemberApprove(String currentUserId) {
    }

}
