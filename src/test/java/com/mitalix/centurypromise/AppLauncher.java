/*
 * Runs the app once from its launcher screen and saves what it shows. main hands the AppLauncher
 * class to JUnitCore, so Robolectric's runner sets up the Android environment; start then follows
 * SplashScreenActivity to the screen it routes to. AppLauncher does not extend AppTestSupport, so
 * the reset in its @Before never runs. start calls startServer itself and uses only the static
 * helpers.
 */
package com.mitalix.centurypromise;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.mitalix.centurypromise.Ui.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a surefire test): mvn -q test-compile exec:exec@start
 * Starts the stand-in server, launches the splash screen as Android would, runs past the splash
 * delay, prints the screen reached with its texts and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    public static void main(String[] args) {
        // Running through JUnitCore rather than calling start directly is what gives the method
        // Robolectric's sandbox.
        Result r = new JUnitCore().run(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code is 0 on success and 1 on any failure, so a build step can check it.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Each round moves the clock on by 100 ms, so the splash delay passes and the splash
        // starts its next screen.
        AppTestSupport.await("the splash to route", () -> {
            AppTestSupport.later(100);
            return AppTestSupport.started(splash) != null;
        });
        Intent next = AppTestSupport.started(splash);
        // Builds the started activity from its intent and runs its lifecycle up to resumed.
        Activity reached = AppTestSupport.open(next);
        shadowOf(Looper.getMainLooper()).idle();
        View root = reached.getWindow().getDecorView().getRootView();
        System.out.println("reached: " + reached.getClass().getSimpleName());
        System.out.print(AppTestSupport.texts(root));
        // The bitmap takes the laid-out size of the window's root view; erasing it to white keeps
        // areas with no background from staying transparent in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File out = new File(dir, "start.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // compress returns false when the PNG cannot be written, and the assertion turns that
            // into a failed run.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
