/*
 * Shows a list of promotions and a slide-in detail panel for one promotion, where the user can
 * reserve or unreserve, claim, or comment on it. onCreate binds the views and, when online, asks
 * PromotionController for the list. onPromotionBindCallback fills the RecyclerView and, if an id
 * came in the launching intent, opens that promotion once. A promotion opens through
 * getPromotionDetailsById, from a row tap or from that intent id; it stores mSelectedPromotion and
 * decides which actions are shown. onClick builds a request body from that stored promotion and
 * saved customer values, and onPromoActionServiceCallback reports the result and backs out.
 */
package com.mitalix.centurypromise.Ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mitalix.centurypromise.BaseActivity;
import com.mitalix.centurypromise.Controller.PromotionController;
import com.mitalix.centurypromise.Model.Pojo.Adapter.PromotionAdapter;
import com.mitalix.centurypromise.Model.Pojo.Pojo.Promotions;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;
import com.mitalix.centurypromise.Utils.Constants;

import java.util.ArrayList;

/**
 * Serves as the listener for the list request and for the action requests, and as the click
 * listener for the three action controls in the detail panel.
 */
public class PromotionActivity extends BaseActivity implements PromotionController.PromotionControllerCallback, View.OnClickListener {
    Context context;
    @BindView(R.id.promotionRecycler)
    RecyclerView mPromotionREcycler;
    private RecyclerView.LayoutManager mCommonLayoutManager;
    @BindView(R.id.error_txt)
    TextView mErrorTxt;
    @BindView(R.id.prom_txt_title)
    TextView promo_titl;
    @BindView(R.id.prom_txt_desc)
    TextView promo_desc;
    @BindView(R.id.prom_image)
    ImageView prom_image;
    @BindView(R.id.prom_pop)
    ScrollView mPromotionPop;
    @BindView(R.id.promo_host)
    CoordinatorLayout mPromotionHost;
    @BindView(R.id.comment_btn)
    ImageButton mCommentBtn;
    @BindView(R.id.comment_fld)
    EditText mCommentFld;
    @BindView(R.id.comment_host)
    LinearLayout mCommentHost;
    @BindView(R.id.claim_btn)
    Button mClaimBtn;
    @BindView(R.id.reserve_btn)
    Button mReserveBtn;
    /**
     * Promotion id text read from the PROMOTION_ID intent extra. Integer.parseInt turns it into a
     * number once the list loads, and it is then set back to null, so the panel opens from it only
     * after the first successful list load.
     */
    String PromotionIdFromPush = null;

    /**
     * Treats the toolbar Up arrow like Back, then applies the slide transition; returning true
     * marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        overridePendingTransition(
                R.anim.slide_from_left,
                R.anim.slide_to_right);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the detail panel if it is open, which leaves the list on screen; only
        // when the panel is hidden does Back finish the activity.
        if (mPromotionPop.getVisibility() == View.VISIBLE) {
            mPromotionPop.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_to_right));
            mPromotionPop.setVisibility(View.GONE);
        } else {
            overridePendingTransition(
                    R.anim.slide_from_left,
                    R.anim.slide_to_right);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        // Set before anything else uses it, because the adapter, the animations and the controller
        // calls all take this context.
        context = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(context.getResources().getString(R.string.offers_and_promotions));
        }
        // Runs after setContentView so the bound ids can be found; every @BindView field is null
        // until this call.
        ButterKnife.bind(this);
        mPromotionREcycler.setHasFixedSize(true);
        mCommonLayoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) mCommonLayoutManager).setAutoMeasureEnabled(true);
        mPromotionREcycler.setLayoutManager(mCommonLayoutManager);
        mPromotionREcycler.setNestedScrollingEnabled(false);
        mPromotionREcycler.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        mPromotionREcycler.setItemAnimator(new DefaultItemAnimator());
        mCommentBtn.setOnClickListener(this);
        mClaimBtn.setOnClickListener(this);
        mReserveBtn.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            PromotionIdFromPush = bundle.getString("PROMOTION_ID");
        }
        // With no connection the list is never requested, so the list and the error text stay as
        // the layout sets them and only a snackbar is shown.
        if (ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
            showProgressDialog(this);
            PromotionController.getInstance().getPromotionDetails(context, this);
        } else {
            AppController.getInstance().showSnackbar(mPromotionHost, context.getResources().getString(R.string.INTERNET_ALERT));
        }

    }

    @Override
    public void onPromotionBindCallback(Boolean success, ArrayList<Promotions> mPromotionsList) {
        // Hides the dialog from onCreate on both outcomes; on failure the list is hidden and the
        // error text is shown in its place.
        hideProgressDialog();
        if (success) {
            mPromotionREcycler.setVisibility(View.VISIBLE);
            mErrorTxt.setVisibility(View.GONE);
            // Each successful load sets a new adapter. Each row tap checks the connection again
            // before showing progress and fetching that promotion's details.
            mPromotionREcycler.setAdapter(new PromotionAdapter(context, mPromotionsList, new PromotionAdapter.OnItemClickListener() {
                @Override
                public void onClickPromotionDetails(boolean details, int position, int promotionId) {
                    if (ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
                        showProgressDialog(PromotionActivity.this);
                        getPromotionDetailsById(promotionId);
                    } else {
                        AppController.getInstance().showSnackbar(mPromotionHost, context.getResources().getString(R.string.INTERNET_ALERT));
                    }
                }
            }));
            // Runs only after the adapter is set, and clearing the field afterwards stops later
            // list loads from reopening the panel; an id that is not numeric makes parseInt throw
            // NumberFormatException.
            if (PromotionIdFromPush != null) {
                getPromotionDetailsById(Integer.parseInt(PromotionIdFromPush));
                PromotionIdFromPush = null;
            }
        } else {
            mPromotionREcycler.setVisibility(View.GONE);
            mErrorTxt.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fetches one promotion and, on success, fills the detail panel and slides it in; on failure
     * it only hides the progress dialog and leaves the panel as it was.
     */
    public void getPromotionDetailsById(int promotionId) {
        PromotionController.getInstance().getPromotionDetailsById(context, promotionId, new PromotionController.PromotionCallByIdCallBack() {
            @Override
            public void onPromotionDetailsById(Boolean success, Promotions promotions) {
                hideProgressDialog();
                if (success) {
                    // Kept for onClick, which reads the id and the name from it to build request
                    // bodies; it stays null until a detail load succeeds.
                    mSelectedPromotion = promotions;
                    promo_titl.setText(promotions.getPromoName());
                    promo_desc.setText(promotions.getPromoShortDesc());
                    // Every ".." in the image path is removed before the path is added to the
                    // fixed prefix, so "../uploads/p.png" becomes "/uploads/p.png"; if loading
                    // fails, the ic_person drawable is shown.
                    Glide.with(context)
                            .load(Constants.serverUrl("http://promotions.example" + promotions.getPromoImage().replace("..", "")))
                            .error(R.drawable.ic_person)
                            .into(prom_image);
                    Log.d("PROMO_IMAGE", "onPromotionDetailsById: http://promotions.example" + promotions.getPromoImage().replace("..", ""));
                    prom_image.setPadding(0, 0, 0, 0);
                    mPromotionPop.setVisibility(View.VISIBLE);
                    mPromotionPop.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_from_right));
                    // All three action controls are hidden first and then shown again only where
                    // the promotion's flags allow, so nothing stays visible from a promotion
                    // opened earlier.
                    mReserveBtn.setVisibility(View.GONE);
                    mClaimBtn.setVisibility(View.GONE);
                    mCommentHost.setVisibility(View.GONE);
                    if (promotions.isCanClaim())
                        mClaimBtn.setVisibility(View.VISIBLE);
                    if (promotions.isCanReserve())
                        mReserveBtn.setVisibility(View.VISIBLE);
                    // isalreadyReserved holds the value later sent as IsReserved. When
                    // getAllowUnReserve() is 1, the button reads unreserve and 0 will be sent; for
                    // any other value it reads reserve and 1 will be sent.
                    if (promotions.getAllowUnReserve() == 1) {
                        mReserveBtn.setText(context.getResources().getString(R.string.unreserve));
                        isalreadyReserved = 0;
                    } else {
                        mReserveBtn.setText(context.getResources().getString(R.string.reserve));
                        isalreadyReserved = 1;
                    }
                    if (promotions.isCanComment())
                        mCommentHost.setVisibility(View.VISIBLE);
                    hideProgressDialog();
                }
            }
        });
    }

    @Override
    public void onPromoActionServiceCallback(String message, int Code) {
        hideProgressDialog();
        mCommentFld.setText("");
        if (!TextUtils.isEmpty(message)) {
            AppController.getInstance().showToastMSG(context, message);
        }
        onBackPressed();
    }

    @Override
    protected void onPause() {
        // Hides the dialog before the activity leaves the foreground, so no progress dialog stays
        // on screen while it is paused.
        hideProgressDialog();
        super.onPause();
    }

    Promotions mSelectedPromotion = null;

    /**
     * Action kinds passed to onClickPromotionAction with each body. They are separate from the
     * ActionType values written into the bodies: 100 for reserve, 101 for claim, 102 for comment.
     */
    final int forReserve = 1;
    final int forClaim = 2;
    final int forComment = 3;
    /**
     * Set only to 0 or 1, each time a detail load succeeds; it starts at 0.
     */
    Integer isalreadyReserved = 0;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_btn:
                if (ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
                    // An empty comment sends nothing and shows no message.
                    if (!TextUtils.isEmpty(mCommentFld.getText().toString())) {
                        // Removes every "&" and "<" before the text goes between XML tags; for
                        // example "a<b & c" becomes "ab  c".
                        String commentSTR = mCommentFld.getText().toString().replaceAll("&", "").replaceAll("<", "");
                        showProgressDialog(context);
                        // ActorId is the saved CUSTOMERID value, the same as in the claim and
                        // reserve bodies.
                        String METHOD_BODY_FOR_COMMENT =
                                "<arok1:ActionType>102</arok1:ActionType>\n" +
                                        "                                <arok1:ActorId>" + AppController.getInstance().sharedRetrive(context, "CUSTOMERID") + "</arok1:ActorId>\n" +
                                        "                                <arok2:Comment>" + commentSTR + "</arok2:Comment>\n" +
                                        "                                <arok2:PromotioniD>" + mSelectedPromotion.getPromoId() + "</arok2:PromotioniD>";

                        PromotionController.getInstance().onClickPromotionAction(context, forComment, METHOD_BODY_FOR_COMMENT, PromotionActivity.this);
                    }
                } else {
                    AppController.getInstance().showSnackbar(mPromotionHost, context.getResources().getString(R.string.INTERNET_ALERT));
                }
                break;
            case R.id.claim_btn:
                if (ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
                    showProgressDialog(context);
                    // free text values are XML-escaped before being placed in the request body
                    String METHOD_BODY_FOR_CLAIM = "<arok1:ActionType>101</arok1:ActionType>\n" +
                            "            <arok1:ActorId>" + AppController.getInstance().sharedRetrive(context, "CUSTOMERID") + "</arok1:ActorId>\n" +
                            "            <arok2:CustomerName>" + TextUtils.htmlEncode(String.valueOf(AppController.getInstance().sharedRetrive(context, "CustomerName"))) + "</arok2:CustomerName>	\n" +
                            "            <arok2:LoyaltyId>" + AppController.getInstance().sharedRetrive(context, "") + "</arok2:LoyaltyId>\n" +
                            "            <arok2:Mobile>" + AppController.getInstance().sharedRetrive(context, "CustomerMobile") + "</arok2:Mobile>\n" +
                            "            <arok2:PromotionName>" + TextUtils.htmlEncode(String.valueOf(mSelectedPromotion.getPromoName())) + "</arok2:PromotionName>\n" +
                            "            <arok2:PromotioniD>" + mSelectedPromotion.getPromoId() + "</arok2:PromotioniD>";
                    // Unlike the comment text, the customer name and promotion name are escaped
                    // with TextUtils.htmlEncode, so an "&" in them becomes "&amp;" and is not
                    // dropped.
                    PromotionController.getInstance().onClickPromotionAction(context, forClaim, METHOD_BODY_FOR_CLAIM, PromotionActivity.this);
                } else {
                    AppController.getInstance().showSnackbar(mPromotionHost, context.getResources().getString(R.string.INTERNET_ALERT));
                }
                break;
            case R.id.reserve_btn:
                if (ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
                    // IsUnReserved is always the opposite of isalreadyReserved. For example, after
                    // a detail load where getAllowUnReserve() is 1, isalreadyReserved is 0, so
                    // IsReserved 0 and IsUnReserved 1 are sent.
                    Integer isAlreadyUnreserved = isalreadyReserved == 1 ? 0 : 1;
                    showProgressDialog(context);
                    String METHOD_BODY_FOR_RESERVE =
                            "<arok1:ActionType>100</arok1:ActionType>\n" +
                                    "                                <arok1:ActorId>" + AppController.getInstance().sharedRetrive(context, "CUSTOMERID") + "</arok1:ActorId>\n" +
                                    "                                <arok2:IsReserved>" + isalreadyReserved + "</arok2:IsReserved>\n" +
                                    "                                <arok2:IsUnReserved>" + isAlreadyUnreserved + "</arok2:IsUnReserved>\n" +
                                    "                                <arok2:PromotioniD>" + mSelectedPromotion.getPromoId() + "</arok2:PromotioniD>";
                    PromotionController.getInstance().onClickPromotionAction(context, forReserve, METHOD_BODY_FOR_RESERVE, PromotionActivity.this);
                } else {
                    AppController.getInstance().showSnackbar(mPromotionHost, context.getResources().getString(R.string.INTERNET_ALERT));
                }
                break;
        }
    }

    /**
     * Left empty, so this callback does nothing here.
     */
    @Override
    public void onActiveMemberApprove(String currentUserId) {

    }
}
