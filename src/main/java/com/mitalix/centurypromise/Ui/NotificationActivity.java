/*
 * Decides where a tapped push notification leads: it parses an action type, a user action ID and
 * an item ID from the launching intent's string extras, then starts one screen and finishes
 * itself. A user whose stored login flag lacks "1" goes to the splash screen, with none of the
 * notification data passed on. A logged-in user is routed by action type to one of four open*
 * helpers, each of which switches on the user action ID, or straight to the dashboard for any
 * other type. When a helper starts nothing, onCreate sends the user to the dashboard.
 */
package com.mitalix.centurypromise.Ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;

public class NotificationActivity extends AppCompatActivity {

    /**
     * Expected values of the ActionType extra; any other value, including the 0 left by a failed
     * parse, takes the default branch to the dashboard.
     */
    public static final int CATALOGUE_ACTION_TYPE = 100;
    public static final int PROMOTION_ACTION_TYPE = 101;
    public static final int HistoryNotification_TYPE = 102;
    public static final int Query_TYPE = 103;
    /**
     * Set once in onCreate and read afterwards by the open* helpers; mPushCatId is only used for a
     * single promotion.
     */
    int page, mUserActionId, mPushCatId;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        Intent mIntent = getIntent();
        context = this;
        if (mIntent != null) {
            try {
                page = Integer.parseInt(mIntent.getStringExtra("ActionType"));
                mUserActionId = Integer.parseInt(mIntent.getStringExtra("PushUserActionID"));
                mPushCatId = Integer.parseInt(mIntent.getStringExtra("id"));
            } catch (NumberFormatException e) {
                // A missing or non-numeric extra leaves its value, and those after it, at 0
            }
        }

        // Login state is a stored string, and any value containing "1" counts as logged in.
        if (AppController.getInstance().sharedRetrive(this, "ISLOGIN").contains("1")) {

            // Example: ActionType "101" with PushUserActionID "2" reaches openPromotionModel and
            // opens the promotion list.
            switch (page) {
                case CATALOGUE_ACTION_TYPE:
                    openProductCatalogueModel();
                    break;
                case PROMOTION_ACTION_TYPE:
                    openPromotionModel();
                    break;

                case HistoryNotification_TYPE:
                    openHistoryNotification();
                    break;

                case Query_TYPE:
                    openQueryChat();
                    break;

                default:
                    // General Redirection
                    Intent intent = new Intent(this, DashboardActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    finish();
                    break;
            }
            // A user action that opens nothing takes the general redirection
            if (!isFinishing()) {
                // Without this, for instance ActionType 100 with user action 2 or 3 would leave
                // this activity open on its own layout.
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
            }

        } else {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            finish();
        }
    }

    private void openQueryChat() {
        // Only user action 1 navigates; 2, 3 and other values return without finishing, leaving
        // the dashboard fallback in onCreate to act.
        switch (mUserActionId) {
            case 1:
                Intent intent = new Intent(NotificationActivity.this, DashboardActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
                break;
            case 2:
                break;
            case 3:
                break;
        }
    }

    private void openHistoryNotification() {
        // Action 1 opens the dashboard, and 2 and 3 open the notification history; any other value
        // is left to the fallback in onCreate.
        switch (mUserActionId) {
            case 1:
                Intent intent = new Intent(NotificationActivity.this, DashboardActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
                break;
            case 2:
                intent = new Intent(NotificationActivity.this, HistoryNotification.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
                break;

            case 3:
                // Connectivity is checked, yet both outcomes open the same history screen without
                // extras.
                if (!ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
                    intent = new Intent(this, HistoryNotification.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    finish();
                } else {
                    intent = new Intent(this, HistoryNotification.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    finish();
                }
                break;
        }
    }

    private void openProductCatalogueModel() {
        // Only action 1 navigates here; the other values rely on the fallback in onCreate.
        switch (mUserActionId) {
            case 1:
                Intent intent = new Intent(NotificationActivity.this, DashboardActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
                break;
            case 2:
                //Not required
                break;
            case 3:
                //Not required
                break;
        }
    }

    private void openPromotionModel() {
        // Action 1 opens the dashboard, 2 the promotion list, and 3 a promotion that depends on
        // connectivity; other values fall back to the dashboard.
        switch (mUserActionId) {
            case 1:
                Intent intent = new Intent(NotificationActivity.this, DashboardActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
                break;
            case 2:
                intent = new Intent(NotificationActivity.this, PromotionActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
                break;
            case 3:
                // Offline, the promotion list opens without an ID; the single-promotion branch
                // below needs a connection.
                if (!ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
                    intent = new Intent(this, PromotionActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    finish();

                } else {
                    // Open the single promotion by ID

                    intent = new Intent(this, PromotionActivity.class);
                    // The ID goes back out as a string: an id extra of "42" is parsed to 42 and
                    // sent as "42", and an id that failed to parse is sent as "0".
                    intent.putExtra("PROMOTION_ID", "" + mPushCatId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    finish();
                }
                break;
        }
    }
}
