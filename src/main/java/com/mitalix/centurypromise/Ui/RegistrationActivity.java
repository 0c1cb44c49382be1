/*
 * Collects a new member's name, mobile, email, PIN code, member type, state and city, plus
 * document photos for some member types, and sends them as one registration request. onCreate
 * binds the views and listeners, and setUpUI asks RegisterationController for the member-type and
 * state lists; choosing a state then loads that state's cities. A document pick goes through
 * showPictureDialog to setProfilePhoto, and the shared actionType field decides which preview and
 * which Base64 string field the chosen image fills. On the register tap, validate checks every
 * input and builds the error text, then registerMe turns the stored strings into Identification
 * entries and a RegistrationRequest and shows the server's message in an alert that closes the
 * screen.
 */
package com.mitalix.centurypromise.Ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mitalix.centurypromise.BaseActivity;
import com.mitalix.centurypromise.Controller.RegisterationController;
import com.mitalix.centurypromise.Model.Pojo.Adapter.CommonAdapter;
import com.mitalix.centurypromise.Model.Pojo.Pojo.City;
import com.mitalix.centurypromise.Model.Pojo.Pojo.CommonSpinner;
import com.mitalix.centurypromise.Model.Pojo.Pojo.Identification;
import com.mitalix.centurypromise.Model.Pojo.Pojo.RegistrationRequest;
import com.mitalix.centurypromise.Model.Pojo.Pojo.State;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.BlockMultipleClick;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;
import com.mitalix.centurypromise.Utils.Constants;
import com.vmb.fileSelect.FileSelector;
import com.vmb.fileSelect.FileSelectorCallBack;
import com.vmb.fileSelect.FileSelectorData;
import com.vmb.fileSelect.FileType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * One instance serves as the click listener for the four attachment labels, the back arrow and the
 * register button, and as the selection listener for all three spinners; each callback tells them
 * apart by view id.
 */
public class RegistrationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.regd_city)
    Spinner mCitySpinner;
    @BindView(R.id.regd_state)
    Spinner mSpinneState;
    @BindView(R.id.regd_membertype)
    Spinner mSpinnerCustomerType;
    @BindView(R.id.register_host)
    CoordinatorLayout mRegisterHost;
    /**
     * Set to this activity in onCreate and used for every dialog, toast, resource lookup and
     * controller call below.
     */
    Context context;
    @BindView(R.id.regd_name)
    EditText mNameFld;
    @BindView(R.id.regd_mobile)
    EditText mMobileFld;
    @BindView(R.id.regd_email)
    EditText mEmailFld;
    @BindView(R.id.regd_pin)
    EditText mPinFld;
    @BindView(R.id.card_host)
    LinearLayout card_host;
    @BindView(R.id.add_identity_card_host)
    LinearLayout add_identity_card_host;
    @BindView(R.id.add_identity_card_img_host)
    LinearLayout add_identity_card_img_host;
    @BindView(R.id.regd_identity_card_img)
    TextView regd_identity_card_img;
    @BindView(R.id.identity_img_host)
    ImageView identity_img_host;
    @BindView(R.id.regd_cancel_cheque_img)
    TextView regd_cancel_cheque_img;
    @BindView(R.id.add_cancel_cheque_img_host)
    LinearLayout add_cancel_cheque_img_host;
    @BindView(R.id.cancel_cheque_img_host)
    ImageView cancel_cheque_img_host;
    @BindView(R.id.regd_aadhar_img)
    TextView regd_aadhar_img;
    @BindView(R.id.add_aadharcard_img_host)
    LinearLayout add_aadharcard_img_host;
    @BindView(R.id.addhar_card_img_host)
    ImageView addhar_card_img_host;
    @BindView(R.id.regd_pan_card_img)
    TextView regd_pan_card_img;
    @BindView(R.id.add_pancard_img_host)
    LinearLayout add_pancard_img_host;
    @BindView(R.id.idn_add_attched_img)
    ImageView idn_add_attched_img;
    @BindView(R.id._register)
    Button mRegisterBtn;
    /**
     * validate overwrites this on every failing check, so it ends up holding the last failing view
     * in check order; for example, with both name and PIN empty it holds mPinFld, because the PIN
     * is checked later.
     */
    View focusView = null;
    /**
     * Collects only the spinner and attachment messages, each prefixed with a newline; text-field
     * problems are shown on the fields through setError instead, so this can stay empty even when
     * validation fails.
     */
    String error = "";
    /**
     * Spinner selections stay null until onItemSelected first stores them; validate treats null
     * and an item with id -1 as "nothing chosen".
     */
    private CommonSpinner mSelectCustomer;
    private State mSelectedState;
    private City mSelectedCity;
    // attachment the next picked image is for: 1 pan, 2 aadhar, 3 cancel cheque, 4 identity card
    int actionType = 0;
    /**
     * Despite their names, these hold the Base64 text of each picked image, set by
     * setProfilePhoto; an empty string means that document has not been attached.
     */
    String mAadharCardImgPath = "", mPanCardImgPath = "", mCancelChequeImgPath = "", mIdentityCardImgPath = "";


    /**
     * Adds a left-to-right slide animation after the normal back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Sends toolbar Up through the same back path; returning true reports the event as handled.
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
        // The layout must be inflated before ButterKnife.bind, which finds every @BindView field
        // in it; the listener calls below would hit null fields if they ran before binding.
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        context = this;
        regd_pan_card_img.setOnClickListener(this);
        regd_aadhar_img.setOnClickListener(this);
        regd_cancel_cheque_img.setOnClickListener(this);
        regd_identity_card_img.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        mCitySpinner.setOnItemSelectedListener(this);
        mSpinneState.setOnItemSelectedListener(this);
        mSpinnerCustomerType.setOnItemSelectedListener(this);
        // A caller may pass the mobile number under "USER_MOBILE" to prefill that field; without
        // extras, the field starts empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMobileFld.setText(bundle.getString("USER_MOBILE"));
        }
        setUpUI();


    }

    /**
     * Shows a progress dialog and starts two controller requests. Only the state callback hides
     * the dialog, so it stays up until the state list answers, whatever the member-type request
     * does. The state spinner and -1 are handed to the controller; this method sets no adapter on
     * that spinner itself.
     */
    private void setUpUI() {
        showProgressDialog(context);
        RegisterationController.getInstance().createEndUserRequest(context, mSpinnerCustomerType, new RegisterationController.GetEndUserCallback() {
            @Override
            public void onGetEndUserResp(Boolean res, ArrayList<CommonSpinner> commonSpinnerList) {


                // Sorts by name ascending with String.compareTo, which is case-sensitive, so
                // "Zeta" sorts before "alpha". Sorting happens before the placeholder is inserted
                // so that the placeholder stays at index 0.
                Collections.sort(commonSpinnerList, new Comparator<CommonSpinner>() {
                    @Override
                    public int compare(CommonSpinner u1, CommonSpinner u2) {
                        return u1.getName().compareTo(u2.getName());
                    }
                });

                // The placeholder's id of -1 is what onItemSelected uses to hide both attachment
                // sections, and what validate rejects as "no member type".
                CommonSpinner commonSpinner = new CommonSpinner();
                commonSpinner.setName("Member Type");
                commonSpinner.setId(-1);
                commonSpinnerList.add(0, commonSpinner);

                CommonAdapter commonAdapter = new CommonAdapter(context, 0,
                        android.R.layout.simple_spinner_item, commonSpinnerList);
                mSpinnerCustomerType.setAdapter(commonAdapter);

            }
        });

        // The callback ignores res and the list; it only closes the progress dialog opened at the
        // start of setUpUI.
        RegisterationController.getInstance().onStateCallback(context, -1, mSpinneState, new RegisterationController.GetStateCallback() {
            @Override
            public void onGetStateRespo(Boolean res, ArrayList<State> state) {
                hideProgressDialog();
            }

        });
    }


    @Override
    public void onClick(View v) {
        // When BlockMultipleClick.click() returns true, the tap is dropped, so a quick repeat tap
        // does nothing.
        if (BlockMultipleClick.click()) {
            return;
        }
        // Every action here, including back, needs a connection; offline taps only show a toast.
        if (ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
            switch (v.getId()) {
                case R.id.back_arrow:
                    onBackPressed();
                    break;
                case R.id.regd_identity_card_img:
                    // actionType must be set before the selector opens, because setProfilePhoto
                    // reads it only when the image comes back; for example, tapping the cheque
                    // label stores 3, and the returned image goes to the cheque preview.
                    actionType = 4;
                    showPictureDialog();
                    break;
                case R.id.regd_cancel_cheque_img:
                    actionType = 3;
                    showPictureDialog();
                    break;
                case R.id.regd_aadhar_img:
                    actionType = 2;
                    showPictureDialog();
                    break;
                case R.id.regd_pan_card_img:
                    actionType = 1;
                    showPictureDialog();
                    break;
                case R.id._register:
                    registerMe();
                    break;

            }
        } else {
            Toast.makeText(context, getResources().getString(R.string.INTERNET_ALERT), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dispatches on the id of the spinner that changed; each branch casts the selected item to
     * that spinner's own model type.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.regd_city:
                mSelectedCity = (City) parent.getItemAtPosition(position);
                break;
            case R.id.regd_state:
                mSelectedState = (State) parent.getItemAtPosition(position);
                Log.d("stateid", mSelectedState.getStateId() + ": " + mSelectedState.getStateName());
                showProgressDialog(context);
                // Every state change requests cities for the new state id and passes the city
                // spinner along. mSelectedCity is not cleared here, so it keeps the previous city
                // until the city spinner reports a new selection.
                RegisterationController.getInstance().getCityDetails(context, mSelectedState.getStateId(), -1, mCitySpinner, new RegisterationController.GetCityCallback() {
                    @Override
                    public void onCityServiceResponse(Boolean res, ArrayList<City> picked__cityList) {
                        hideProgressDialog();
                    }
                });
                break;


            case R.id.regd_membertype:
                mSelectCustomer = (CommonSpinner) parent.getItemAtPosition(position);
                Log.d("TAG", "onItemSelected: " + mSelectCustomer.getName() + " , " + mSelectCustomer.getId());

                // Shows or hides document sections by member-type id: -1, 3 and 6 hide both; 1, 2,
                // 4 and 5 show the card section; 7 shows the identity-card section. Any other id
                // leaves the sections as they were. These groups match the attachment checks in
                // validate.
                switch (mSelectCustomer.getId()) {
                    case -1:
                        card_host.setVisibility(View.GONE);
                        add_identity_card_host.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                        card_host.setVisibility(View.VISIBLE);
                        add_identity_card_host.setVisibility(View.GONE);
                        break;
                    case 3:
                    case 6:
                        card_host.setVisibility(View.GONE);
                        add_identity_card_host.setVisibility(View.GONE);
                        break;
                    case 7:
                        card_host.setVisibility(View.GONE);
                        add_identity_card_host.setVisibility(View.VISIBLE);
                        break;

                }

                break;


        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        return;
    }


    /**
     * Checks the connection again, because this public method can be called without going through
     * onClick. Valid input is sent, invalid input shows the collected error text, and no
     * connection shows a snackbar.
     */
    public void registerMe() {
        Log.d("ON CLICK", "CLICK ACTION WORKING OR NOT");
        hideKeyboard(RegistrationActivity.this);
        if (ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
            if (validate()) {
                // Clears what validate left behind once the input has passed.
                error = "";
                focusView = null;

                // One entry is added for each stored image, in the order PAN, Aadhaar, cheque,
                // identity card. All entries share type "2", type id "4" and new-image flag "1"
                // and differ only in IdentityID. Entries are chosen by which strings are
                // non-empty, not by member type; for example, an identity card picked alone gives
                // a one-item list with IdentityID "6".
                ArrayList<Identification> mIdentificationArrayList = new ArrayList<>();

                if (!mPanCardImgPath.isEmpty()) {
                    Identification mIdentificationPan = new Identification();
                    mIdentificationPan.setIdentityType("2");
                    mIdentificationPan.setIdentityID("4");
                    mIdentificationPan.setIdentityTypeID("4");
                    mIdentificationPan.setImagePath(mPanCardImgPath);
                    mIdentificationPan.setIsNewImage("1");
                    mIdentificationArrayList.add(mIdentificationPan);
                }
                if (!mAadharCardImgPath.isEmpty()) {
                    Identification mIdentificationAadhar = new Identification();
                    mIdentificationAadhar.setIdentityType("2");
                    mIdentificationAadhar.setIdentityID("2");
                    mIdentificationAadhar.setIdentityTypeID("4");
                    mIdentificationAadhar.setImagePath(mAadharCardImgPath);
                    mIdentificationAadhar.setIsNewImage("1");
                    mIdentificationArrayList.add(mIdentificationAadhar);
                }
                if (!mCancelChequeImgPath.isEmpty()) {
                    Identification mIdentificationAadhar = new Identification();
                    mIdentificationAadhar.setIdentityType("2");
                    mIdentificationAadhar.setIdentityID("5");
                    mIdentificationAadhar.setIdentityTypeID("4");
                    mIdentificationAadhar.setImagePath(mCancelChequeImgPath);
                    mIdentificationAadhar.setIsNewImage("1");
                    mIdentificationArrayList.add(mIdentificationAadhar);
                }
                if (!mIdentityCardImgPath.isEmpty()) {
                    Identification mIdentificationPan = new Identification();
                    mIdentificationPan.setIdentityType("2");
                    mIdentificationPan.setIdentityID("6");
                    mIdentificationPan.setIdentityTypeID("4");
                    mIdentificationPan.setImagePath(mIdentityCardImgPath);
                    mIdentificationPan.setIsNewImage("1");
                    mIdentificationArrayList.add(mIdentificationPan);
                }
                // The whole name goes into the first name and the last name is sent empty; the
                // mobile text is reused as the mobile, the loyalty id and the token.
                RegistrationRequest mRegRequest = new RegistrationRequest();
                mRegRequest.setFIrstName(mNameFld.getText().toString());
                mRegRequest.setLastName("");
                mRegRequest.setMobile(mMobileFld.getText().toString());
                mRegRequest.setEmail(mEmailFld.getText().toString());
                // These dereferences depend on validate having already rejected a null city, state
                // and member type.
                mRegRequest.setCityId(mSelectedCity.getCity_id().toString());
                mRegRequest.setCountryId(Constants.COUNTRY_ID.toString());
                mRegRequest.setStateId(mSelectedState.getStateId().toString());
                mRegRequest.setCustomerID(mSelectCustomer.getId().toString());
                mRegRequest.setCurrentMerchantUserName("CenturyPromiseLive");
                mRegRequest.setLoyaltyId(mMobileFld.getText().toString());
                mRegRequest.setPostalCode(mPinFld.getText().toString());
                mRegRequest.setToken("" + mMobileFld.getText().toString());
                mRegRequest.setUserName("CenturyPromiseLive");


                Log.d("TOKEN", "onClick: " + mEmailFld.getText().toString() + mMobileFld.getText().toString());
                // The progress dialog is shown through AppController here, not through the
                // activity's own showProgressDialog, and each callback branch hides it the same
                // way before showing the alert.
                AppController.getInstance().showProgressDialog(context);
                RegisterationController.getInstance().onRegisterationCallback(context, mRegRequest, mIdentificationArrayList, new RegisterationController.GetRegistrationCallback() {
                    @Override
                    public void onGetRegistrationRespo(Boolean result, String msg) {
                        // Success and failure take the same steps: hide the dialog, show the
                        // server's msg, and leave the screen once the alert is acknowledged.
                        if (result) {
                            AppController.getInstance().hideProgressDialog();
                            setAlertMessage(context, msg, new CallBackAlert() {
                                @Override
                                public void onAlertResponse() {
                                    onBackPressed();
                                    finish();
                                }
                            });
                            return;
                        }
                        AppController.getInstance().hideProgressDialog();
                        setAlertMessage(context, msg, new CallBackAlert() {
                            @Override
                            public void onAlertResponse() {
                                onBackPressed();
                                finish();
                            }
                        });
                    }

                });
            } else {
                // Skips the alert when only text fields failed, since their messages are already
                // shown on the fields.
                if (!TextUtils.isEmpty(error)) {
                    setAlertMessage(context, error);

                }
            }
        } else {
            AppController.getInstance().showSnackbar(mRegisterHost, "" + context.getResources().getString(R.string.INTERNET_ALERT));
        }
    }


    /**
     * Does nothing on this screen.
     */
    @Override
    public void onActiveMemberApprove(String currentUserId) {

    }

    /**
     * Runs every check without stopping at the first failure, so each bad field gets its own
     * marker in one pass. It returns true only when no check failed, and it rebuilds error from
     * empty each time.
     */
    public boolean validate() {
        error = "";
        String mEmail = mEmailFld.getText().toString().trim();
        String mMobile_no = mMobileFld.getText().toString();
        boolean cancel = false;
        String mZipcode = mPinFld.getText().toString();
        // The icon gets explicit bounds at its natural size so that setError can draw it next to
        // the field.
        Drawable errorDrawable = getResources().getDrawable(R.drawable.ic_error);
        errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());

        if (TextUtils.isEmpty(mNameFld.getText().toString())) {
            cancel = true;
            mNameFld.setError(context.getResources().getString(R.string.enter_your_name), errorDrawable);
            focusView = mNameFld;
        } else {
            mNameFld.setError(null);
        }
        // Fails only on length: 9 characters are rejected, while 10 or more pass, and the
        // characters themselves are not checked here.
        if (mMobile_no.isEmpty() || mMobileFld.length() < 10) {
            cancel = true;
            mMobileFld.setError(context.getResources().getString(R.string.mobile_no_should_be_10digit), errorDrawable);
            focusView = mMobileFld;
        } else {
            mMobileFld.setError(null);
        }

        if (mSelectCustomer == null || mSelectCustomer.getId() == -1) {   // member type
            cancel = true;
            error = error + "\n" + context.getResources().getString(R.string.customer_is_req);
            focusView = mSpinnerCustomerType;
        }
        // The email is trimmed first, so trailing spaces do not cause a failure, and it must then
        // match Android's Patterns.EMAIL_ADDRESS.
        if (TextUtils.isEmpty(mEmail) || !Patterns.EMAIL_ADDRESS.matcher(mEmail).matches()) {   //email
            cancel = true;
            mEmailFld.setError(context.getResources().getString(R.string.enter_valid_emailadd), errorDrawable);
            focusView = mEmailFld;
        } else {
            mEmailFld.setError(null);
        }

        // Rejects both "never selected" and a placeholder whose id is -1.
        if (mSelectedState == null || mSelectedState.getStateId() == -1) {   // location
            cancel = true;
            error = error + "\n" + context.getResources().getString(R.string.state_is_req);
            focusView = mSpinneState;
        }

        if (mSelectedCity == null || mSelectedCity.getCity_id() == -1) {   // location
            cancel = true;
            error = error + "\n" + context.getResources().getString(R.string.city_is_req);
            focusView = mCitySpinner;
        }
        // Requires at least 6 characters; for example, "56001" fails and "560011" passes.
        if (TextUtils.isEmpty(mZipcode) || mZipcode.length() < 6) {
            cancel = true;
            mPinFld.setError(context.getResources().getString(R.string.enter_valid_zip_code), errorDrawable);
            focusView = mPinFld;
        }

        // member types 1, 2, 4 and 5 need pan card, aadhar card and cancel cheque attachments
        if (mSelectCustomer != null && mSelectCustomer.getId() != -1) {
            // Each missing document adds its own line. For example, member type 2 with only a PAN
            // image gives error "\nAdd Aadhar Card Attachment\nAdd Cancel Cheque Attachment",
            // appended after any spinner messages already collected.
            if (mSelectCustomer.getId().equals(1) ||
                    mSelectCustomer.getId().equals(2) ||
                    mSelectCustomer.getId().equals(4) ||
                    mSelectCustomer.getId().equals(5)) {
                if (mPanCardImgPath.isEmpty()) {
                    cancel = true;
                    error = error + "\nAdd Pan Card Attachment";

                }
                if (mAadharCardImgPath.isEmpty()) {
                    cancel = true;
                    error = error + "\nAdd Aadhar Card Attachment";

                }
                if (mCancelChequeImgPath.isEmpty()) {
                    cancel = true;
                    error = error + "\nAdd Cancel Cheque Attachment";

                }
            }
        }

        // member type 7 needs an employee ID attachment
        if (mSelectCustomer != null && mSelectCustomer.getId() != -1) {
            // Only member type 7 needs the identity-card image; the other documents are not
            // required for it.
            if (mSelectCustomer.getId().equals(7) &&
                    (mIdentityCardImgPath.isEmpty() || mIdentityCardImgPath == null)) {
                cancel = true;
                error = error + "\nAdd Employee ID Attachment";
            }
        }
        return (!cancel);
    }


    // ********************* DILOGE BOX FUNCTIONS

    private void showPictureDialog() {
        // Limits the selector to images. The callback passes the image's Uri string for the
        // preview and its Base64 text for upload.
        FileSelector.INSTANCE
                .requiredFileTypes(FileType.IMAGES)
                .open(this, new FileSelectorCallBack() {
                    @Override
                    public void onResponse(FileSelectorData data) {
                        setProfilePhoto(data.getUri(), data.getResponseInBase64());
                    }
                });

    }

    /**
     * Despite its name, fills the document slot chosen by actionType. It removes the view's
     * padding so the image fills it, loads the preview with Glide, stores the Base64 text, and
     * shows the slot's container. Picking again for the same slot replaces the stored text, and an
     * actionType of 0 or any other unknown value changes nothing.
     */
    public void setProfilePhoto(String imgUri, String imgBase64) {
        switch (actionType) {
            case 4:
                identity_img_host.setPadding(0, 0, 0, 0);
                Glide.with(this).asBitmap().load(imgUri).into(identity_img_host);
                mIdentityCardImgPath = imgBase64;
                add_identity_card_img_host.setVisibility(View.VISIBLE);
                break;
            case 3:
                cancel_cheque_img_host.setPadding(0, 0, 0, 0);
                Glide.with(this).asBitmap().load(imgUri).into(cancel_cheque_img_host);
                mCancelChequeImgPath = imgBase64;
                add_cancel_cheque_img_host.setVisibility(View.VISIBLE);
                break;
            case 2:
                addhar_card_img_host.setPadding(0, 0, 0, 0);
                Glide.with(this).asBitmap().load(imgUri).into(addhar_card_img_host);
                mAadharCardImgPath = imgBase64;
                add_aadharcard_img_host.setVisibility(View.VISIBLE);
                break;
            case 1:
                idn_add_attched_img.setPadding(0, 0, 0, 0);
                Glide.with(this).asBitmap().load(imgUri).into(idn_add_attched_img);
                mPanCardImgPath = imgBase64;
                add_pancard_img_host.setVisibility(View.VISIBLE);
                break;
        }
    }
}
