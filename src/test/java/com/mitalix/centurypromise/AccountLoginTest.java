/*
 * Drives the account screens under Robolectric against the test server reached through
 * server.data. Each test reads or edits that server's customers map to set up cases and check
 * results. The static helpers build and fill LoginActivity, read the latest dialog or snackbar
 * text, and name the started activity; HomeDashboardTest.login and busy are reused from another
 * test class. Tests assert on stored preferences, the started activity's class name, field errors,
 * toasts and the password the server holds. They cover landing navigation, guest and password
 * login, refusals, forgot and change password, logout and the deactivation alert.
 */
package com.mitalix.centurypromise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.mitalix.centurypromise.Ui.ChangePasswordActivity;
import com.mitalix.centurypromise.Ui.DashboardActivity;
import com.mitalix.centurypromise.Ui.LoginActivity;
import com.mitalix.centurypromise.Ui.OTPActivity;
import com.mitalix.centurypromise.Ui.Registration_LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Data.Customer;

/** Landing, login, forgot password, change password, logout and the deactivation gate. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest extends AppTestSupport {

    /**
     * Returns the target class name of an intent, or null when none was started, so assertions can
     * compare it with Class.getName().
     */
    static String name(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Sets the text directly, without moving focus, so focus-driven listeners are not triggered by
     * this helper.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Accepts the terms (the box opens the terms panel), types the mobile and password and signs in. The terms come
     * first: opening the panel takes the focus from a filled mobile field, whose status check then logs in on its own
     * when the box is ticked before its reply arrives.
     */
    static LoginActivity login(String mobile, String password) {
        // Empties the application's queue of started intents, so one queued by an earlier step is
        // not taken for this login's result.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id._tc_btn));
        tap(login.findViewById(R.id.accept_btn));
        type(login, R.id.user_name, mobile);
        type(login, R.id.password, password);
        tap(login.findViewById(R.id.sign_in_button));
        // The wait ends on any of three outcomes: an activity started, an alert is showing, or the
        // refusal snackbar appeared. Callers then check which one it was.
        String refused = login.getString(R.string.invalid_mob_no_pwd);
        await("the login reply", () -> started(login) != null || alert() != null || snack(login, refused));
        return login;
    }

    /** Snackbars queue behind the one showing (a singleton outliving the screen), so the clock moves on. */
    static boolean snack(Activity a, String text) {
        later(100);
        // Snackbars for LoginActivity are looked for under login_host, and those for any other
        // screen under OTP_HOST.
        return texts(a.findViewById(a instanceof LoginActivity ? R.id.login_host : R.id.OTP_HOST)).contains(text);
    }

    /**
     * True when login started any activity. Tests use it to tell an accepted password from a
     * refused one.
     */
    static boolean loggedIn(String mobile, String password) {
        return name(started(login(mobile, password))) != null;
    }

    static String alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null unless the latest dialog is still showing and has a textDialog view, so an
        // alert that was closed does not count.
        return d == null || !d.isShowing() || d.findViewById(R.id.textDialog) == null ? null : ((TextView) d.findViewById(R.id.textDialog)).getText().toString();
    }

    @Test
    public void landingOpensLoginRegisterAndTheGuestDashboard() {
        // A fixed ANDROID_ID makes the guest session id predictable, so GuestUuid and the server's
        // guestSessions can be checked against "device42".
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device42");
        Activity landing = Robolectric.buildActivity(Registration_LoginActivity.class).setup().get();
        tap(landing.findViewById(R.id.login_btn));
        // getNextStartedActivity removes the intent it returns, so each tap's target is checked
        // before the next tap.
        assertEquals(LoginActivity.class.getName(), name(shadowOf(landing).getNextStartedActivity()));
        tap(landing.findViewById(R.id.register_btn));
        assertEquals(OTPActivity.class.getName(), name(shadowOf(landing).getNextStartedActivity()));
        tap(landing.findViewById(R.id.guest_btn));
        // Guest login waits for a server reply, so the test waits before checking.
        await("the guest dashboard", () -> started(landing) != null);
        assertEquals(DashboardActivity.class.getName(), name(started(landing)));
        // ISLOGIN "0" together with GUESTlOGIN "1" is the stored state of a guest session.
        assertEquals("0", pref("ISLOGIN"));
        assertEquals("1", pref("GUESTlOGIN"));
        assertEquals("device42", pref("GuestUuid"));
        assertTrue(server.data.guestSessions.contains("device42"));
    }

    @Test
    public void rightPasswordStoresTheSessionAndOpensTheDashboard() {
        // 9876543214 with pass1234 is an account the server accepts. The preferences below are the
        // session values stored on success.
        LoginActivity login = login("9876543214", "pass1234");
        assertEquals(DashboardActivity.class.getName(), name(started(login)));
        assertEquals("1", pref("ISLOGIN"));
        assertEquals("1005", pref("CUSTOMERID"));
        assertEquals("Anil Traders", pref("CustomerName"));
        assertEquals("9876543214", pref("CustomerMobile"));
        assertEquals("anil@example.com", pref("Customer_Email"));
        assertEquals("1", pref("CustomerTypeID"));
        // The plain password is stored, and ChangePasswordActivity compares the current password
        // against it.
        assertEquals("pass1234", pref("USERPASSWORD"));
        // After login, FirebaseApp must be available and carry the placeholder project id.
        assertEquals("placeholder-project", FirebaseApp.getInstance().getOptions().getProjectId());
    }

    @Test
    public void loginRefusesMissingTermsBadFieldsWrongPasswordAndInactiveAccounts() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty submit sets errors on both fields at once, so both are checked after one tap.
        tap(login.findViewById(R.id.sign_in_button));
        assertEquals(login.getString(R.string.please_enter_mob_no), ((EditText) login.findViewById(R.id.user_name)).getError().toString());
        assertEquals("Please enter password", ((EditText) login.findViewById(R.id.password)).getError().toString());
        // Example: a five-digit mobile and a three-character password fail the format checks. They
        // give the error_invalid_email and error_invalid_password messages.
        type(login, R.id.user_name, "98765");
        type(login, R.id.password, "abc");
        tap(login.findViewById(R.id.sign_in_button));
        assertEquals(login.getString(R.string.error_invalid_email), ((EditText) login.findViewById(R.id.user_name)).getError().toString());
        assertEquals(login.getString(R.string.error_invalid_password), ((EditText) login.findViewById(R.id.password)).getError().toString());
        // Valid fields without the terms accepted bring a snackbar reminder, and no activity
        // starts.
        type(login, R.id.user_name, "9876543210");
        type(login, R.id.password, "pass1234");
        tap(login.findViewById(R.id.sign_in_button));
        String terms = login.getString(R.string.accept_terms_condition);
        await("the terms reminder", () -> snack(login, terms));
        assertNull(started(login));

        // A wrong password starts nothing and leaves ISLOGIN empty.
        assertNull(started(login("9876543210", "wrong123")));
        assertEquals("", pref("ISLOGIN"));
        // 9876543211 has the right password but is inactive. Login shows the deactivation alert
        // instead of opening the dashboard.
        LoginActivity inactive = login("9876543211", "pass1234");
        assertEquals(login.getString(R.string.DEACTIVE_MESSAGE), alert());
        assertNull(started(inactive));
    }

    @Test
    public void forgotPasswordMakesANewPasswordForARegisteredMobileOnly() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.forgot_pw_Btn));
        // 9999999999 is not registered, and the refusal reuses DEACTIVE_MESSAGE. The alert is
        // closed with OK before the second attempt.
        type(login, R.id.regd_mobile, "9999999999");
        tap(login.findViewById(R.id.forgot_sbmt_btn));
        await("the refusal", () -> alert() != null);
        assertEquals(login.getString(R.string.DEACTIVE_MESSAGE), alert());
        ShadowDialog.getLatestDialog().findViewById(R.id.textOk).performClick();

        type(login, R.id.regd_mobile, "9876543210");
        tap(login.findViewById(R.id.forgot_sbmt_btn));
        String sent = login.getString(R.string.new_pwd_sent_to_regstrd_mob_no);
        await("the new password", () -> sent.equals(ShadowToast.getTextOfLatestToast()));
        // The server generates the new password, so it is read back from server.data in order to
        // log in with it.
        String password = server.data.customers.get("9876543210").password;
        assertNotEquals("pass1234", password);
        // After the password is sent, the form switches back to the login page.
        assertTrue(login.findViewById(R.id.login_page).isShown());
        // The generated password now works, and the old one no longer does.
        assertTrue(loggedIn("9876543210", password));
        assertFalse(loggedIn("9876543210", "pass1234"));
    }

    @Test
    public void leavingTheForgotFormSendsNoNewPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.forgot_pw_Btn));
        // Focus goes into the mobile field, so going back moves focus away and starts a status
        // check. The wait lets that check finish before the test asserts that the password is
        // unchanged.
        login.findViewById(R.id.regd_mobile).requestFocus();
        type(login, R.id.regd_mobile, "9876543210");
        tap(login.findViewById(R.id.back_arrow1));
        await("the status check", () -> !HomeDashboardTest.busy());
        assertEquals("pass1234", server.data.customers.get("9876543210").password);
    }

    @Test
    public void aFailedStatusCheckLeavesTheLoginUsable() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the server down, the status check fails. The test only waits for the work to end,
        // with no further assertion.
        serverDown(true);
        type(login, R.id.user_name, "9876543210");
        type(login, R.id.password, "pass1234");
        tap(login.findViewById(R.id.sign_in_button));
        await("the failed check", () -> !HomeDashboardTest.busy());
    }

    @Test
    public void changePasswordFromTheDrawerTakesEffectAtTheNextLogin() {
        DashboardActivity dashboard = open(started(login("9876543210", "pass1234")));
        // Cleared so that started(dashboard) returns the change-password screen and not the
        // earlier dashboard launch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(dashboard.findViewById(R.id.d_change_password));
        ChangePasswordActivity change = open(started(dashboard));
        type(change, R.id.current_password, "pass1234");
        type(change, R.id.new_password, "newpass99");
        type(change, R.id.confirm_password, "newpass99");
        tap(change.findViewById(R.id.change_password_btn));
        // The screen finishing is the success signal, because ChangePasswordActivity calls
        // finish() only when the controller reports success.
        await("the change", change::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass99", server.data.customers.get("9876543210").password);
        // The new password works at the next login, and the old one is refused.
        assertTrue(loggedIn("9876543210", "newpass99"));
        assertFalse(loggedIn("9876543210", "pass1234"));
    }

    @Test
    public void changePasswordRefusesAWrongCurrentPasswordOrAMismatchedConfirmation() {
        // Logging in first stores USERPASSWORD "pass1234", the value the current-password check
        // compares against.
        login("9876543210", "pass1234");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // pass9999 fails the current-password check before the new and confirmation fields are
        // looked at.
        type(change, R.id.current_password, "pass9999");
        type(change, R.id.new_password, "newpass99");
        type(change, R.id.confirm_password, "newpass99");
        tap(change.findViewById(R.id.change_password_btn));
        assertEquals("Current password is incorrect", ((EditText) change.findViewById(R.id.current_password)).getError().toString());
        type(change, R.id.current_password, "pass1234");
        // With the right current password, confirmation newpass98 against newpass99 fails the
        // match check.
        type(change, R.id.confirm_password, "newpass98");
        tap(change.findViewById(R.id.change_password_btn));
        assertEquals("Passwords do not match", ((EditText) change.findViewById(R.id.confirm_password)).getError().toString());
        // Two seconds on the clock let any stray request finish. The screen must still be open and
        // the stored password unchanged.
        later(2000);
        assertFalse(change.isFinishing());
        assertEquals("pass1234", server.data.customers.get("9876543210").password);
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToTheLandingScreen() {
        DashboardActivity dashboard = open(started(login("9876543210", "pass1234")));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(dashboard.findViewById(R.id.d_Logout));
        // Logout needs no server reply, so the started activity is checked without waiting.
        assertEquals(Registration_LoginActivity.class.getName(), name(started(dashboard)));
        assertEquals("0", pref("ISLOGIN"));
        assertEquals("", pref("CUSTOMERID"));
        assertEquals("", pref("USERPASSWORD"));
    }

    @Test
    public void anInactiveUserIsLoggedOutToTheLoginScreenByTheDashboard() {
        Intent dashboardIntent = started(login("9876543210", "pass1234"));
        // The account is deactivated on the server after login but before the dashboard is
        // created, so the dashboard's own status check finds it inactive.
        server.data.customers.get("9876543210").active = false;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        DashboardActivity dashboard = open(dashboardIntent);
        String deactivated = dashboard.getString(R.string.DEACTIVE_MESSAGE);
        await("the deactivation alert", () -> deactivated.equals(alert()));
        // Pressing OK on the alert is what logs out: it opens LoginActivity, finishes the
        // dashboard and clears the session.
        ShadowDialog.getLatestDialog().findViewById(R.id.textOk).performClick();
        assertEquals(LoginActivity.class.getName(), name(started(dashboard)));
        assertTrue(dashboard.isFinishing());
        assertEquals("0", pref("ISLOGIN"));
        assertEquals("", pref("CUSTOMERID"));
    }

    @Test
    public void aDeactivationAfterAnEarlierAlertWasClosedStillLogsOut() {
        // Signs in the customer with mobile 9876543213, who starts unverified, so the dashboard
        // first shows the not-verified alert.
        HomeDashboardTest.login("1004", "9876543213");
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        String unverified = dashboard.get().getString(R.string.ENROLLED_NOT_ACTIVE_NOT_VERIFIED);
        await("the unverified alert", () -> unverified.equals(alert()));
        // The first alert is dismissed with Back rather than OK, so this dismissal starts no
        // logout.
        ShadowDialog.getLatestDialog().onBackPressed();
        Customer kiran = server.data.customers.get("9876543213");
        kiran.verified = true;
        kiran.active = false;
        // Pausing and resuming makes the dashboard check the status again and find the account
        // deactivated. A new alert must appear even though an earlier one was closed.
        dashboard.pause().resume();
        String deactivated = dashboard.get().getString(R.string.DEACTIVE_MESSAGE);
        await("the deactivation alert", () -> deactivated.equals(alert()));
        ShadowDialog.getLatestDialog().findViewById(R.id.textOk).performClick();
        assertEquals(LoginActivity.class.getName(), name(started(dashboard.get())));
        assertEquals("", pref("CUSTOMERID"));
    }
}
