package com.mitalix.centurypromise;

import static com.mitalix.centurypromise.AccountLoginTest.loggedIn;
import static com.mitalix.centurypromise.AccountLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;
import android.widget.TextView;

import com.mitalix.centurypromise.Model.Pojo.Pojo.City;
import com.mitalix.centurypromise.Model.Pojo.Pojo.CommonSpinner;
import com.mitalix.centurypromise.Model.Pojo.Pojo.State;
import com.mitalix.centurypromise.Ui.OTPActivity;
import com.mitalix.centurypromise.Ui.RegistrationActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Data.Customer;

/** Registration: the mobile and its OTP, then the form with its lists and documents. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegistrationTest extends AppTestSupport {

    /** A selection is reported once, after layout, as on a device (not also at once, as Robolectric does by default). */
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Selects the entry of that name, as a user picks it from the spinner. */
    static void choose(Spinner spinner, String label, Function<Object, String> name) {
        // The entries come from the server, so the search is retried through await until the label
        // appears; a label that is never listed fails with a timeout after 15 seconds.
        await(label + " in the list", () -> {
            for (int i = 0; i < spinner.getCount(); i++)
                if (label.equals(name.apply(spinner.getItemAtPosition(i)))) {
                    spinner.setSelection(i);
                    return true;
                }
            return false;
        });
        // Runs whatever the selection posted to the main looper before the caller goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the attachment and answers the file picker with a picked image file. */
    static void attach(Activity a, int id) throws Exception {
        tap(a.findViewById(id));
        File file = File.createTempFile("doc", ".png");
        // The last byte is the view id, so each attached file has different content.
        Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', (byte) id});
        // Answers the picker request that the tap started, so it has to come after the tap.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void otpOpensTheFormWhoseCustomerIsStoredAndCanLogIn() throws Exception {
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class).setup().get();
        type(otp, R.id.otp_mobile, "9123456789");
        tap(otp.findViewById(R.id.next));
        // Each round moves the clock on by 100 ms so the countdown starts writing its timer text;
        // the OTP step counts as shown only when its host is visible and the timer has text.
        await("the OTP screen", () -> {
            later(100);
            return otp.findViewById(R.id.submit_otp_host).isShown() && ((TextView) otp.findViewById(R.id.timer_txt)).length() > 0;
        });
        // Typing the code alone starts the form; no button is tapped.
        type(otp, R.id.otp_edit, server.data.otps.get("9123456789"));
        Intent form = started(otp);
        assertEquals(RegistrationActivity.class.getName(), form.getComponent().getClassName());
        // The OTP screen finishes itself when it hands over to the form.
        assertTrue(otp.isFinishing());

        RegistrationActivity reg = open(form);
        assertEquals("9123456789", ((TextView) reg.findViewById(R.id.regd_mobile)).getText().toString());
        type(reg, R.id.regd_name, "Meena Joshi");
        type(reg, R.id.regd_email, "meena@example.com");
        type(reg, R.id.regd_pin, "411038");
        choose(reg.findViewById(R.id.regd_state), "Maharashtra", o -> ((State) o).getStateName());
        choose(reg.findViewById(R.id.regd_city), "Pune", o -> ((City) o).getCity_name());
        choose(reg.findViewById(R.id.regd_membertype), "Dealer", o -> ((CommonSpinner) o).getName());
        // With Dealer chosen the attachment card is visible, so the three attach calls below can
        // reach their views.
        assertTrue(reg.findViewById(R.id.card_host).isShown());
        attach(reg, R.id.regd_pan_card_img);
        attach(reg, R.id.regd_aadhar_img);
        attach(reg, R.id.regd_cancel_cheque_img);
        tap(reg.findViewById(R.id._register));
        // Waiting for both the stored customer and the alert avoids reading the alert before the
        // reply has landed.
        await("the registration", () -> server.data.customers.containsKey("9123456789") && AccountLoginTest.alert() != null);
        assertEquals(reg.getString(R.string.ENROLL_SUCCESS), AccountLoginTest.alert());
        ShadowDialog.getLatestDialog().findViewById(R.id.textOk).performClick();
        // Tapping OK on the success alert closes the form.
        assertTrue(reg.isFinishing());

        Customer c = server.data.customers.get("9123456789");
        assertEquals("Meena Joshi|meena@example.com|411038|1|1|11", String.join("|", c.name, c.email, c.zip, "" + c.typeId, "" + c.stateId, "" + c.cityId));
        assertEquals(Arrays.asList("4", "2", "5"), c.documents);
        // The password the server stored works for a login, so the new account can be used right
        // away.
        assertTrue(loggedIn("9123456789", c.password));
    }

    @Test
    public void otpRefusesARegisteredMobileAndAWrongCode() {
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class).setup().get();
        type(otp, R.id.otp_mobile, "9876543210");
        tap(otp.findViewById(R.id.next));
        await("the refusal", () -> otp.getString(R.string.ALREADY_ENROLLED).equals(AccountLoginTest.alert()));
        // No code is stored for a mobile that is already registered.
        assertFalse(server.data.otps.containsKey("9876543210"));
        ShadowDialog.getLatestDialog().findViewById(R.id.textOk).performClick();

        type(otp, R.id.otp_mobile, "9123456789");
        tap(otp.findViewById(R.id.next));
        await("the OTP", () -> server.data.otps.containsKey("9123456789") && ((TextView) otp.findViewById(R.id.timer_txt)).length() > 0);
        // For a stored code from 100000 to 999999 this gives a different six-digit code. For
        // example, 123456 gives (123456 - 99999) % 900000 + 100000 = 123457, and 999999 wraps to
        // 100000.
        type(otp, R.id.otp_edit, String.valueOf(100000 + (Integer.parseInt(server.data.otps.get("9123456789")) - 99999) % 900000));
        String invalid = otp.getString(R.string.invalid_otp);
        await("the invalid OTP message", () -> AccountLoginTest.snack(otp, invalid));
        // A wrong code starts no activity.
        assertNull(started(otp));
        later(61_000); // the countdown runs out and voids the code: zeros do not pass
        type(otp, R.id.otp_edit, "000000");
        assertNull(started(otp));
    }

    @Test
    public void aFailedMobileCheckLeavesTheScreenUsable() {
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class).setup().get();
        serverDown(true);
        type(otp, R.id.otp_mobile, "9123456789");
        tap(otp.findViewById(R.id.next));
        // Passes once the busy state clears; a screen stuck busy after the failed request makes
        // await time out.
        await("the failed check", () -> !HomeDashboardTest.busy());
    }

    @Test
    public void theFormOpensWhenItsListsFailAndAsksForThem() {
        serverDown(true);
        // The form is opened directly with the mobile extra the OTP screen would pass, so the OTP
        // step is skipped.
        RegistrationActivity reg = open(new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class).putExtra("USER_MOBILE", "9123456789"));
        await("the failed lists", () -> !HomeDashboardTest.busy());
        tap(reg.findViewById(R.id._register));
        // With the lists failed, no member type can be chosen, so the alert includes the
        // customer_is_req message.
        assertTrue(AccountLoginTest.alert().contains(reg.getString(R.string.customer_is_req)));
    }

    @Test
    public void registrationAsksForTheDocumentsOfTheMemberTypeAndStoresNothingWithout() throws Exception {
        RegistrationActivity reg = open(new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class).putExtra("USER_MOBILE", "9123456789"));
        type(reg, R.id.regd_name, "Meena Joshi");
        type(reg, R.id.regd_email, "meena@example.com");
        type(reg, R.id.regd_pin, "411038");
        choose(reg.findViewById(R.id.regd_state), "Karnataka", o -> ((State) o).getStateName());
        choose(reg.findViewById(R.id.regd_city), "Bengaluru", o -> ((City) o).getCity_name());
        choose(reg.findViewById(R.id.regd_membertype), "Retailer", o -> ((CommonSpinner) o).getName());
        attach(reg, R.id.regd_aadhar_img);
        tap(reg.findViewById(R.id._register));
        // Retailer needs the PAN card and the cancelled cheque as well, so both missing
        // attachments are listed, each on its own line.
        assertEquals("\nAdd Pan Card Attachment\nAdd Cancel Cheque Attachment", AccountLoginTest.alert());
        // Two seconds of clock time let any request that was sent reach the server before checking
        // that none stored the customer.
        later(2000);
        assertFalse(server.data.customers.containsKey("9123456789"));
    }
}
