package com.mitalix.centurypromise;

import static com.mitalix.centurypromise.AccountLoginTest.alert;
import static com.mitalix.centurypromise.AccountLoginTest.login;
import static com.mitalix.centurypromise.AccountLoginTest.type;
import static com.mitalix.centurypromise.AccountRegistrationTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import com.mitalix.centurypromise.Model.Pojo.Pojo.City;
import com.mitalix.centurypromise.Model.Pojo.Pojo.State;
import com.mitalix.centurypromise.Ui.ProfileActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Data.Customer;

/** The profile: shown from the server, edited, confirmed with the OTP and stored. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest extends AppTestSupport {

    @Before
    public void realSpinnerSelection() {
        // The setting is a JVM-wide system property, so it has to be in place before the activity
        // is built and its spinners are laid out.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinnerSelection() {
        // Cleared so that test classes run later in the same JVM get Robolectric's default spinner
        // selection again.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    static String selected(Activity a, int id) {
        // Gives the state name for a State item and the city name for a City item. It gives null
        // for anything else, including an empty spinner whose getSelectedItem is null.
        Object item = ((Spinner) a.findViewById(id)).getSelectedItem();
        return item instanceof State ? ((State) item).getStateName() : item instanceof City ? ((City) item).getCity_name() : null;
    }

    /** Logs in and opens the profile once the stored profile, its state and its city are shown. */
    static ProfileActivity profile(String name, String city) {
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The name can be on screen before the spinners are filled, so the wait also requires the
        // stored city to be selected in its spinner.
        await("the profile", () -> name.equals(text(p, R.id.user_name)) && city.equals(selected(p, R.id.city_spnr)));
        return p;
    }

    /** Picks the date in the date picker that the birthday field opens. */
    static void pickBirthday(ProfileActivity p, LocalDate date) {
        tap(p.findViewById(R.id.dob_profile));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 20 July 1992 is passed as 1992, 6, 20.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper run what the positive button set off, so the field or the age alert
        // is in place when this returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Answers the crop screen that the picture tap opened with a cropped picture. */
    static void crop(ProfileActivity p) throws Exception {
        File picture = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 40 by 40 PNG is enough for the screen to load and upload as the cropped
            // picture.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This has to follow the tap on the picture, since it answers the request that tap
        // started; without that tap, getNextStartedActivityForResult has nothing to return.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void editsConfirmedWithTheOtpAreStoredAndShownOnReload() throws Exception {
        login("9876543210", "pass1234");
        ProfileActivity p = profile("Ravi Kumar", "Pune");
        // The stored birthday comes back on screen as dd/MM/yyyy, here 14/05/1990.
        assertEquals("9876543210|ravi@example.com|411001|12 MG Road|14/05/1990|Maharashtra", String.join("|", text(p, R.id.user_mobile),
                text(p, R.id.user_email_id), text(p, R.id.user_pin_code), text(p, R.id.user_address), text(p, R.id.dob_profile), selected(p, R.id.state_spnr)));
        type(p, R.id.user_name, "Ravi K Sharma");
        type(p, R.id.user_email_id, "ravi.k@example.com");
        pickBirthday(p, LocalDate.of(1992, 7, 20));
        // The state is chosen before the city so the city list for the new state can arrive;
        // choose waits until Mysuru is listed.
        choose(p.findViewById(R.id.state_spnr), "Karnataka", o -> ((State) o).getStateName());
        choose(p.findViewById(R.id.city_spnr), "Mysuru", o -> ((City) o).getCity_name());
        tap(p.findViewById(R.id.image_edit));
        crop(p);

        
        tap(p.findViewById(R.id.update_btn));
        // Looking for the OTP field tells the OTP dialog apart from any other dialog that happens
        // to be the latest one.
        await("the OTP dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.otp_field) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.otp_field)).setText(server.data.otps.get("9876543210"));
        otp.findViewById(R.id.submit_otp_btn).performClick();
        await("the update", () -> "Successfully Updated".equals(ShadowToast.getTextOfLatestToast()));
        Customer c = server.data.customers.get("9876543210");
        // The birthday picked as 20/07/1992 on screen is stored as 1992-07-20.
        assertEquals("Ravi K Sharma|ravi.k@example.com|1992-07-20|2|22", String.join("|", c.name, c.email, c.dob, "" + c.stateId, "" + c.cityId));
        assertTrue(server.data.images.containsKey(c.picture));
        // The new name is also kept in the app's shared preferences, not only on the server.
        assertEquals("Ravi K Sharma", pref("CustomerName"));

        // A new activity reads everything back from the server, so these values show the update
        // was stored rather than left on the old screen.
        ProfileActivity reloaded = profile("Ravi K Sharma", "Mysuru");
        assertEquals("ravi.k@example.com|20/07/1992|Karnataka", String.join("|", text(reloaded, R.id.user_email_id),
                text(reloaded, R.id.dob_profile), selected(reloaded, R.id.state_spnr)));
        // The picture card on the reloaded screen shows that the uploaded picture came back with
        // the profile.
        assertTrue(reloaded.findViewById(R.id.image_cardview).isShown());
    }

    @Test
    public void anEighteenYearOldPassesTheAgeCheckAndAYoungerOneIsRefused() {
        login("9876543210", "pass1234");
        ProfileActivity p = profile("Ravi Kumar", "Pune");
        // Keeping three days either side of the eighteenth birthday keeps both dates clear of the
        // boundary day, whatever today is.
        LocalDate eighteen = LocalDate.now().minusYears(18);
        pickBirthday(p, eighteen.minusDays(3));
        assertEquals(eighteen.minusDays(3).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")), text(p, R.id.dob_profile));
        pickBirthday(p, eighteen.plusDays(3));
        // A refused date raises the alert and leaves the earlier accepted date in the field, as
        // the next assertion confirms.
        assertEquals("Minimum age should be 18 years", alert());
        assertEquals(eighteen.minusDays(3).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")), text(p, R.id.dob_profile));
    }

    @Test
    public void editsAndTheCroppedPictureStayWhenTheCropScreenReturns() throws Exception {
        login("9876543210", "pass1234");
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity p = screen.get();
        await("the profile", () -> "Pune".equals(selected(p, R.id.city_spnr)));
        type(p, R.id.user_name, "Ravi K Sharma");
        tap(p.findViewById(R.id.image_edit));
        // Leaves the screen and comes back, as the crop activity would make it do. The crop result
        // then arrives while the activity is started but not yet resumed, the order in which
        // Android delivers results before onResume.
        screen.pause().stop().restart().start();
        crop(p);
        screen.resume();
        await("the screen", () -> !HomeDashboardTest.busy());
        assertEquals("Ravi K Sharma", text(p, R.id.user_name));
        assertTrue(p.findViewById(R.id.image_cardview).isShown());
    }

    @Test
    public void updateBeforeOrWithoutTheStateListAsksForStateAndCity() {
        login("9876543210", "pass1234");
        // From here each server call is queued instead of run, so the test decides which replies
        // arrive and when.
        List<Runnable> calls = holdCalls();
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        calls.remove(0).run(); // the profile comes; its member type and state lists stay on their way
        await("the profile", () -> "Ravi Kumar".equals(text(p, R.id.user_name)));
        tap(p.findViewById(R.id.update_btn));
        // Each missing item is on its own line and starts with a newline, the city message before
        // the state message.
        String missing = "\n" + p.getString(R.string.city_is_req) + "\n" + p.getString(R.string.state_is_req);
        assertEquals(missing, alert());
        // The held calls now fail against the closed port, so the state spinner keeps its
        // placeholder entry named State.
        serverDown(true);
        // The remaining calls run in the order they were held.
        calls.forEach(Runnable::run);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("State", selected(p, R.id.state_spnr));
    }
}
