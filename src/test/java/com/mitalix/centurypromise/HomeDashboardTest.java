/*
 * Drives the dashboard under Robolectric for a logged-in member, an unverified member and a guest.
 * It checks the header texts, the unread count, the banner carousel, the screen each tile and
 * drawer entry starts, and logout. Each test writes the login prefs first and then builds the
 * screen through dashboard(), which waits until no progress dialog remains, so the assertions see
 * the screen after the replies have been handled. The static helpers login, loaded, busy and shown
 * are reused by the other home and scan tests through static imports.
 */
package com.mitalix.centurypromise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.leo.simplearcloader.SimpleArcDialog;
import com.mitalix.centurypromise.Ui.ChangePasswordActivity;
import com.mitalix.centurypromise.Ui.DashboardActivity;
import com.mitalix.centurypromise.Ui.DownloadEWarrantyActivity;
import com.mitalix.centurypromise.Ui.FeedbackActivity;
import com.mitalix.centurypromise.Ui.HistoryNotification;
import com.mitalix.centurypromise.Ui.ProfileActivity;
import com.mitalix.centurypromise.Ui.PromotionActivity;
import com.mitalix.centurypromise.Ui.Registration_LoginActivity;
import com.mitalix.centurypromise.Ui.ScanActivity;
import com.synnapps.carouselview.CarouselView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home jobs 1 and 2: the dashboard of a member and of a guest. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest extends AppTestSupport {

    /** The prefs a member's login leaves (LoginController): ISLOGIN, CUSTOMERID, the mobile under "". */
    static void login(String id, String mobile) {
        // ISLOGIN "1" puts the screens in member mode; the guest tests set it to "0" together with
        // GUESTlOGIN "1" instead.
        pref("ISLOGIN", "1");
        pref("CUSTOMERID", id);
        pref("", mobile);
        pref("CustomerName", "Ravi Kumar");
        pref("CustomerMobile", mobile);
    }

    /** Waits for Glide's request on the view to end; true when the image came from the server. */
    static boolean loaded(ImageView view) {
        await("an image", () -> {
            // Glide keeps its current request in the view's tag under this id; the tag stays null
            // until a request is attached, so the wait goes on until then.
            Request r = (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            return r != null && !r.isRunning();
        });
        // After the wait the request is no longer running, so isComplete tells a finished load
        // (true) from a failed or cleared one (false).
        return ((Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete();
    }

    /** True while a progress dialog blocks the screen. */
    static boolean busy() {
        // Only the library's arc progress dialog counts, and only while it is showing; an alert
        // left open does not make the screen busy.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof SimpleArcDialog && d.isShowing()) return true;
        return false;
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE; throws NullPointerException if the activity's
     * layout has no view with that id.
     */
    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** A finger's tap on the middle of the view: it reaches whichever child shows there. */
    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        // Idling the main looper runs whatever the down/up pair posted, such as a click, so
        // callers can check the started activity right afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DashboardActivity dashboard() {
        // setup() takes the activity through create, start, resume and visible in one call.
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        await("the dashboard's replies", () -> !busy());
        return a;
    }

    @Test
    public void memberSeesProfileUnreadCountAndBanners() {
        login("1001", "9876543210");
        // Gives the second banner a link; a tap on the first page is expected to start nothing, as
        // asserted below.
        server.data.banners.get(1)[1] = "https://offers.example/monsoon";
        DashboardActivity a = dashboard();
        // The count view turns visible only once the unread number is known, so the test waits for
        // that before reading its text.
        await("the unread count", () -> shown(a, R.id.notification_count) == View.VISIBLE);
        assertEquals("Welcome Ravi Kumar", text(a, R.id.name_txt));
        assertEquals("Pune", text(a, R.id.tier_txt));
        assertEquals("9876543210", text(a, R.id.loyaltyId_txt));
        assertEquals("Hi Ravi Kumar", text(a, R.id.navi_header_name));
        assertEquals("1", text(a, R.id.notification_count));
        CarouselView carousel = a.findViewById(R.id.carouselView);
        // Two banners in the server data give two carousel pages.
        await("the banners", () -> carousel.getChildCount() == 2);
        assertTrue(loaded((ImageView) carousel.getChildAt(0)));
        touch(carousel);
        assertNull(started(a));
        // Moving the clock three seconds flips the carousel from page 0 to page 1, which the
        // visibility checks confirm before the second tap.
        later(3000);
        assertEquals(View.INVISIBLE, carousel.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, carousel.getChildAt(1).getVisibility());
        assertTrue(loaded((ImageView) carousel.getChildAt(1)));
        touch(carousel);
        // The tap now lands on page 1 and opens its link as the intent's data.
        assertEquals("https://offers.example/monsoon", started(a).getDataString());
        // Three more seconds wrap from the last page back to page 0.
        later(3000);
        assertEquals(View.VISIBLE, carousel.getChildAt(0).getVisibility());
        // The registration/login drawer entry is removed from the layout for a member.
        assertEquals(View.GONE, shown(a, R.id.d_registration_login));
    }

    @Test
    public void tilesAndDrawerEntriesOpenTheirScreens() {
        login("1001", "9876543210");
        DashboardActivity a = dashboard();
        // Each row holds the view id to tap, the activity it must start, and the "barCode" extra
        // it must carry: "0" for the scan entries, "1" for the upload entry, and null where no
        // extra is sent.
        Object[][] entries = {
                {R.id.scann_content, ScanActivity.class, "0"}, {R.id.d_scan_qr_code, ScanActivity.class, "0"},
                {R.id.upload_bar_code, ScanActivity.class, "1"}, {R.id.download_content, DownloadEWarrantyActivity.class, null},
                {R.id.d_download_e_warranty, DownloadEWarrantyActivity.class, null}, {R.id.let_us_know_feedback, FeedbackActivity.class, null},
                {R.id.d_feedback, FeedbackActivity.class, null}, {R.id.d_profile, ProfileActivity.class, null},
                {R.id.offer_and_promotion, PromotionActivity.class, null}, {R.id.d_change_password, ChangePasswordActivity.class, null},
                {R.id.notifications, HistoryNotification.class, null}};
        for (Object[] e : entries) {
            tap(a.findViewById((int) e[0]));
            Intent next = started(a);
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            assertEquals(e[2], next.getStringExtra("barCode"));
        }
        // Terms and conditions open in place: the host view shows and the dashboard content hides,
        // and back restores the content instead of leaving the screen.
        tap(a.findViewById(R.id.d_terms_conditions));
        assertEquals(View.VISIBLE, shown(a, R.id.TC_host));
        assertEquals(View.GONE, shown(a, R.id.dash_content));
        a.onBackPressed();
        assertEquals(View.VISIBLE, shown(a, R.id.dash_content));

        // Logout starts the landing screen with the task cleared, resets ISLOGIN to "0" and
        // CUSTOMERID to empty, and finishes the dashboard.
        tap(a.findViewById(R.id.d_Logout));
        Intent next = started(a);
        assertEquals(Registration_LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("0", pref("ISLOGIN"));
        assertEquals("", pref("CUSTOMERID"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void unverifiedMemberIsAlertedAndSentToTheLandingScreen() {
        // The server data holds customer 1004 in the enrolled-but-not-verified state, whose alert
        // text is checked below.
        login("1004", "9876543213");
        DashboardActivity a = dashboard();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.ENROLLED_NOT_ACTIVE_NOT_VERIFIED), ((TextView) alert.findViewById(R.id.textDialog)).getText().toString());
        // Confirming the alert logs the member out and returns to the landing screen.
        alert.findViewById(R.id.textOk).performClick();
        assertEquals(Registration_LoginActivity.class.getName(), started(a).getComponent().getClassName());
        assertEquals("0", pref("ISLOGIN"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void guestSeesTheGuestLayoutUnblocked() {
        pref("ISLOGIN", "0");
        pref("GUESTlOGIN", "1");
        pref("CUSTOMERID", "0");
        DashboardActivity a = dashboard();
        // A guest must not be left behind a progress dialog once the screen has settled.
        assertFalse(busy());
        assertEquals("Welcome Guest", text(a, R.id.name_txt));
        assertEquals("Hi Guest", text(a, R.id.navi_header_name));
        // Member-only entries are GONE, but the notification bell is only INVISIBLE, so it keeps
        // its place in the layout.
        for (int id : new int[] {R.id.d_profile, R.id.offer_and_promotion, R.id.d_download_e_warranty, R.id.d_change_password, R.id.download_content})
            assertEquals(View.GONE, shown(a, id));
        assertEquals(View.INVISIBLE, shown(a, R.id.notifications));
        assertEquals(View.VISIBLE, shown(a, R.id.d_registration_login));
        // Banners load for guests too.
        await("the banners", () -> ((CarouselView) a.findViewById(R.id.carouselView)).getChildCount() == 2);
        tap(a.findViewById(R.id.d_registration_login));
        assertEquals(Registration_LoginActivity.class.getName(), started(a).getComponent().getClassName());
    }
}
