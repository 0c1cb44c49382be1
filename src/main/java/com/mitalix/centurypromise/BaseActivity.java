package com.mitalix.centurypromise;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;
import com.mitalix.centurypromise.Controller.DashboardController;
import com.mitalix.centurypromise.Ui.LoginActivity;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;
import com.mitalix.centurypromise.Utils.InternetConnectivityReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * BaseActivity is used for the base activity and used to establish the connection and dialog part
 */
public abstract class BaseActivity extends AppCompatActivity {
    /*base declaration*/
    CoordinatorLayout mHost;
    InternetConnectivityReceiver mInternetConnectivityReceiver;
    public Context context;
    private Snackbar mSnackbar;
    public Dialog dialog = null;
    public CallBackAlert callBackAlert;

    /**
     * onActiveMemberApprove is called when the member is confirmed active, or when there is no
     * connection to check the status
     * @param currentUserId the current userID
     */
    public abstract void onActiveMemberApprove(String currentUserId);

    /**
     * There is an Interface for Callback
     */

    public interface CallBackAlert {
        void onAlertResponse();
    }

    /**
     * setContext is used to set the context
     * @param mContext the mContext
     */
    public void setContext(Context mContext) {
        context = mContext;
    }

    /**
     * showProgressDialog is used for the progressdialog events
     * @param mContext the context the dialog is shown in
     */
    public void showProgressDialog(Context mContext) {
        hideProgressDialog();
        mDialog = new SimpleArcDialog(mContext);
        int[] colors = new int[2];
        colors[0] = mContext.getResources().getColor(R.color.colorPrimary);
        colors[1] = mContext.getResources().getColor(R.color.colorPrimaryDark);
        ArcConfiguration configuration = new ArcConfiguration(mContext);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.COMPLETE_ARC);
        configuration.setText("Please wait..");
        configuration.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        configuration.setColors(colors);
        mDialog.setConfiguration(configuration);
        // Not cancelable, so only hideProgressDialog closes it.
        mDialog.setCancelable(false);
        mDialog.show();

    }

    /**
     * setCoordinateLayout is used for the intiation of CoordinateLayout
     * @param mCoordinatorLayout the host layout
     */
    public void setCoordinateLayout(CoordinatorLayout mCoordinatorLayout) {
        this.mHost = mCoordinatorLayout;
    }

    /**
     * Static, so one reference is shared by every activity built on this class. hideProgressDialog
     * in any of them acts on the dialog shown most recently, and showProgressDialog dismisses an
     * earlier dialog before it overwrites the reference.
     */
    private static SimpleArcDialog mDialog;

    /**
     * hideProgressDialog dismisses the progress dialog if one is shown
     */
    public void hideProgressDialog() {
        if (mDialog == null) {
            return;
        }
        try {
            mDialog.dismiss();
            mDialog = null;
        } catch (IllegalArgumentException ie) {

        }
    }

    /**
     * hideKeyboard is used for the keyboard hiding functionalities
     * @param context the activity whose focused view loses the keyboard
     */
    public void hideKeyboard(Activity context) {
        View v = context.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * setAlertMessage is used for showing alert messages
     * @param mContext the context the dialog is shown in
     * @param message the message text
     * @param callBackAlert called when OK is pressed
     */
    public void setAlertMessage(Context mContext, String message, CallBackAlert callBackAlert) {
        // Assigned before the null check, so a null context also clears the stored one.
        context = mContext;
        if (mContext == null)
            return;
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_custom_alert);
        dialog.setCanceledOnTouchOutside(false);
        TextView textView_body = dialog.findViewById(R.id.textDialog);
        textView_body.setText(message);
        // setPadding takes pixels, so this is 15 px at any screen density.
        int dpAsPixels = 15;
        textView_body.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
        textView_body.setGravity(Gravity.CENTER);
        TextView btnOK = dialog.findViewById(R.id.textOk);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Calls the callBackAlert parameter, not the field, and only after the dialog is
                // dismissed.
                callBackAlert.onAlertResponse();
            }
        });
        dialog.show();
    }

    /**
     * setAlertMessage is used for showing alert messages
     * @param mContext the context the dialog is shown in
     * @param message the message text
     */
    public void setAlertMessage(Context mContext, String message) {
        context = mContext;
        if (mContext == null)
            return;
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_custom_alert);
        dialog.setCanceledOnTouchOutside(false);
        TextView textView_body = (TextView) dialog.findViewById(R.id.textDialog);
        textView_body.setText(message);
        int dpAsPixels = 15;
        textView_body.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
        textView_body.setGravity(Gravity.CENTER);
        TextView btnOK = (TextView) dialog.findViewById(R.id.textOk);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;

            }
        });

        dialog.show();
    }


    /**
     * @param id identifier used in the file name
     * @param data the PDF content as Base64
     * @param mode 0 to show the path and open the file in a viewer, otherwise only save it
     * @return the Uri of the saved file, or null when there is no data or it could not be written
     */
    // decoding the Base64 string into a pdf, saving it to Download and optionally viewing it
    public Uri pdfCreationFromBase64(String id, String data, int mode) {
        Uri u_photoURI = null;
        // Null or empty data only shows a toast and returns null.
        if (data == null || data.isEmpty()) {
            AppController.getInstance().showToastMSG(context, getApplicationContext().getResources().getString(R.string.Unable_to_Download_PDF_Please_try_again_after_sometime));

        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // The timestamp has one-second resolution and the stream below does not append, so two
            // saves for the same id within one second write the same file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(currentTimeMillis);
            // id must be non-null, and only spaces are replaced. For id "AB 12" the name is
            // EWarrantyCertificate_AB_12_ followed by the 15-character timestamp, and ".pdf" is
            // added below.
            String fileName = "EWarrantyCertificate_" + id.replace(" ", "_") + "_" + timeStamp;
            Log.d("TAG", "onClickDownloadEWarranty: " + fileName);
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + fileName + ".pdf");
            if (mode == 0) {
                // Shown before the file is written, and the path omits the ".pdf" extension.
                Toast.makeText(context, "File Path : " + "Download/" + fileName, Toast.LENGTH_LONG).show();
            }
            // Malformed Base64 throws IllegalArgumentException here,
            // outside the try, and leaves the method.
            byte[] pdfBytes = Base64.decode(data, Base64.DEFAULT);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file, false)) {
                fileOutputStream.write(pdfBytes);
                fileOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // A file that could not be written is neither opened nor returned.
                AppController.getInstance().showToastMSG(context, getApplicationContext().getResources().getString(R.string.Unable_to_Download_PDF_Please_try_again_after_sometime));
                return null;
            }
            if (mode == 0) {

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        u_photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                        intent.setDataAndType(u_photoURI, "application/pdf");
                        // Lets the viewer read the content Uri. It is added after setFlags, which
                        // would otherwise replace it.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        u_photoURI = Uri.fromFile(file);
                        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    }
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    AppController.getInstance().showToastMSG(context, getApplicationContext().getResources().getString(R.string.no_pdf_reader_found_to_open_this_file));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    u_photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                } else {
                    u_photoURI = Uri.fromFile(file);
                }
            }

        }
        return u_photoURI;
    }
    /**
     * checkUserActiveStatus checks whether the user is still active; without a connection the
     * user is treated as active
     * @param coordinatorLayout the host layout
     * @param  currentUserId the current userID
     */
    public void checkUserActiveStatus(CoordinatorLayout coordinatorLayout, String currentUserId) {
        if (ConnectionAndDialogue.getInstance().checkInternetConnection(BaseActivity.this)) {
            DashboardController.getInstance().getUserActiveStatus(BaseActivity.this, currentUserId,
                    new DashboardController.CheckIfUserActiveCallback() {
                        @Override
                        public void onUserActiveDeactiveStatusResponse(Boolean isActive, String currentUserId) {
                            // Unboxes the Boolean, so a null status throws NullPointerException.
                            if (isActive) {
                                onActiveMemberApprove(currentUserId);
                            } else {
                                deActivateDialog(getString(R.string.DEACTIVE_MESSAGE));
                            }
                        }
                    });
        } else {
            onActiveMemberApprove(currentUserId);
        }

    }

    /**
     * deActivateDialog shows a non-cancelable alert; pressing OK logs the user out and opens the login screen
     * @param magTxt the message text
     */
    public void deActivateDialog(String magTxt) {

        // The dialog field is shared with both setAlertMessage methods, so while one of their
        // dialogs is still showing no deactivation dialog is shown. The one-argument alert
        // clears the field on OK; the callback alert leaves it set, dismissed.
        if (dialog != null && dialog.isShowing()) return;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_custom_alert);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView textView_body = (TextView) dialog.findViewById(R.id.textDialog);
        textView_body.setText(magTxt);
        int dpAsPixels = 15;
        textView_body.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
        textView_body.setGravity(Gravity.CENTER);
        TextView btnOK = (TextView) dialog.findViewById(R.id.textOk);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
                AppController.getInstance().hideProgressDialog();
                AppController.getInstance().clearSharedPreference(BaseActivity.this);
                // Written after clearSharedPreference so that the logged-out flag survives the
                // clear.
                AppController.getInstance().sharedStorage(BaseActivity.this, "ISLOGIN", "0");
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                // This activity is also finished below, so it is not left behind the login screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                finish();
            }
        });

        dialog.show();

    }
}
