/*
 * Lists scanned batch entries handed over by the caller and lets the user generate an e-warranty
 * for a product from that list. onCreate takes the list from the intent, sets up the RecyclerView
 * and calls setPendingData. setPendingData tallies entries per product id and gives the list to
 * GenerateEWarrantyAdapter. A click reported by the adapter goes through onClickListener, which
 * may first ask for customer details, and then GeneratEWarrary sends the request through
 * GenerateEWarrantyControler. Back and Up ask for confirmation before restarting at
 * DashboardActivity.
 */
package com.mitalix.centurypromise.Ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitalix.centurypromise.BaseActivity;
import com.mitalix.centurypromise.Controller.GenerateEWarrantyControler;
import com.mitalix.centurypromise.Model.Pojo.Adapter.GenerateEWarrantyAdapter;
import com.mitalix.centurypromise.Model.Pojo.Pojo.GetCustomerData;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.RoomDatabase.BatchTabel;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;
import com.vmb.scanner.Scanner;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class GenerateEWarrantyActivity extends BaseActivity implements GenerateEWarrantyAdapter.OnItemClickListener {

    Context context;
    String msg;
    GenerateEWarrantyAdapter generateEWarrantyAdapter;
    @BindView(R.id.generate_e_warranty_recycler)
    RecyclerView generateEWarrantyRecyclerview;
    @BindView(R.id.error_tv)
    TextView errorTv;
    /**
     * Starts empty so onBackPressed and setPendingData still work when the intent has no list
     * extra.
     */
    ArrayList<BatchTabel> batchTabelArrayList = new ArrayList<>();

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        return true;
    }

    @Override
    public void onBackPressed() {
        // The wording warns about unfinished work while entries remain. super.onBackPressed is not
        // called in this method, so the screen closes only through the Yes path.
        if (batchTabelArrayList.size() > 0) {
            msg = "Are you sure want to exit without generating E-Warranty ?";

        } else {
            msg = "Are you sure want to exit ?";
        }
        ConnectionAndDialogue.getInstance().setAlertMessage(context, true, "", msg, new ConnectionAndDialogue.CallBackAlert() {
            @Override
            public void onAlertResponse() {
                Intent intent = new Intent(context, DashboardActivity.class);
                startActivity(intent);
                // finishAffinity ends this activity and those below it in the task, so Back from
                // the dashboard does not return here.
                finishAffinity();
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }

            @Override
            public void onAlertResposneNo() {
                // Choosing No calls Scanner.INSTANCE.resumeScan and stays on this screen.
                Scanner.INSTANCE.resumeScan();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_e_warranty);

        ButterKnife.bind(this);

        context = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent() != null && getIntent().hasExtra("batchTabelArrayList")) {

            // Replaces the empty initial list, which stays when the extra is absent.
            batchTabelArrayList = (ArrayList<BatchTabel>) getIntent().getSerializableExtra("batchTabelArrayList");
        }

        generateEWarrantyRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        generateEWarrantyRecyclerview.setNestedScrollingEnabled(false);
        generateEWarrantyRecyclerview.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        generateEWarrantyRecyclerview.setItemAnimator(new DefaultItemAnimator());

        setPendingData();
    }

    private void setPendingData() {

        // Counts entries per product id. setCount is called only on the first entry of each
        // product, and every such entry holds the same map, which keeps changing afterwards.
        // Example: ids A, A, B give the map {A=2, B=1}, and entries 0 and 2 both see those final
        // counts.
        HashMap<String, Integer> map = new HashMap<>();

        // The cast intent extra can be null, so the tally is skipped in that case.
        if (batchTabelArrayList != null) {
            for (int i = 0; i < batchTabelArrayList.size(); i++) {
                if (!map.containsKey(batchTabelArrayList.get(i).getProductId())) {
                    map.put(batchTabelArrayList.get(i).getProductId(), 1);
                    batchTabelArrayList.get(i).setCount(map);

                } else {
                    int x = map.get(batchTabelArrayList.get(i).getProductId());
                    map.put(batchTabelArrayList.get(i).getProductId(), ++x);
                }
            }
        }

        // The adapter is given this activity's list object itself, so changes to that list show
        // after notifyDataSetChanged.
        generateEWarrantyAdapter = new GenerateEWarrantyAdapter(batchTabelArrayList, context, GenerateEWarrantyActivity.this);
        generateEWarrantyRecyclerview.setAdapter(generateEWarrantyAdapter);
    }

    @Override
    public void onActiveMemberApprove(String currentUserId) {

    }

    @Override
    public void onClickListener(ArrayList<BatchTabel> batchTabelArrayList, String productId, String Name, int count) {

        // Unless the stored CustomerTypeID is "3" or "6", the customer's name, mobile and email
        // are asked for first. The warranty request then starts only from that dialog's callback.
        // For those two types, null customer data is sent straight away.
        if (!AppController.getInstance().sharedRetrive(context, "CustomerTypeID").equalsIgnoreCase("3") && !AppController.getInstance().sharedRetrive(context, "CustomerTypeID").equalsIgnoreCase("6")) {

            ConnectionAndDialogue.getInstance().GetCustomerData(context, new ConnectionAndDialogue.CallGetCustomerData() {
                @Override
                public void onCallGetCustomerData(String customerName, String mobileNumber, String email) {

                    GetCustomerData getCustomerData = new GetCustomerData();
                    getCustomerData.setEmail(email);
                    getCustomerData.setMobileNumber(mobileNumber);
                    getCustomerData.setName(customerName);
                    GeneratEWarrary(batchTabelArrayList, productId, Name, count, getCustomerData);
                }
            });
        } else
            GeneratEWarrary(batchTabelArrayList, productId, Name, count, null);

    }

    private void GeneratEWarrary(ArrayList<BatchTabel> batchTabelArrayList, String productId, String Name, int count, GetCustomerData getCustomerData) {

        // Closed as the first step of the callback, whether generation succeeded or not.
        showProgressDialog(context);
        GenerateEWarrantyControler.getInstance().onGenerateEWarranty(context, getCustomerData, batchTabelArrayList, productId, Name, new GenerateEWarrantyControler.GenerateEWarrantyCallback() {
            @Override
            public void onGenerateEWarrantyCallback(Boolean response) {

                hideProgressDialog();
                if (response) {
                    setAlertMessage(context, "E-warranty generated successfully. You can download the E-Warranty in Download E-warranty section.", new CallBackAlert() {
                        @Override
                        public void onAlertResponse() {
                            // Checks the activity's own list rather than the parameter: it
                            // refreshes the screen while entries remain and returns to the
                            // dashboard when the list is empty.
                            if (GenerateEWarrantyActivity.this.batchTabelArrayList.size() > 0) {
                                generateEWarrantyAdapter.notifyDataSetChanged();
                            } else {
                                Intent intent = new Intent(context, DashboardActivity.class);
                                startActivity(intent);
                                finishAffinity();
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        }
                    });
                } else
                    Toast.makeText(context, getResources().getString(R.string.something_went_wrong_please_try_after_sometime), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
