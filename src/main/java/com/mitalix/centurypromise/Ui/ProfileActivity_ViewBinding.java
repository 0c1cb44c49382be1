/*
 * Binds each view field of ProfileActivity in ButterKnife's manner. It looks up each id under a
 * root view, checks that the view has the expected type, and assigns it to the field of the same
 * name. The one-argument constructor uses the window's decor view as the root. unbind sets every
 * field back to null and can run only once.
 */
package com.mitalix.centurypromise.Ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitalix.centurypromise.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ProfileActivity target;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The decor view must already exist, so setContentView has to run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type; the quoted
    // text names the field in that error.
    target.mUserProfile = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mUserProfile'", ImageView.class);
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", ImageView.class);
    target.profileImgCard = Utils.findRequiredViewAsType(source, R.id.image_cardview, "field 'profileImgCard'", CardView.class);
    target.mUserAdress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'mUserAdress'", EditText.class);
    target.mImageEdit = Utils.findRequiredViewAsType(source, R.id.image_edit, "field 'mImageEdit'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", EditText.class);
    target.mUserNumber = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'mUserNumber'", EditText.class);
    target.mUserEmailId = Utils.findRequiredViewAsType(source, R.id.user_email_id, "field 'mUserEmailId'", EditText.class);
    target.mUserPinCode = Utils.findRequiredViewAsType(source, R.id.user_pin_code, "field 'mUserPinCode'", EditText.class);
    target.mCitySpinner = Utils.findRequiredViewAsType(source, R.id.city_spnr, "field 'mCitySpinner'", Spinner.class);
    target.mSpinneState = Utils.findRequiredViewAsType(source, R.id.state_spnr, "field 'mSpinneState'", Spinner.class);
    target.mDOB = Utils.findRequiredViewAsType(source, R.id.dob_profile, "field 'mDOB'", TextView.class);
    target.mSpinnerMemberType = Utils.findRequiredViewAsType(source, R.id.profile_membertype, "field 'mSpinnerMemberType'", Spinner.class);
    target.updateBtn = Utils.findRequiredViewAsType(source, R.id.update_btn, "field 'updateBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from holding views after unbinding, and any later use
    // of a field will see null.
    target.mUserProfile = null;
    target.imageProfile = null;
    target.profileImgCard = null;
    target.mUserAdress = null;
    target.mImageEdit = null;
    target.mUserName = null;
    target.mUserNumber = null;
    target.mUserEmailId = null;
    target.mUserPinCode = null;
    target.mCitySpinner = null;
    target.mSpinneState = null;
    target.mDOB = null;
    target.mSpinnerMemberType = null;
    target.updateBtn = null;
  }
}
