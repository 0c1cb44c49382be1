/*
 * Collects a product, a star rating and a text comment from the user and sends them as feedback.
 * onCreate binds the views, reads an optional EWarranty extra and calls setUp. setUp loads
 * products through FeedbackController and fills the spinner; when the extra is present, the
 * spinner offers only the matching product. The spinner choice and the rating are kept in fields
 * until the submit click, and the text is read from its field then. validate must pass before
 * SubmitFeedback builds a Feedback object and posts it, and on success, dismissing the thank-you
 * alert leaves the screen.
 */
package com.mitalix.centurypromise.Ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitalix.centurypromise.BaseActivity;
import com.mitalix.centurypromise.Controller.FeedbackController;
import com.mitalix.centurypromise.Model.Pojo.Adapter.CommonAdapter;
import com.mitalix.centurypromise.Model.Pojo.Pojo.CommonSpinner;
import com.mitalix.centurypromise.Model.Pojo.Pojo.EWarranty;
import com.mitalix.centurypromise.Model.Pojo.Pojo.Feedback;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.BlockMultipleClick;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class FeedbackActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.product_spnr)
    Spinner productSpnr;
    @BindView(R.id.feedback_text)
    EditText feedbackText;
    @BindView(R.id.submit_feedback)
    Button submitFeedback;
    @BindView(R.id.host_feedback)
    RelativeLayout mhost;
    /**
     * Item last chosen in the spinner; it is null until a selection arrives, and validate treats
     * null or id -1 as no product chosen.
     */
    private CommonSpinner mSelectedTopic;
    Context context;
    ArrayList<CommonSpinner> productList;
    CommonSpinner SelectedProducts;
    ArrayList<CommonSpinner> _productList;
    EWarranty _eWarranties;
    /**
     * Whole stars kept as text; "0" means no rating and fails validate.
     */
    String mRating = "0";
    /**
     * Both are set by validate: the last failing field checked and the message lines gathered for
     * the alert.
     */
    View focusView = null;
    String error = "";

    /**
     * Up navigation reuses onBackPressed, so this animation call repeats the one made there.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        context = this;

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // When the screen is opened for one warranty product, _eWarranties is set and setUp shows
        // only that product.
        if (getIntent().getExtras() != null) {
            _eWarranties = (EWarranty) getIntent().getSerializableExtra("EWarrantyProduct");
            Log.d("eWarrantiessize", " : " + _eWarranties.getProductName() + "," + _eWarranties.getProductId());
        }
        submitFeedback.setOnClickListener(this);
        productSpnr.setOnItemSelectedListener(this);
        // Keep the chosen rating as a whole-number string
        mRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Math.round on the float rating: 3.5 stars gives "4" and 0.4 gives "0", which
            // validate rejects.
            mRating = String.valueOf(Math.round(rating));
        });
        setUp();
    }

    private void setUp() {
        // hideProgressDialog is called from the controller callbacks below, or at once when
        // offline.
        showProgressDialog(context);
        // When offline no request is made, so the spinner keeps no adapter and nothing can be
        // selected.
        if (ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
            if (_eWarranties == null) {
                FeedbackController.getInstance().BindProductCallback(context, new FeedbackController.BindProductCallback() {
                    @Override
                    public void onBindProductCallback(Boolean response, ArrayList<CommonSpinner> data) {
                        //Binding Product
                        productList = data;
                        // Placeholder at index 0 with id -1. Because data is the same list object
                        // as productList, the placeholder is in productList too.
                        CommonSpinner commonSpinner = new CommonSpinner();
                        commonSpinner.setName("Select Product");
                        commonSpinner.setId(-1);
                        data.add(0, commonSpinner);
                        CommonAdapter adapter = new CommonAdapter(context,
                                1, android.R.layout.simple_spinner_item,
                                data);
                        productSpnr.setAdapter(adapter);
                        hideProgressDialog();
                    }
                });
            } else {
                FeedbackController.getInstance().BindProductCallback(context, new FeedbackController.BindProductCallback() {
                    @Override
                    public void onBindProductCallback(Boolean response, ArrayList<CommonSpinner> data) {
                        //Binding Product
                        productList = data;
                        // Each name match replaces filteredList with a fresh one-item list, so it
                        // ends with at most one entry, the last case-insensitive match. When
                        // nothing matches it is empty and has no placeholder.
                        ArrayList<CommonSpinner> filteredList = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            if(data.get(i).getName().equalsIgnoreCase(_eWarranties.getProductName()))
                            {
                                filteredList = new ArrayList<>();
                                CommonSpinner commonSpinner = new CommonSpinner();
                                // Shows the warranty's own product name but takes the id from the
                                // matching server entry.
                                commonSpinner.setName(_eWarranties.getProductName());
                                commonSpinner.setId(data.get(i).getId());
                                filteredList.add(commonSpinner);

                            }
                        }
                        CommonAdapter adapter = new CommonAdapter(context,
                                1, android.R.layout.simple_spinner_item,
                                filteredList);
                        productSpnr.setAdapter(adapter);
                        hideProgressDialog();

                    }
                });
            }
        } else hideProgressDialog();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Only the product spinner is handled; checking the id keeps any other AdapterView from
        // changing mSelectedTopic.
        switch (parent.getId()) {
            case R.id.product_spnr:
                mSelectedTopic = (CommonSpinner) parent.getItemAtPosition(position);
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        return;
    }

    @Override
    public void onClick(View view) {
        // When BlockMultipleClick.click() returns true the tap is dropped before the connection
        // check.
        if (BlockMultipleClick.click()) return;
        if (ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
            switch (view.getId()) {
                case R.id.submit_feedback:
                    SubmitFeedback();
                    break;
            }
        } else
            Toast.makeText(context, context.getResources().getString(R.string.INTERNET_ALERT), Toast.LENGTH_SHORT).show();
    }

    private void SubmitFeedback() {

        if (validate()) {
            Feedback data = new Feedback();
            // The selected item's name is sent as the help topic and its id as the sub-topic id.
            data.setHelpTopic(mSelectedTopic.getName());
            data.setSubHelpTopicID(mSelectedTopic.getId());
            data.setRating(mRating);
            data.setQueryDetails(feedbackText.getText().toString().trim());
            // The mobile number is the value stored under "CustomerMobile" and read back through
            // AppController.
            data.setMobile(AppController.getInstance().sharedRetrive(context, "CustomerMobile"));
            // The progress dialog opened here is closed as the first step of the callback, for
            // success and failure alike.
            showProgressDialog(context);
            FeedbackController.getInstance().feedbackCallback(context, data, new FeedbackController.FeedbackCallback() {
                @Override
                public void onFeedbackCallback(Boolean response, String msg) {

                    hideProgressDialog();
                    if (response) {
                        setAlertMessage(context, "Thank you for your valuable feedback for further assistance please dial our toll free number. 1800 000 0000", new CallBackAlert() {
                            @Override
                            public void onAlertResponse() {
                                // Leaves the screen once the thank-you alert is acknowledged.
                                onBackPressed();
                            }
                        });
                    } else {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // focusView is non-null here, since each check that makes validate return false also
            // sets it.
            focusView.requestFocus();
            // error stays empty when only the feedback text is missing, because that case shows an
            // inline field error instead of a dialog.
            if (!TextUtils.isEmpty(error))
                setAlertMessage(context, error, () -> {
                });
            AppController.getInstance().hideProgressDialog();
        }
    }

    /**
     * Runs all three checks without stopping at the first failure, so focusView ends on the last
     * failing field in the order spinner, rating, text. Example: with no product, rating "0" and
     * some text typed, error becomes "\n" + product message + "\n" + rating message, and focusView
     * is mRatingBar.
     */
    public boolean validate() {

        error = "";
        boolean valid = true;

        if (mSelectedTopic == null || mSelectedTopic.getId() == -1) {
            valid = false;
            error = error + "\n" + context.getResources().getString(R.string.product_is_req);

            focusView = productSpnr;
        }
        if (TextUtils.isEmpty(mRating) || mRating.equalsIgnoreCase("0")) {
            error = error + "\n" + context.getResources().getString(R.string.rating_is_req);
            valid = false;

            focusView = mRatingBar;
        }
        String feedback = feedbackText.getText().toString();
        if (TextUtils.isEmpty(feedback)) {
            valid = false;
            feedbackText.setError(context.getResources().getString(R.string.enter_feedback_query));
            focusView = feedbackText;

        } else
            feedbackText.setError(null);
        return valid;
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void onActiveMemberApprove(String currentUserId) {

    }
}
