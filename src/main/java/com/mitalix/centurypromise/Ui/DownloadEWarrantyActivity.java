/*
 * Shows the user's e-warranties in a list loaded through EWarrantyController, lets the user narrow
 * it to a date range, and offers three actions on each entry: download the warranty to a PDF,
 * share it, or open feedback. onCreate binds the views, asks for storage write permission, wires
 * the date fields and buttons to onClick, and starts the first unfiltered load. The date picker
 * reports back through OnCalenderClickResult, which keeps fromDate and toDate consistent with each
 * other. The filter button then reloads with that range, and reset reloads with both dates
 * cleared. Row actions arrive from the adapter through the callback methods.
 */
package com.mitalix.centurypromise.Ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitalix.centurypromise.BaseActivity;
import com.mitalix.centurypromise.Controller.EWarrantyController;
import com.mitalix.centurypromise.Model.Pojo.Adapter.EWarrantyAdapter;
import com.mitalix.centurypromise.Model.Pojo.Pojo.EWarranty;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.BlockMultipleClick;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;
import com.mitalix.centurypromise.Utils.Constants;
import com.mitalix.centurypromise.Utils.DatePickerFragment;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Acts as its own click listener, date picker callback and adapter row callback, so the fragments
 * and adapter are given this activity as their listener.
 */
public class DownloadEWarrantyActivity extends BaseActivity implements View.OnClickListener, DatePickerFragment.CalenderCallBack, EWarrantyAdapter.ItemClickListenerCallback {
    @BindView(R.id.eWarrary_host)
    CoordinatorLayout mHost;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.e_warranty_recycler)
    RecyclerView DownloadEWarrantyRecycler;
    EWarrantyAdapter eWarrantyAdapter;
    ArrayList<EWarranty> _eWarranties = new ArrayList<EWarranty>();
    @BindView(R.id.error)
    TextView errorTv;
    @BindView(R.id.filterDisplay)
    LinearLayout mFilterDisplay;
    @BindView(R.id.filter_date_display)
    ConstraintLayout filterDateDisplay;
    @BindView(R.id.fromDateEdt)
    TextView mFromEditDate;
    @BindView(R.id.filterBtn)
    Button mFilterBtn;
    @BindView(R.id.resetBtn)
    Button mResetBtn;
    @BindView(R.id.toDateEdt)
    TextView mToEditDate;
    @BindView(R.id.an_error)
    TextView error;
    /**
     * Chosen dates in the form the date picker hands back. An empty string means no bound, which
     * is what the first load and reset send to the controller.
     */
    private String fromDate = "";
    private String toDate = "";
    Integer transactionType;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays a slide-out transition instead of the default one when leaving.
        overridePendingTransition(R.anim.slide_from_left,
                R.anim.slide_to_right);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow reuses the back path, so it gets the same transition and finishes
        // the activity the same way.
        onBackPressed();
        overridePendingTransition(R.anim.slide_from_left,
                R.anim.slide_to_right);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_e_warranty);
        // Binding must come before anything below touches the annotated fields; until then they
        // are null.
        ButterKnife.bind(this);
        // The inherited context field is read by the listeners and callbacks, so it is assigned
        // before any of them can fire.
        context = this;
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true); //for back button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); //for back button

        }

        // The boolean result is not used here. On API 23 and above this only starts a permission
        // request, and the screen carries on loading either way.
        isStoragePermissionGranted();
        mFromEditDate.setOnClickListener(this);
        mToEditDate.setOnClickListener(this);
        filterDateDisplay.setOnClickListener(this);
        mFilterBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        DownloadEWarrantyRecycler.setHasFixedSize(true);
        DownloadEWarrantyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        DownloadEWarrantyRecycler.setNestedScrollingEnabled(false);
        DownloadEWarrantyRecycler.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        DownloadEWarrantyRecycler.setItemAnimator(new DefaultItemAnimator());
        // The spinner shown here is hidden in the setUpUi callback, on success and failure alike.
        showProgressDialog(context);
        setUpUi();
    }

    /**
     * Loads the list with the current fromDate and toDate, both empty when called from onCreate,
     * and stores the result in _eWarranties. On success the list replaces the error text; on
     * failure the list is hidden and the error text is shown.
     */
    private void setUpUi() {
        EWarrantyController.getInstance().getEWarrantyListCallBack(context,fromDate,toDate , new EWarrantyController.ListEWarrantyCallback() {
            @Override
            public void onListEWarrantyCallback(Boolean isSuccess, ArrayList<EWarranty> eWarrantyArrayList) {
                hideProgressDialog();
                if (isSuccess) {
                    _eWarranties = eWarrantyArrayList;
                    DownloadEWarrantyRecycler.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                    // A new adapter is built for each response rather than updating an existing
                    // one, so each load fully replaces what the list shows.
                    eWarrantyAdapter = new EWarrantyAdapter(eWarrantyArrayList, DownloadEWarrantyActivity.this.context, DownloadEWarrantyActivity.this);
                    DownloadEWarrantyRecycler.setAdapter(eWarrantyAdapter);
                } else {
                    DownloadEWarrantyRecycler.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Toggles the filter panel between VISIBLE and GONE with a slide animation. If the panel is
     * INVISIBLE, neither branch runs and nothing changes.
     */
    public void filterShow(){
        if(mFilterDisplay.getVisibility() == View.VISIBLE){
            mFilterDisplay.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down));
            mFilterDisplay.setVisibility(View.GONE);
        }
        else if(mFilterDisplay.getVisibility() == View.GONE){
            mFilterDisplay.setVisibility(View.VISIBLE);
            mFilterDisplay.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
        }
    }
    @Override
    public void onClick(View v) {
        // Every click, even opening a date picker or toggling the panel, is refused with a
        // snackbar when there is no connection.
        if(!ConnectionAndDialogue.getInstance().checkInternetConnection(context)){
            AppController.getInstance().showSnackbar(mHost,DownloadEWarrantyActivity.this.context.getResources().getString(R.string.INTERNET_ALERT));
            return;
        }
        switch (v.getId()){
            case R.id.fromDateEdt:
                // When BlockMultipleClick.click() returns true the tap is dropped, which keeps
                // rapid taps from opening several pickers or firing several requests.
                if(BlockMultipleClick.click()){
                    return;
                }
                // The action constant tells OnCalenderClickResult which of the two dates the
                // picked value is for.
                DatePickerFragment fromDatePicker = new DatePickerFragment(DownloadEWarrantyActivity.this, Constants.FROMDATE_ACTION);
                fromDatePicker.show(getFragmentManager().beginTransaction(), "DATE PICKER");
                break;
            case R.id.toDateEdt:
                if(BlockMultipleClick.click()){
                    return;
                }
                DatePickerFragment toDatePicker = new DatePickerFragment(DownloadEWarrantyActivity.this, Constants.TODATE_ACTION);
                toDatePicker.show(getFragmentManager().beginTransaction(), "DATE PICKER");
                break;
            case R.id.filter_date_display:
                if(BlockMultipleClick.click()){
                    return;
                }
                filterShow();
                break;
            case R.id.filterBtn:
                if(BlockMultipleClick.click()){
                    return;
                }
                // Filtering needs both ends of the range. With only one picked, the user gets a
                // toast and nothing is reloaded. The panel collapses only after a valid request.
                if (!fromDate.isEmpty() && !toDate.isEmpty()) {
                    callTransactionApi(fromDate,toDate);
                    filterShow();
                }
                else {
                    AppController.getInstance().showToastMSG(context,"Please select date range");
                }

                break;
            case R.id.resetBtn:
                if(BlockMultipleClick.click()){
                    return;
                }
                // Clearing both dates first matters because OnCalenderClickResult compares new
                // picks against these fields, so stale values would reject later choices.
                fromDate = "";
                toDate = "";
                callTransactionApi("","");
                // Restores the placeholder labels in place of the picked dates.
                mFromEditDate.setText(context.getResources().getString(R.string.from_date));
                mToEditDate.setText(context.getResources().getString(R.string.to_date));
                filterShow();
                break;
        }

    }
    @Override
    public void OnCalenderClickResult(String displayDate, String date, Integer actionType) throws ParseException {
        if (actionType == Constants.FROMDATE_ACTION) {
            if (!toDate.isEmpty() && !AppController.getInstance().dateParserToCompare(date)
                    .before(AppController.getInstance().dateParserToCompare(toDate)) &&
                    !date.contains(toDate)) {
                AppController.getInstance().showSnackbar(mHost,context.getResources().getString(R.string.from_date_shouldnt_be_greater_than_to_date));
                return;
            }
            fromDate = date;
            mFromEditDate.setText(displayDate);
            mFromEditDate.setTextColor(context.getResources().getColor(R.color.light_dark));

        }

        // Mirror rule for the to-date: it must be after fromDate, or contain it as text. Otherwise
        // the snackbar is shown and toDate is not changed.
        if (actionType == Constants.TODATE_ACTION) {
            if (!fromDate.isEmpty() && !AppController.getInstance().dateParserToCompare(date).after(AppController.getInstance().dateParserToCompare(fromDate)) && !date.contains(fromDate)) {
                AppController.getInstance().showSnackbar(mHost,"To Date should be greater than From Date");
                return;
            }
            toDate = date;
            mToEditDate.setText(displayDate);
            mToEditDate.setTextColor(context.getResources().getColor(R.color.light_dark));
        }
    }

    /**
     * Reloads the list for the given range and checks connectivity itself, so the reset path is
     * covered too. Unlike setUpUi, it leaves _eWarranties holding the list from the first load.
     */
    private void callTransactionApi(String mDate, String mTillDate) {
        if(!ConnectionAndDialogue.getInstance().checkInternetConnection(context)){
            AppController.getInstance().showSnackbar(mHost,DownloadEWarrantyActivity.this.context.getResources().getString(R.string.INTERNET_ALERT));
            return;
        }
        showProgressDialog(this);
        EWarrantyController.getInstance().getEWarrantyListCallBack(context, mDate, mTillDate, new EWarrantyController.ListEWarrantyCallback() {
            @Override
            public void onListEWarrantyCallback(Boolean isSuccess, ArrayList<EWarranty> eWarrantyArrayList) {
                hideProgressDialog();
                if (isSuccess) {
                    DownloadEWarrantyRecycler.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                    eWarrantyAdapter = new EWarrantyAdapter(eWarrantyArrayList, DownloadEWarrantyActivity.this.context, DownloadEWarrantyActivity.this);
                    DownloadEWarrantyRecycler.setAdapter(eWarrantyAdapter);
                } else {
                    DownloadEWarrantyRecycler.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onDownloadClickListener(EWarranty eWarranty) {
        showProgressDialog(context);
        EWarrantyController.getInstance().onDownloadEwarranty(context,eWarranty.getEWarrantyID(),eWarranty.getProductId(), new EWarrantyController.DownloadEWaranty() {
            @Override
            public void onDownloadEWaranty(Boolean isSuccess, String s,String responseMsg) {
                hideProgressDialog();
                if (isSuccess) {
                    AppController.getInstance().hideProgressDialog();
                    pdfCreationFromBase64(eWarranty.getProductName(), s,0);
                }else {
                    AppController.getInstance().hideProgressDialog();
                    Toast.makeText(DownloadEWarrantyActivity.this, responseMsg, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onActiveMemberApprove(String currentUserId) {
    }


    @Override
    public void onShareClickListener(EWarranty eWarranty) {
        showProgressDialog(context);
        EWarrantyController.getInstance().onDownloadEwarranty(context,eWarranty.getEWarrantyID(),eWarranty.getProductId(), new EWarrantyController.DownloadEWaranty() {
            @Override
            public void onDownloadEWaranty(Boolean isSuccess, String s,String responseMsg) {
                hideProgressDialog();
                if (isSuccess) {
                    AppController.getInstance().hideProgressDialog();
                    // Same fetch as download, but with a last argument of 1, and the returned Uri
                    // is used; a null Uri ends the share without showing anything.
                    Uri uri = pdfCreationFromBase64(eWarranty.getProductName(), s,1);
                    if (uri == null) return;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // From Android N, the receiving app needs FLAG_GRANT_READ_URI_PERMISSION to
                    // open the shared Uri. Older versions send the same stream and type without
                    // it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("application/pdf");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    else {
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("application/pdf");
                    }
                    startActivity(Intent.createChooser(intent, "E-Warranty share"));

                }else {
                    AppController.getInstance().hideProgressDialog();
                    Toast.makeText(DownloadEWarrantyActivity.this, responseMsg, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onFeedbackClickListener(EWarranty eWarranty) {
        // Passing the whole EWarranty as an extra requires it to be Parcelable or Serializable,
        // and the receiving screen must read it under the key EWarrantyProduct.
        startActivity(new Intent(context, FeedbackActivity.class).putExtra("EWarrantyProduct",eWarranty));
    }

    /**
     * Returns true when writing to external storage is already allowed, or when the device is
     * below API 23, where permissions are granted at install. Otherwise it starts the system
     * request with request code 1 and returns false at once, because the user's answer arrives
     * later.
     */
    public  boolean isStoragePermissionGranted() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG","Permission is granted");
                return true;
            } else {
                Log.v("TAG","Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {  //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG","Permission is granted");
            return true;
        }

    }

}
