/*
 * Feeds data messages straight into the messaging service, then checks the notification it posts
 * and where a tap on it leads. push() builds a RemoteMessage with action type, user action, id,
 * title, text and image url. It passes the message to onMessageReceived on one service instance
 * kept for the test, and reads back the notification posted under id 1. tapped() opens the
 * activity saved in the notification's content intent and returns the intent that activity
 * started. The route depends on the login pref and on the action type and user action pair.
 */
package com.mitalix.centurypromise;

import static com.mitalix.centurypromise.HomeDashboardTest.login;
import static com.mitalix.centurypromise.HomeDashboardTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.mitalix.centurypromise.Ui.DashboardActivity;
import com.mitalix.centurypromise.Ui.HistoryNotification;
import com.mitalix.centurypromise.Ui.PromotionActivity;
import com.mitalix.centurypromise.Ui.SplashScreenActivity;
import com.mitalix.centurypromise.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home job 5: a push message becomes a notification whose tap routes through NotificationActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomePushTest extends AppTestSupport {

    /**
     * Created by the first push and reused, so every push in a test goes through the same service.
     */
    private MyFirebaseMessagingService service;

    /** Delivers a data message as Firebase would and returns the notification it posted. */
    private Notification push(String actionType, String userAction, String id, String imageUrl) {
        if (service == null) service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender@gcm.googleapis.com")
                .addData("ActionType", actionType).addData("PushUserActionID", userAction).addData("id", id)
                .addData("title", "Monsoon Offer").addData("big_text", "Buy 10 sheets and get 1 free")
                .addData("image_url", imageUrl).build());
        // Each push is read back under id 1, so a later push replaces the earlier one and this
        // returns the latest.
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    /** Taps the notification: NotificationActivity opens with its intent; returns where it routed. */
    private Intent tapped(Notification n) {
        // getSavedIntent gives the intent wrapped by the PendingIntent; opening it runs the
        // routing activity, and its single start is the route.
        Activity router = open(shadowOf(n.contentIntent).getSavedIntent());
        return started(router);
    }

    @Test
    public void pushPostsTheNotificationAndItsTapOpensThePromotion() {
        login("1001", "9876543210");
        Notification n = push("101", "3", "1", "http://loyalty-portal.example/Uploads/notice.png");
        assertEquals("CPC_001", n.getChannelId());
        assertEquals("Monsoon Offer", n.tickerText.toString());
        // The body is a RemoteViews layout, so it is inflated into a throwaway FrameLayout to read
        // the description view.
        View shown = n.contentView.apply(service, new FrameLayout(service));
        assertEquals("Buy 10 sheets and get 1 free", ((TextView) shown.findViewById(R.id.description)).getText().toString());
        assertNotNull("the image fetched through server.url", n.getLargeIcon());

        Intent next = tapped(n);
        assertEquals(PromotionActivity.class.getName(), next.getComponent().getClassName());
        // The promotion id travels as the PROMOTION_ID extra, and the promotion screen opens its
        // detail for it.
        assertEquals("1", next.getStringExtra("PROMOTION_ID"));
        PromotionActivity promotion = open(next);
        await("the pushed promotion", () -> shown(promotion, R.id.prom_pop) == View.VISIBLE);
        assertEquals("Monsoon Offer", text(promotion, R.id.prom_txt_title));

        // A new token is stored in the PUSH_TOKEN pref.
        service.onNewToken("token-42");
        assertEquals("token-42", pref("PUSH_TOKEN"));
    }

    @Test
    public void tapRoutesByActionTypeAndUserAction() {
        login("1001", "9876543210");
        // A bare file name without a server address still yields a large icon.
        assertNotNull(push("100", "1", "5", "notice.png").getLargeIcon());
        // An empty image url, and a missing action type, both still route to the dashboard.
        assertEquals(DashboardActivity.class.getName(), tapped(push("100", "1", "5", "")).getComponent().getClassName());
        assertEquals(DashboardActivity.class.getName(), tapped(push(null, "1", "5", "notice.png")).getComponent().getClassName());
        // Each row gives an action type, a user action and the screen the tap must open; user
        // action "1" and the unknown type "7" go to the dashboard.
        Object[][] routes = {{"101", "1", DashboardActivity.class}, {"101", "2", PromotionActivity.class},
                {"102", "1", DashboardActivity.class}, {"102", "2", HistoryNotification.class},
                {"102", "3", HistoryNotification.class}, {"103", "1", DashboardActivity.class}, {"7", "1", DashboardActivity.class}};
        for (Object[] r : routes) {
            Intent next = tapped(push((String) r[0], (String) r[1], "2", ""));
            assertEquals(r[0] + "/" + r[1], ((Class<?>) r[2]).getName(), next.getComponent().getClassName());
            // None of these routes may add PROMOTION_ID; only the "101"/"3" push above carries it.
            assertNull(next.getStringExtra("PROMOTION_ID"));
        }
        // A missing id still routes.
        assertEquals(DashboardActivity.class.getName(), tapped(push("103", "1", null, "")).getComponent().getClassName());
        // Logged out, the tap goes to the splash screen whatever the pair would otherwise pick.
        pref("ISLOGIN", "0");
        assertEquals(SplashScreenActivity.class.getName(), tapped(push("101", "3", "1", "")).getComponent().getClassName());
    }
}
