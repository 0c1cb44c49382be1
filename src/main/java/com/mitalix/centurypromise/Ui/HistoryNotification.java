/*
 * Loads the user's notification history through PromotionController and lists it in a
 * RecyclerView, hiding the list and showing an error text when the request fails. Tapping a row
 * sends a read request with that row's campaign id. Swiping a row removes it from the adapter and
 * then sends a delete request, whose result is reported in a snackbar. All three requests take the
 * same PromotionController.NotificationCallback, and each implementation here acts only in the
 * method that matches its own request. onCreate binds the views before it starts the request and
 * attaches the swipe handler, since both use the bound recycler.
 */
package com.mitalix.centurypromise.Ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.mitalix.centurypromise.BaseActivity;
import com.mitalix.centurypromise.Controller.PromotionController;
import com.mitalix.centurypromise.Model.Pojo.Adapter.NotificationAdapter;
import com.mitalix.centurypromise.Model.Pojo.Pojo.NotificationHistory;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.EndlessRecyclerViewScrollListener;
import com.mitalix.centurypromise.Utils.SwipeToDeleteCallback;

import java.util.ArrayList;

public class HistoryNotification extends BaseActivity {
    @BindView(R.id.loyalty_prog_recycler)
    RecyclerView mVocherRecycler;
    Context context;
    NotificationAdapter notificationAdapter;
    @BindView(R.id.host)
    CoordinatorLayout mHost;
    int startIndex = 1, pageLimit = 20;
    private EndlessRecyclerViewScrollListener scrollListener;
    private LinearLayoutManager mCommonLayoutManager;
    @BindView(R.id.error_txt)
    TextView mError_txt;
    Boolean listFull = false, isLoaded = false;

    @Override
    public void onActiveMemberApprove(String currentUserId) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_notification);
        context = this;
        ButterKnife.bind(HistoryNotification.this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(context.getResources().getString(R.string.notification));
        }
        mCommonLayoutManager = new LinearLayoutManager(this);
        mVocherRecycler.setLayoutManager(mCommonLayoutManager);
        // The progress dialog opened here is closed in both branches of onNotificationResponse, so
        // it stays up until the history request answers.
        AppController.getInstance().showProgressDialog(HistoryNotification.this);
        // Only onNotificationResponse is used for this request; the delete and read methods of the
        // shared callback interface stay empty.
        PromotionController.getInstance().notificationHistory(this, new PromotionController.NotificationCallback() {
            @Override
            public void onNotificationResponse(Boolean status, ArrayList<NotificationHistory> mList) {
                if (status) {
                    // The adapter is built only on success, from the returned list, and each tap
                    // forwards the tapped row's campaign id to readNotification.
                    notificationAdapter = new NotificationAdapter(HistoryNotification.this, mList, new NotificationAdapter.ItemClicked() {
                        @Override
                        public void itemclicks(NotificationHistory bean) {
                            readNotification(bean.getsMSCampaignId());
                        }
                    });
                    mVocherRecycler.setAdapter(notificationAdapter);
                    AppController.getInstance().hideProgressDialog();
                } else {
                    // On failure no adapter is set; the list is hidden and the error text takes
                    // its place.
                    mVocherRecycler.setVisibility(View.GONE);
                    mError_txt.setVisibility(View.VISIBLE);
                    AppController.getInstance().hideProgressDialog();
                }
            }

            @Override
            public void onNotificationDelete(Boolean status) {

            }

            @Override
            public void onNotificationRead(Boolean status) {

            }
        });

        // This is attached right after the request starts, while the adapter may still be unset; a
        // swipe needs a visible row, and rows appear only once the adapter is set.
        enableSwipeToDeleteAndUndo();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through onBackPressed, so it closes the screen the same way
        // as the back key.
        onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

    }

    private void enableSwipeToDeleteAndUndo() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                final int position = viewHolder.getAdapterPosition();
                // The item is read before removeItem, because after removal the same index refers
                // to the next row.
                final NotificationHistory item = notificationAdapter.getData().get(position);
                // The row leaves the list at once, before the server answers; the delete result
                // only chooses which snackbar text appears.
                notificationAdapter.removeItem(position);
                deleteNotification(item.getsMSCampaignId());
            }
        };

        // ItemTouchHelper turns swipe gestures on the recycler into calls to onSwiped above.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(mVocherRecycler);
    }

    public void deleteNotification(String mId) {
        PromotionController.getInstance().deleteNotification(this, mId, new PromotionController.NotificationCallback() {
            @Override
            public void onNotificationResponse(Boolean status, ArrayList<NotificationHistory> mList) {

            }

            @Override
            public void onNotificationDelete(Boolean status) {
                // A true status shows notification_alert and anything else shows notification_msg,
                // both as long snackbars on the coordinator host.
                if (status)
                    Snackbar.make(mHost, context.getResources().getString(R.string.notification_alert), Snackbar.LENGTH_LONG).show();
                else
                    Snackbar.make(mHost, context.getResources().getString(R.string.notification_msg), Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onNotificationRead(Boolean status) {

            }
        });
    }

    public void readNotification(String mId) {
        PromotionController.getInstance().readNotification(this, mId, new PromotionController.NotificationCallback() {
            @Override
            public void onNotificationResponse(Boolean status, ArrayList<NotificationHistory> mList) {

            }

            @Override
            public void onNotificationDelete(Boolean status) {

            }

            @Override
            public void onNotificationRead(Boolean status) {
                if (status) {

                }
            }
        });
    }
}
