package com.mitalix.centurypromise;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.mitalix.centurypromise.Utils.AppController;

import standin.StandInServer;

/** Shared by the tests and the start command: the stand-in server, waiting for replies, taps. */
public abstract class AppTestSupport {
    protected static StandInServer server;

    /** Starts the stand-in server once per JVM and points the app at it (the server.url setting). */
    public static StandInServer startServer() {
        if (server == null) {
            try {
                server = StandInServer.start();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("server.url", server.url());
        }
        return server;
    }

    @Before
    public void setUpServerAndApp() {
        startServer().reset();
        serverDown(false);
        resetStatics();
    }

    /** Points the app at a closed port (every request fails, as with the server unreachable), or back. */
    public static void serverDown(boolean down) {
        System.setProperty("server.url", down ? "http://127.0.0.1:1" : server.url());
    }

    /** Holds back the server calls started from now on; each runs when the test runs it. */
    public static List<Runnable> holdCalls() {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Singletons and dialogs kept in static fields outlive a test: drop them. */
    static void resetStatics() {
        String base = "com.mitalix.centurypromise.";
        String[] names = {"BaseActivity", "Utils.AppController", "Utils.ConnectionAndDialogue",
                "Controller.ChangePasswordController", "Controller.DashboardController", "Controller.EWarrantyController",
                "Controller.FeedbackController", "Controller.GenerateEWarrantyControler", "Controller.LoginController",
                "Controller.OTPController", "Controller.ProfileController", "Controller.PromotionController",
                "Controller.RegisterationController", "Controller.ScanController", "Utils.BlockMultipleClick"};
        for (String name : names) {
            try {
                for (Field f : Class.forName(base + name).getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) && !Modifier.isFinal(m)) {
                        f.setAccessible(true);
                        if (f.getType() == long.class) f.setLong(null, 0);
                        else if (!f.getType().isPrimitive()) f.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the condition holds (server replies arrive on background threads). */
    public static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the clock pass (BlockMultipleClick drops a tap within 1 s of the last one) and taps. */
    public static void tap(View view) {
        later(1100);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity that the given one started last, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Starts the activity of the intent the way Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String pref(String key) {
        return AppController.getInstance().sharedRetrive(RuntimeEnvironment.getApplication(), key);
    }

    public static void pref(String key, String value) {
        AppController.getInstance().sharedStorage(RuntimeEnvironment.getApplication(), key, value);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every text on screen, for a look at what a user sees. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
