/*
 * Connects each view field of LoginActivity to its view in the layout, and later disconnects them,
 * through ButterKnife's Unbinder contract. The one-argument constructor takes the activity
 * window's decor view as the search root and passes it to the two-argument constructor, which
 * assigns all fifteen fields. unbind drops the stored activity and then nulls the same fields, so
 * each binding can be released once.
 */
package com.mitalix.centurypromise.Ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitalix.centurypromise.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The decor view is searched, so the activity's content view must already hold these IDs when
   * this runs, or the lookups below fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if its ID is not found or the view is of another type; the quoted text
    // names the field in that error.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", EditText.class);
    target.mLoginFormView = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'mLoginFormView'", LinearLayout.class);
    target.mSigninBtn = Utils.findRequiredViewAsType(source, R.id.sign_in_button, "field 'mSigninBtn'", Button.class);
    target.mLoginHost = Utils.findRequiredViewAsType(source, R.id.login_host, "field 'mLoginHost'", CoordinatorLayout.class);
    target.mLoginView = Utils.findRequiredViewAsType(source, R.id.login_page, "field 'mLoginView'", LinearLayout.class);
    target.mForgotView = Utils.findRequiredViewAsType(source, R.id.forgot_view, "field 'mForgotView'", LinearLayout.class);
    target.mForgotTxt = Utils.findRequiredViewAsType(source, R.id.forgot_pw_Btn, "field 'mForgotTxt'", TextView.class);
    target.mForgotBtn = Utils.findRequiredViewAsType(source, R.id.forgot_sbmt_btn, "field 'mForgotBtn'", Button.class);
    target.mUernameForgot = Utils.findRequiredViewAsType(source, R.id.regd_mobile, "field 'mUernameForgot'", EditText.class);
    target.mTcBtn = Utils.findRequiredViewAsType(source, R.id._tc_btn, "field 'mTcBtn'", CheckBox.class);
    target.mTCHost = Utils.findRequiredViewAsType(source, R.id.TC_host, "field 'mTCHost'", LinearLayout.class);
    target.mAcceptBtn = Utils.findRequiredViewAsType(source, R.id.accept_btn, "field 'mAcceptBtn'", Button.class);
    target.mDeclineBtn = Utils.findRequiredViewAsType(source, R.id.declien_btn, "field 'mDeclineBtn'", Button.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow1, "field 'backArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds the target already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped first, while the local copy keeps the activity reachable for
    // the nulling below.
    this.target = null;

    target.mUserName = null;
    target.mPasswordView = null;
    target.mLoginFormView = null;
    target.mSigninBtn = null;
    target.mLoginHost = null;
    target.mLoginView = null;
    target.mForgotView = null;
    target.mForgotTxt = null;
    target.mForgotBtn = null;
    target.mUernameForgot = null;
    target.mTcBtn = null;
    target.mTCHost = null;
    target.mAcceptBtn = null;
    target.mDeclineBtn = null;
    target.backArrow = null;
  }
}
