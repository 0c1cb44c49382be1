/*
 * Robolectric tests of what SplashScreenActivity does at start-up: it either routes to another
 * screen, or shows an update or maintenance dialog and stays. Each test may first store the login
 * flag or change fields of server.data. It then launches the splash and waits, through await and
 * later from AppTestSupport, for a started Intent or the latest dialog to appear.
 */
package com.mitalix.centurypromise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.widget.TextView;

import com.mitalix.centurypromise.Ui.DashboardActivity;
import com.mitalix.centurypromise.Ui.Registration_LoginActivity;
import com.mitalix.centurypromise.Ui.SplashScreenActivity;
import com.mitalix.centurypromise.Utils.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    private Activity launchSplash() {
        // setup() drives the activity through create, start and resume, so its start-up work has
        // begun before the test waits.
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    private Class<?> routed(Activity splash) throws Exception {
        // The condition calls later(100) before each check, so waiting goes on until the splash
        // has started another activity. The class named in that Intent's component is the screen
        // it routed to.
        await("the splash to route", () -> {
            later(100);
            return started(splash) != null;
        });
        return Class.forName(started(splash).getComponent().getClassName());
    }

    @Test
    public void newUserIsRoutedToTheLandingScreen() throws Exception {
        // Nothing is stored beforehand here, so Registration_LoginActivity is the expected target.
        assertEquals(Registration_LoginActivity.class, routed(launchSplash()));
    }

    @Test
    public void loggedInUserIsRoutedToTheDashboard() throws Exception {
        // Storing "1" under ISLOGIN before the launch is what makes DashboardActivity the expected
        // target.
        AppController.getInstance().sharedStorage(RuntimeEnvironment.getApplication(), "ISLOGIN", "1");
        assertEquals(DashboardActivity.class, routed(launchSplash()));
    }

    @Test
    public void anUpdateCheckWithStatusFalseStillRoutes() throws Exception {
        // With latestVersion set to 0, routing is expected to go on exactly as for a user with
        // nothing stored.
        server.data.latestVersion = 0;
        assertEquals(Registration_LoginActivity.class, routed(launchSplash()));
    }

    @Test
    public void theUpdateDialogShowsAgainOnTheSplashRecreatedByARotation() {
        // One above BuildConfig.VERSION_CODE, so the running build counts as older than the latest
        // one.
        server.data.latestVersion = BuildConfig.VERSION_CODE + 1;
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        await("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        // recreate() replaces the activity as a configuration change would. The next wait passes
        // only once the latest dialog's base context is the new instance from splash.get(), not
        // the old one.
        splash.recreate();
        await("the update dialog on the new screen", () -> ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == splash.get());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndDoesNotRoute() {
        server.data.latestVersion = BuildConfig.VERSION_CODE + 1;
        Activity splash = launchSplash();
        await("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.UPDATE_MESSAGE), ((TextView) dialog.findViewById(R.id.textDialog)).getText().toString());
        // Even after later(5000), nothing may have been started while the update dialog is up.
        later(5000);
        assertNull(started(splash));
    }

    @Test
    public void maintenanceFlagShowsTheMaintenanceDialog() {
        server.data.maintenance = true;
        Activity splash = launchSplash();
        await("the maintenance dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The absence of update_app_btn tells this dialog apart from the update dialog. Its text
        // is then searched for "maintenance" across the whole decor view.
        assertNull(dialog.findViewById(R.id.update_app_btn));
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("maintenance"));
        later(5000);
        assertNull(started(splash));
    }
}
