/*
 * Looks up each dashboard view by resource id under a root view, stores it in the matching field
 * of a DashboardActivity, and clears those fields again on unbind. The two-argument constructor
 * does all the lookups in one pass. The one-argument form passes the window's decor view as that
 * root, so the activity's content view must already be set when either constructor runs. unbind
 * may run once per instance: it forgets the activity first and then nulls every field it set, so
 * the activity stops holding the views once its layout is torn down.
 */
package com.mitalix.centurypromise.Ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitalix.centurypromise.R;
import com.synnapps.carouselview.CarouselView;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private DashboardActivity target;

  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window hierarchy rather than one subtree.
    this(target, target.getWindow().getDecorView());
  }

  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    // Each lookup is required. If an id is absent under source, or the view found is not of the
    // given class, ButterKnife throws with the quoted field name in its message. The layout must
    // therefore contain all of these ids with these view types.
    target.mHost = Utils.findRequiredViewAsType(source, R.id.dashboard_coodinate_layout, "field 'mHost'", CoordinatorLayout.class);
    target.centerRow = Utils.findRequiredViewAsType(source, R.id.center_row, "field 'centerRow'", LinearLayout.class);
    target.ScanContent = Utils.findRequiredViewAsType(source, R.id.scann_content, "field 'ScanContent'", LinearLayout.class);
    target.DownloadEWarranty = Utils.findRequiredViewAsType(source, R.id.download_content, "field 'DownloadEWarranty'", LinearLayout.class);
    target.feedbackBtn = Utils.findRequiredViewAsType(source, R.id.let_us_know_feedback, "field 'feedbackBtn'", LinearLayout.class);
    target.mDrawerLoginRegistration = Utils.findRequiredViewAsType(source, R.id.d_registration_login, "field 'mDrawerLoginRegistration'", LinearLayout.class);
    target.mDrawerProfile = Utils.findRequiredViewAsType(source, R.id.d_profile, "field 'mDrawerProfile'", LinearLayout.class);
    target.mScanQRcode = Utils.findRequiredViewAsType(source, R.id.d_scan_qr_code, "field 'mScanQRcode'", LinearLayout.class);
    target.mDownloadEWarranty = Utils.findRequiredViewAsType(source, R.id.d_download_e_warranty, "field 'mDownloadEWarranty'", LinearLayout.class);
    target.mOfferAndPromotion = Utils.findRequiredViewAsType(source, R.id.offer_and_promotion, "field 'mOfferAndPromotion'", LinearLayout.class);
    target.mDownloadFeedback = Utils.findRequiredViewAsType(source, R.id.d_feedback, "field 'mDownloadFeedback'", LinearLayout.class);
    target.mTermsAndcondition = Utils.findRequiredViewAsType(source, R.id.d_terms_conditions, "field 'mTermsAndcondition'", LinearLayout.class);
    target.mChangePassword = Utils.findRequiredViewAsType(source, R.id.d_change_password, "field 'mChangePassword'", LinearLayout.class);
    target.mLogOut = Utils.findRequiredViewAsType(source, R.id.d_Logout, "field 'mLogOut'", LinearLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'username'", TextView.class);
    target.loyaltyID = Utils.findRequiredViewAsType(source, R.id.loyaltyId_txt, "field 'loyaltyID'", TextView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.tier_txt, "field 'cityName'", TextView.class);
    target.mTCHost = Utils.findRequiredViewAsType(source, R.id.TC_host, "field 'mTCHost'", LinearLayout.class);
    target.mAcceptBtn = Utils.findRequiredViewAsType(source, R.id.accept_btn, "field 'mAcceptBtn'", Button.class);
    target.mDeclineBtn = Utils.findRequiredViewAsType(source, R.id.declien_btn, "field 'mDeclineBtn'", Button.class);
    target.mDashboardContent = Utils.findRequiredViewAsType(source, R.id.dash_content, "field 'mDashboardContent'", LinearLayout.class);
    target.uploadBarCode = Utils.findRequiredViewAsType(source, R.id.upload_bar_code, "field 'uploadBarCode'", LinearLayout.class);
    target.uploadScanLayout = Utils.findRequiredViewAsType(source, R.id.upload_scan_layout, "field 'uploadScanLayout'", LinearLayout.class);
    target.notiLogView = Utils.findRequiredViewAsType(source, R.id.noti_log_view, "field 'notiLogView'", ConstraintLayout.class);
    target.carouselView = Utils.findRequiredViewAsType(source, R.id.carouselView, "field 'carouselView'", CarouselView.class);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // Guards against unbinding twice: the second call fails fast instead of silently nulling
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views and their context be released while the activity
    // object may still be referenced. Any code that reads these fields after unbind sees null.
    target.mHost = null;
    target.centerRow = null;
    target.ScanContent = null;
    target.DownloadEWarranty = null;
    target.feedbackBtn = null;
    target.mDrawerLoginRegistration = null;
    target.mDrawerProfile = null;
    target.mScanQRcode = null;
    target.mDownloadEWarranty = null;
    target.mOfferAndPromotion = null;
    target.mDownloadFeedback = null;
    target.mTermsAndcondition = null;
    target.mChangePassword = null;
    target.mLogOut = null;
    target.username = null;
    target.loyaltyID = null;
    target.cityName = null;
    target.mTCHost = null;
    target.mAcceptBtn = null;
    target.mDeclineBtn = null;
    target.mDashboardContent = null;
    target.uploadBarCode = null;
    target.uploadScanLayout = null;
    target.notiLogView = null;
    target.carouselView = null;
  }
}
