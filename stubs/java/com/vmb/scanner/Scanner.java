/*
 * Stand-in for the com.vmb.scanner library (not served by any registry): the camera scanner, a
 * Kotlin object reached from Java as Scanner.INSTANCE. It opens no camera and delivers nothing by
 * itself; a code arrives when the listener given to startScanner is called, as the camera would.
 */
package com.vmb.scanner;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Size;

import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class Scanner {

    public static final Scanner INSTANCE = new Scanner();

    private Scanner() {
    }

    /** Asks for the camera with request code 10 when it is not granted yet. */
    public Scanner startScanner(Activity activity, PreviewView previewView, ScannerListener listener) {
        if (!allPermissionsGranted(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 10);
        }
        return this;
    }

    public Size getLow_Resolution() {
        return new Size(640, 480);
    }

    public Scanner setResolution(Size resolution) {
        return this;
    }

    public Scanner checkCodeExists(boolean check) {
        return this;
    }

    public Scanner scanDelayTime(long delay) {
        return this;
    }

    public void resumeScan() {
    }

    public void pauseScan() {
    }

    public void destroyScanner() {
    }

    public boolean allPermissionsGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
}
