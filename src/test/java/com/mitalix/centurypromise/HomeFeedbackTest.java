/*
 * Drives the feedback screen for a member and for a guest: each picks a product, rates it and
 * writes a text, and the record stored in the server data is checked field by field. It also
 * covers the validation alerts, and the offline and failed-product-list cases. feedback() builds
 * the screen and waits for the product list's progress dialog to close. submit() fills the form
 * and taps. thanked() waits for both the stored record and the thank-you alert, then confirms the
 * alert.
 */
package com.mitalix.centurypromise;

import static com.mitalix.centurypromise.HomeDashboardTest.busy;
import static com.mitalix.centurypromise.HomeDashboardTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.mitalix.centurypromise.Model.Pojo.Pojo.CommonSpinner;
import com.mitalix.centurypromise.Ui.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Data.Ticket;

/** Home job 6: feedback on a product, from a member and from a guest. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedbackTest extends AppTestSupport {

    private FeedbackActivity feedback() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        await("the product list", () -> !busy());
        return a;
    }

    /** Picks the spinner row, gives the stars, types the text and taps submit. */
    private static void submit(FeedbackActivity a, int product, int stars, String text) {
        ((Spinner) a.findViewById(R.id.product_spnr)).setSelection(product);
        ((RatingBar) a.findViewById(R.id.rating_bar)).setRating(stars);
        ((EditText) a.findViewById(R.id.feedback_text)).setText(text);
        tap(a.findViewById(R.id.submit_feedback));
    }

    /** The latest dialog's alert text; "" while the latest is the progress dialog (the reply is still on its way). */
    private static String alert() {
        // Throws NullPointerException while no dialog has been shown at all; thanked() checks for
        // that before calling.
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.textDialog);
        return text == null ? "" : text.getText().toString();
    }

    private Ticket thanked(FeedbackActivity a) {
        // Both waits are needed, because the record can be stored before the reply reaches the
        // screen.
        await("the ticket", () -> server.data.tickets.size() == 1);
        await("the thank-you alert", () -> ShadowDialog.getLatestDialog() != null && alert().startsWith("Thank you for your valuable feedback"));
        Dialog thanks = ShadowDialog.getLatestDialog();
        // Confirming the thank-you alert finishes the feedback screen.
        thanks.findViewById(R.id.textOk).performClick();
        assertTrue(a.isFinishing());
        // Exactly one record is expected, so index 0 is the one just submitted.
        return server.data.tickets.get(0);
    }

    @Test
    public void memberFeedbackIsStoredAsATicket() {
        login("1001", "9876543210");
        pref("Customer_Email", "ravi@example.com");
        FeedbackActivity a = feedback();
        Spinner products = a.findViewById(R.id.product_spnr);
        // The spinner holds one prompt row ahead of the server's products, so row n is the n-th
        // product; row 2 is the product whose id 102 is asserted below.
        assertEquals(server.data.products.size() + 1, products.getCount());
        assertEquals("Select Product", ((CommonSpinner) products.getItemAtPosition(0)).getName());
        assertEquals("Plywood 12mm", ((CommonSpinner) products.getItemAtPosition(2)).getName());

        // The ampersand checks that the text reaches the server unchanged.
        submit(a, 2, 4, "Good finish & strong");
        Ticket t = thanked(a);
        assertEquals("1001", t.actorId);
        assertEquals(102, t.productId);
        assertEquals(4, t.rating);
        assertEquals("Good finish & strong", t.details);
        // The member's loyalty id is the mobile given at login.
        assertEquals("9876543210", t.loyaltyId);
        assertEquals("ravi@example.com", t.email);
    }

    @Test
    public void guestFeedbackIsStoredWithTheDevice() {
        pref("ISLOGIN", "0");
        pref("GUESTlOGIN", "1");
        pref("CUSTOMERID", "0");
        // A guest is identified by the GuestUuid pref, which the record carries as its device id
        // while the actor id stays "0".
        pref("GuestUuid", "device-7");
        FeedbackActivity a = feedback();
        submit(a, 1, 5, "Nice app");
        Ticket t = thanked(a);
        assertEquals("0", t.actorId);
        assertEquals("device-7", t.deviceId);
        assertEquals(101, t.productId);
    }

    @Test
    public void missingProductRatingOrTextAreReported() {
        login("1001", "9876543210");
        FeedbackActivity a = feedback();
        // Row 0 is the prompt, and zero stars and empty text are given. The product and rating
        // problems go into one alert, each line preceded by a newline, while the missing text is
        // shown as the field's error.
        submit(a, 0, 0, "");
        assertEquals("\n" + a.getString(R.string.product_is_req) + "\n" + a.getString(R.string.rating_is_req), alert());
        EditText text = a.findViewById(R.id.feedback_text);
        assertEquals(a.getString(R.string.enter_feedback_query), text.getError().toString());

        ShadowDialog.getLatestDialog().findViewById(R.id.textOk).performClick();
        // Clearing Robolectric's dialog record lets the next assertNull prove that no new dialog
        // opened.
        ShadowDialog.reset();
        // With product and rating valid, only the text error remains; it shows on the field
        // without an alert, and nothing is sent.
        submit(a, 1, 3, "");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(a.getString(R.string.enter_feedback_query), text.getError().toString());
        assertTrue(server.data.tickets.isEmpty());
    }

    @Test
    public void theScreenIsNotLeftBlockedOfflineOrWhenTheProductListFails() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the screen must open without a progress dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(FeedbackActivity.class).setup();
        assertFalse(busy());
        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back but the server failing, the spinner keeps only its prompt row, so
        // its count is 1.
        serverDown(true);
        Spinner products = feedback().findViewById(R.id.product_spnr);
        assertEquals(1, products.getCount());
    }
}
