/*
 * Shows and edits the signed-in customer's profile. onStart loads the profile once through
 * ProfileController, and setUpUI fills the fields and asks RegisterationController to fill the
 * member-type and state spinners. Picking a state then loads that state's cities. The edit icon
 * opens the image cropper, whose result is scaled, shown and kept as a Base64 string, and the
 * birthday picker reports back through OnCalenderClickResult. Saving runs validate, requests an
 * OTP for the loaded mobile number and checks the typed code in a dialog; only on a match does it
 * send a CustomerProfile built from the form and _customer, then reload the details.
 */
package com.mitalix.centurypromise.Ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mitalix.centurypromise.BaseActivity;
import com.mitalix.centurypromise.Controller.OTPController;
import com.mitalix.centurypromise.Controller.ProfileController;
import com.mitalix.centurypromise.Controller.RegisterationController;
import com.mitalix.centurypromise.Model.Pojo.Adapter.CommonAdapter;
import com.mitalix.centurypromise.Model.Pojo.Pojo.City;
import com.mitalix.centurypromise.Model.Pojo.Pojo.CommonSpinner;
import com.mitalix.centurypromise.Model.Pojo.Pojo.CustomerProfile;
import com.mitalix.centurypromise.Model.Pojo.Pojo.State;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.BlockMultipleClick;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;
import com.mitalix.centurypromise.Utils.Constants;
import com.mitalix.centurypromise.Utils.DatePickerFragment;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

public class ProfileActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DatePickerFragment.CalenderCallBack {
    Context context;
    /**
     * Last invalid view found by validate, which updateGeneralProfile focuses. Checks run in a
     * fixed order and the last failing one wins, so a missing state takes focus over a bad email.
     */
    View focusView = null;
    /**
     * Alert text that validate gathers for the spinners, which have no error icon. validate
     * empties it at the start of each call.
     */
    String error = "";
    /**
     * Set only by onItemSelected. Both stay null until their spinner reports a selection, and
     * validate treats null or id -1 as missing.
     */
    private City mSelectedCity;
    private State mSelectedState;
    private CommonSpinner  mSelectLocation;
//variabls
    int mCurrentStateSaveID = -1;
    /**
     * Saved ids default to -1, meaning none. setUpUI copies the server's ids in, and they are
     * passed to the spinner loaders together with the spinners they fill.
     */
    int mCurrentCitySaveID = -1;
    int mCurrentBranchSaveID = -1;
    int mCurrentCustomerSaveID = -1;
    /**
     * Code returned by the OTP service, compared with the code the user types. It is static, so
     * all instances of this activity share it.
     */
    private static int currentOTP;
    /**
     * Base64 of the picture to upload. It stays empty until a cropped picture is chosen or
     * updateProfileData encodes the image view's current picture.
     */
    public String mAuthenticityCardImgPath="";
    /**
     * Profile as last loaded. It stays null until the first successful load, which onStart uses as
     * its loaded flag. It also supplies the ids the form cannot edit.
     */
    CustomerProfile _customer;
    /**
     * dob is set by validate from the displayed birthday text and is the value updateProfileData
     * sends.
     */
    String serverFormatBirthDay,dob;



//binfing
    @BindView(R.id.profile_image)
    ImageView mUserProfile;
    /**
     * imageProfile sits inside profileImgCard and shows a real picture, while mUserProfile is the
     * default icon shown when there is none. Each path that changes the picture hides one of these
     * and shows the other.
     */
    @BindView(R.id.image_profile)
    ImageView imageProfile;
    @BindView(R.id.image_cardview)
    CardView profileImgCard;
    @BindView(R.id.user_address)
    EditText mUserAdress;
    @BindView(R.id.image_edit)
    ImageView mImageEdit;
    @BindView(R.id.user_name)
    EditText mUserName;
    @BindView(R.id.user_mobile)
    EditText mUserNumber;
    @BindView(R.id.user_email_id)
    EditText mUserEmailId;


    @BindView(R.id.user_pin_code)
    EditText mUserPinCode;
    @BindView(R.id.city_spnr)
    Spinner mCitySpinner;
    @BindView(R.id.state_spnr)
    Spinner mSpinneState;
    @BindView(R.id.dob_profile)
    TextView mDOB;
    @BindView(R.id.profile_membertype)
    Spinner mSpinnerMemberType;


    @BindView(R.id.update_btn)
    Button updateBtn;


    //--Back method
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the finish starts, so the closing screen slides out to the right.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar up arrow behave exactly like the back button.
        onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loaded once: coming back from the crop screen keeps the edits and the new picture
        if (_customer != null) return;
        // The dialog is hidden by setUpUI when the load succeeds, or by the callback below when it
        // fails.
        showProgressDialog(context);
        GetCustomerProfileData();//customer pfofile for intially dispaly
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        context = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    //Personal details Part
        mCitySpinner.setOnItemSelectedListener(this);
        mSpinneState.setOnItemSelectedListener(this);
        mSpinnerMemberType.setOnItemSelectedListener(this);
        updateBtn.setOnClickListener(this);
        mImageEdit.setOnClickListener(this);
        mDOB.setOnClickListener(this);




    }
///Getting profile data from API to dispaly in the profile UI
    private void GetCustomerProfileData() {
        // On failure or a null profile only the dialog is hidden. _customer then stays null, so
        // the next onStart tries the load again.
        ProfileController.getInstance().getUserDetails(context, new ProfileController.UserDetailsCallback() {
            @Override
            public void onUserDetailsResponse(Boolean status, CustomerProfile customerProfile) {
                if (status && customerProfile != null) {
                    Log.d("branchID", String.valueOf(customerProfile.getBranchId()));
                    _customer = customerProfile;
                    setUpUI(customerProfile);
                } else hideProgressDialog();
            }
        });
    }

    private void setUpUI(CustomerProfile customerProfile) {
        // With no image name, the default icon stays visible. Otherwise Glide loads the server
        // copy and falls back to ic_person if loading fails.
        if (customerProfile.getProfileImage() != null && !TextUtils.isEmpty(customerProfile.getProfileImage())) {
            Glide.with(context).load(Constants.serverUrl("http://loyalty.example/UploadFiles/CustomerImage/" + customerProfile.getProfileImage())).error(R.drawable.ic_person).into(imageProfile);
            mUserProfile.setVisibility(View.GONE);
            profileImgCard.setVisibility(View.VISIBLE);
        } else {
            profileImgCard.setVisibility(View.GONE);
            mUserProfile.setVisibility(View.VISIBLE);
        }
        mUserName.setText(customerProfile.getUserName());
        mUserNumber.setText(customerProfile.getMobile());
        mUserEmailId.setText(customerProfile.getEmail());
        mUserPinCode.setText(customerProfile.getPostalCode());
        mUserAdress.setText(customerProfile.getAddress());


        // placeholder dates from the server mean no birthday was set
        if (customerProfile.getDob().equalsIgnoreCase("01/01/0001") || customerProfile.getDob().equalsIgnoreCase("0001-01-01") || customerProfile.getDob().equalsIgnoreCase("0001-01-01T00:00:00")) {
            // validate matches this exact text and turns it back into "0001-01-01", so the two
            // strings must change together.
            mDOB.setText("Select Birthday Date");
        } else mDOB.setText(AppController.getInstance().dateUIFormat(customerProfile.getDob()));

        // _customer is the same object as customerProfile here, since it was assigned just before
        // this call. A -1 from the server leaves the default -1 in place.
        if (_customer.getBranchId() != -1) {
            mCurrentBranchSaveID = customerProfile.getBranchId();
        }
        if (_customer.getMemberId()!=-1) {
            mCurrentCustomerSaveID=customerProfile.getMemberId();

        }

        if (_customer.getStateId() != -1) {
            mCurrentStateSaveID = customerProfile.getStateId();
        }

        if (_customer.getCityId() != -1) {
            mCurrentCitySaveID = customerProfile.getCityId();
        }
        // The callback ignores status. It builds the member-type adapter and selects the entry
        // whose id equals mCurrentCustomerSaveID; if none matches, the spinner keeps its first
        // item.
        RegisterationController.getInstance().
                createAttributeRequest(context, mCurrentCustomerSaveID, mSpinnerMemberType, new RegisterationController.GetBranchCallback() {
                    @Override
                    public void onGetBranchResp(Boolean status, ArrayList<CommonSpinner> spinners, ArrayList<CommonSpinner> memberTypeList) {
                        CommonAdapter memberTypeAdapter = new CommonAdapter(context, 0, android.R.layout.simple_spinner_item, memberTypeList);
                        mSpinnerMemberType.setAdapter(memberTypeAdapter);
                        for (CommonSpinner common : memberTypeList) {
                            if (common.getId().equals(mCurrentCustomerSaveID)) {
                                int index = memberTypeAdapter.getPosition(common);
                                mSpinnerMemberType.setSelection(index);
                                break;
                            }
                        }

                    }
                });
        // This callback only hides the dialog. Cities are requested later, from onItemSelected,
        // once the state spinner reports a state.
        RegisterationController.getInstance().onStateCallback(context, mCurrentStateSaveID, mSpinneState, new RegisterationController.GetStateCallback() {
            @Override
            public void onGetStateRespo(Boolean status, ArrayList<State> stateList) {
                hideProgressDialog();

            }
        });
        // Hides the dialog right after starting both requests above; the state callback hides it
        // again when that request answers.
        hideProgressDialog();



    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Member-type selections reach the default branch and are ignored, so the chosen member
        // type is never read back. updateProfileData sends _customer's member id.
        switch (parent.getId()) {

            //select city id
            case R.id.city_spnr:
                // The cast relies on the city spinner's adapter holding City items, and the state
                // cast below relies on State items.
                mSelectedCity = (City) parent.getItemAtPosition(position);
                Log.d("mSelectedCity", String.valueOf(mSelectedCity.getCity_id()));
                break;


            //state id case
            case R.id.state_spnr:
                mSelectedState = (State) parent.getItemAtPosition(position);
                Log.d("mSelectedState", String.valueOf(mSelectedState.getStateId()));
                // Id -1 is the "no state" entry. Choosing it skips the city request and leaves the
                // previous city list and mSelectedCity as they were.
                if (mSelectedState.getStateId()!=-1) {
                    showProgressDialog(context);
                    // The saved city id is handed over together with the spinner to fill. The
                    // dialog shown just above is hidden when the city request answers.
                    RegisterationController.getInstance().getCityDetails(context, mSelectedState.getStateId(), mCurrentCitySaveID,mCitySpinner, new RegisterationController.GetCityCallback() {
                        @Override
                        public void onCityServiceResponse(Boolean cityResp, ArrayList<City> cityList) {
                            hideProgressDialog();
                        }
                    });
                }


                break;


            default:
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // Taps that BlockMultipleClick flags are dropped before any work is done.
        if (BlockMultipleClick.click())
            return;

        // All three actions need a connection, even picking a picture or a date; when offline,
        // each one only shows a toast.
        if (ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {

            switch (v.getId()) {
                case R.id.image_edit:
                   //get image from uri to crop image
                    CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(this);
                    break;

                case R.id.dob_profile:
                    date();
                    // Clears any error mark on the birthday view as soon as the picker opens.
                    mDOB.setError(null);
                    break;
                case R.id.update_btn:
                    //method for updation profile details
                    updateGeneralProfile();
                    break;
            }
        } else
            Toast.makeText(context, getResources().getString(R.string.INTERNET_ALERT), Toast.LENGTH_SHORT).show();
    }

    //----Dispaly Calender UI
    public void date() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The picker calls OnCalenderClickResult on this activity, passing FROMDATE_ACTION as
        // actionType.
        new DatePickerFragment(this,Constants.FROMDATE_ACTION).show(transaction, "DATE PICKER");
    }

    //dynamic age
    private int getAge(int year, int month, int day) {
        Calendar dateOfBirth = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // month is 1-based, while Calendar months start at 0, hence month - 1.
        dateOfBirth.set(year, month - 1, day);
        int age = today.get(Calendar.YEAR) - dateOfBirth.get(Calendar.YEAR);
        // Subtracts one year when today's day of the year comes before the birthday's day of the
        // year. For example, a year difference of 18 with today on day 150 and the birthday on day
        // 200 gives 17.
        if (today.get(Calendar.DAY_OF_YEAR) < dateOfBirth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    //fetching calender data
    @Override
    public void OnCalenderClickResult(String displayDate, String serverDate, Integer actionType) throws ParseException {
        // serverDate is split on "-" and read as year, month and day. Under 18, an alert is shown
        // and the previously displayed birthday is kept.
        if (getAge(Integer.parseInt(serverDate.split("-")[0]), Integer.parseInt(serverDate.split("-")[1]), Integer.parseInt(serverDate.split("-")[2])) >= 18) {
            serverFormatBirthDay = serverDate;
            mDOB.setText(displayDate);
        } else {
            setAlertMessage(context, "Minimum age should be 18 years", new CallBackAlert() {
                @Override
                public void onAlertResponse() {

                }
            });
        }


    }

    public void updateGeneralProfile() {
        // On success the dialog stays up until the OTP request answers in sendOTP's callback.
        if (validate()) {
            showProgressDialog(context);
            sendOTP();

        } else {

            // focusView is never null here, because every check that fails also sets it.
            focusView.requestFocus();
            // error holds only the spinner messages, each starting with a newline; field problems
            // appear as error icons on the fields themselves.
            if (!TextUtils.isEmpty(error)) {
                setAlertMessage(context, error, () -> {
                });
            }
            AppController.getInstance().hideProgressDialog();

        }
    }

    //validate forms
    public boolean validate() {
        boolean isValid = true;
        error = "";
        String email = mUserEmailId.getText().toString();
        String mobile = mUserNumber.getText().toString();
        String pincode = mUserPinCode.getText().toString();
        String userName = mUserName.getText().toString();


        // setError needs a drawable with bounds set, or the icon would not be drawn.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_error);
        int h = drawable.getIntrinsicHeight();
        int w = drawable.getIntrinsicWidth();
        drawable.setBounds(0, 0, w, h);

        //birthday
        if (mDOB.getText().toString().equalsIgnoreCase("Select Birthday Date")){
            // The "Select Birthday Date" text means no birthday, which is sent as "0001-01-01".
            // Otherwise the displayed date is converted to the update API's format.
            dob="0001-01-01";
        }else dob = AppController.getInstance().dateProfileYMDUpdateAPIFormat(mDOB.getText().toString());


        if (TextUtils.isEmpty(mUserName.getText().toString())) {
            mUserName.setError(context.getResources().getString(R.string.enter_your_name), drawable);
            focusView = mUserName;
            isValid = false;
        } else {
            mUserName.setError(null);
        }


        // Together with the second email check below, the net rule is that an email is required
        // and must match the pattern; the second check sets the final error state.
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mUserEmailId.setError(context.getResources().getString(R.string.enter_valid_emailadd), drawable);
            focusView = mUserEmailId;
            isValid = false;
        } else {
            mUserEmailId.setError(null);
        }


        // Fails for an empty value or fewer than 6 characters; for example, "12345" fails. Length
        // is the only check, with no upper limit and no digit check.
        if (TextUtils.isEmpty(pincode) || pincode.length() < 6) {
            mUserPinCode.setError(context.getResources().getString(R.string.enter_valid_zip_code), drawable);
            focusView = mUserPinCode;
            isValid = false;
        }
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mUserEmailId.setError(context.getResources().getString(R.string.enter_valid_emailadd), drawable);
            focusView = mUserEmailId;
            isValid = false;
        } else {
            mUserEmailId.setError(null);
        }


        // The state is checked after the city, so when both are missing the state spinner gets
        // focus, and the alert lists the city line before the state line.
        if (mSelectedCity == null || mSelectedCity.getCity_id() == -1) {
            error += "\n" + context.getResources().getString(R.string.city_is_req);
            focusView = mCitySpinner;
            isValid = false;
        }



        if (mSelectedState == null || mSelectedState.getStateId()  == -1) {
            error += "\n" + context.getResources().getString(R.string.state_is_req);
            focusView = mSpinneState;
            isValid = false;
        }


        return isValid;
    }


    /**
     * Shows the scaled bitmap and encodes it into mAuthenticityCardImgPath, so updateProfileData
     * uploads it instead of re-reading the view. The views are swapped even when bitmap is null.
     */
    public void getImagepathFromIntent(Bitmap bitmap) throws IOException {
        if(bitmap!=null){

         //converting bitmap to imagr
            Glide.with(context).asBitmap().load(bitmap).into(imageProfile);

        }
        mUserProfile.setVisibility(View.GONE);
        profileImgCard.setVisibility(View.VISIBLE);
        mAuthenticityCardImgPath = AppController.getInstance().BitmaptoBase64Convert(bitmap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handle result of CropImageActivity
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {


            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // Cancelled crops fall through both branches and change nothing.
            if (resultCode == Activity.RESULT_OK) {
                mUserProfile.setVisibility(View.GONE);
            //getting image for displaying image from camera and gallery
                Uri resultUri = result.getUri();
                try {
                    //resizing the image
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    // The scaled copy, not the full-size one, is what gets shown and encoded.
                    Bitmap scaledBitmap = AppController.getInstance().getResizedBitmap(bitmap, 500);
                    //sening bitmap data to another method
                    getImagepathFromIntent(scaledBitmap);

                } catch (IOException e) {
                    // A read failure is only logged, so the picture and the pending image string
                    // stay as they were.
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }




    //---Send OTP to mobile number
    private void sendOTP(){
        // call Generate otp service here
        String mobileNumber = _customer.getMobile();
        // The number comes from the loaded profile, not from the edited mobile field.
        String otpType = "Enrollment";
        String merchantUserName = "YOUR_MERCHANT_USER_NAME";
        // The SOAP body is built by concatenating strings, with the mobile number inserted both as
        // UserName and as MobileNo.
        String str = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_SERVICE_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_SERVICE_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>   <soapenv:Body>\n" +
                "      <arok:SaveAndGetOTPDetails>\n" +
                "         <arok:userRetrieveRequest>\n" +
                "            <arok1:UserName>"+mobileNumber+"</arok1:UserName>\n" +
                "            <arok1:UserId>-1</arok1:UserId>\n" +
                "            <arok2:MerchantUserName>"+merchantUserName+"</arok2:MerchantUserName>\n" +
                "            <arok2:MobileNo>"+mobileNumber
                +"</arok2:MobileNo>\n" +
                "            <arok2:OTPType>"+otpType+"</arok2:OTPType>\n" +
                "         </arok:userRetrieveRequest>\n" +
                "      </arok:SaveAndGetOTPDetails>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        OTPController.getInstance().getOTP(context, str, new OTPController.OTPServiceCallback() {
            @Override
            public void onReceiveOTP(Boolean status, String OTPResp) {
                // Hides the dialog that updateGeneralProfile showed. A failed request ends here
                // with no message.
                hideProgressDialog();

                if (status){
                    // The service response must be a decimal integer string, because it is parsed
                    // with Integer.parseInt.
                    currentOTP = Integer.parseInt(OTPResp);
                    AppController.getInstance().otpEnterDailog(context, new AppController.OTPCallBackAlert() {
                        @Override
                        public void submit(boolean status, String otp, Dialog dailog) {
                            if (status) {
                                // A wrong code keeps the dialog open and shows a toast. When
                                // status is false the submit is ignored.
                                if (Integer.parseInt(otp) == currentOTP) {
                                    if (dailog != null) dailog.dismiss();
                                    // The dialog is hidden again once the profile update and the
                                    // reload have finished.
                                    showProgressDialog(context);
                                    updateProfileData();
                                } else
                                    Toast.makeText(ProfileActivity.this, "Enter valid otp", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });


                }

            }
        });
    }

    private void updateProfileData() {
        try {
            // With no new picture, the picture now in the view is encoded so that the existing
            // image is sent again. Any exception here is logged and the string stays empty; this
            // includes a drawable that is not a BitmapDrawable.
            if (mAuthenticityCardImgPath.equals("")) {
                imageProfile.invalidate();
                BitmapDrawable drawable = (BitmapDrawable) imageProfile.getDrawable();
                if (drawable != null) {
                    Bitmap bitmap = drawable.getBitmap();
                    mAuthenticityCardImgPath = AppController.getInstance().BitmaptoBase64Convert(bitmap);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Editable values come from the form, city and state from the spinners, dob from validate
        // and every id from _customer. mSelectedCity and mSelectedState are not null here, since
        // validate passed before the OTP step.
        CustomerProfile customer = new CustomerProfile();
        customer.setCustomer_id(_customer.getCustomer_id());
        customer.setUserName(mUserName.getText().toString());
        customer.setLastName(_customer.getLastName());
        customer.setEmail(mUserEmailId.getText().toString());
        customer.setAddress(mUserAdress.getText().toString());
        customer.setAddressId(_customer.getAddressId());
        customer.setCityId(mSelectedCity.getCity_id());
        customer.setStateId(mSelectedState.getStateId());
        customer.setLoyaltyId(_customer.getLoyaltyId());
        customer.setMobile(mUserNumber.getText().toString());
        customer.setPostalCode(mUserPinCode.getText().toString());
        customer.setProfileImage(mAuthenticityCardImgPath);
        customer.setCustomer_detailId(_customer.getCustomer_detailId());
        customer.setCustomer_detailId(_customer.getCustomer_detailId());
        customer.setMemberId(_customer.getMemberId());
        customer.setDob(dob);

        ProfileController.getInstance().updateProfile(context, customer, success -> {
            if (success) {
                // After a successful save the details are fetched again, and the name and email
                // typed in the form are stored under "CustomerName" and "Customer_Email".
                ProfileController.getInstance().getUserDetails(context, new ProfileController.UserDetailsCallback() {
                    @Override
                    public void onUserDetailsResponse(Boolean status, CustomerProfile customerProfile) {
                        hideProgressDialog();
                        if (status) {
                            AppController.getInstance().sharedStorage(context, "CustomerName", mUserName.getText().toString());
                            AppController.getInstance().sharedStorage(context, "Customer_Email", mUserEmailId.getText().toString());
                            AppController.getInstance().showToastMSG(context, "Successfully Updated");
                        } else AppController.getInstance().showToastMSG(context, "Please try again");
                    }
                });
            } else {
                hideProgressDialog();
                AppController.getInstance().showToastMSG(context, "Failed to Update");

            }
            // Runs on both branches, including right after the reload request starts and before
            // its answer arrives.
            AppController.getInstance().hideProgressDialog();
        });
    }










    /**
     * Left empty; this screen takes no action when this callback fires.
     */
    @Override
    public void onActiveMemberApprove(String currentUserId) {

    }


}
