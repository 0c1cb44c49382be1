/*
 * Stand-in for the com.vmb.fileSelect library (not served by any registry): the file picker, a
 * Kotlin object reached from Java as FileSelector.INSTANCE. open() starts an ordinary image-picking
 * intent (ACTION_GET_CONTENT, image/*) and hands the picked file back once, as its Uri and its
 * bytes in Base64.
 */
package com.vmb.fileSelect;

import android.net.Uri;
import android.util.Base64;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileSelector {

    public static final FileSelector INSTANCE = new FileSelector();

    private FileSelector() {
    }

    public FileSelector requiredFileTypes(FileType... types) {
        return this;
    }

    /**
     * The result comes through the activity's result registry, so the activity need not forward
     * it. The registration lives as long as the activity; a new open() replaces its callback.
     */
    public void open(final ComponentActivity activity, final FileSelectorCallBack callBack) {
        activity.getActivityResultRegistry().register("FileSelector", new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri uri) {
                if (uri == null) {
                    return;
                }
                try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    callBack.onResponse(new FileSelectorData(uri.toString(), Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).launch("image/*");
    }
}
