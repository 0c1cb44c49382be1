/*
 * Process-wide helper reached through getInstance. It groups UI feedback (toasts, snackbars, a
 * progress dialog, an OTP dialog), string storage, Gson conversion of login details, date-string
 * reshaping, bitmap helpers and a string-scrambling routine. Storage calls use one preferences
 * file, MITALIX_LOCAL, so values written by sharedStorage are what sharedRetrive,
 * getLoginUserDeatils and the scan-message readers see, and clearSharedPreference wipes them. The
 * progress dialog sits in a static field, so show and hide calls from any screen act on one
 * instance.
 */
package com.mitalix.centurypromise.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;
import com.mitalix.centurypromise.Model.Pojo.Pojo.LoginUserDetails;
import com.mitalix.centurypromise.R;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AppController {
    /**
     * Created lazily by the synchronized getInstance, so every caller shares one instance.
     */
    private static AppController appControllerInstance;
    /**
     * Static, so at most one progress dialog is tracked at a time; null means none is held.
     */
    private static SimpleArcDialog mDialog;
    /**
     * The OTP dialog from the latest otpEnterDailog call; its button handlers refer to this field.
     */
    Dialog mDialogs;
    Context context;

    public static synchronized AppController getInstance() {

        if (appControllerInstance == null) {
            appControllerInstance = new AppController();
        }
        return appControllerInstance;
    }

    public void showToastMSG(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }


    public void showProgressDialog(Context context) {

        // Reused only in the screen it was built for; one left by another screen is dismissed.
        if (mDialog != null && ((ContextWrapper) mDialog.getContext()).getBaseContext() == context) {
            // Same screen: the existing dialog is shown again without rebuilding its colors and
            // text.
            mDialog.show();
            return;
        }
        // Dismisses any dialog left from another screen before a new one is built for this
        // context.
        hideProgressDialog();
        mDialog = new SimpleArcDialog(context);

        int[] colors = new int[2];
        colors[0] = context.getResources().getColor(R.color.colorPrimary);
        colors[1] = context.getResources().getColor(R.color.colorPrimaryDark);

        ArcConfiguration configuration = new ArcConfiguration(context);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.COMPLETE_ARC);
        configuration.setText("Please wait..");
        configuration.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        configuration.setColors(colors);
        mDialog.setConfiguration(configuration);
        // Not cancelable, so only hideProgressDialog removes it.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void showSnackbar(CoordinatorLayout coordinatorLayout, String message) {
        final Snackbar snackbar = Snackbar
                .make(coordinatorLayout, message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    public void showSnackbarr(LinearLayout lnr, String message) {
        final Snackbar snackbar = Snackbar
                .make(lnr, message, Toast.LENGTH_SHORT);
        snackbar.show();
    }

    public void hideProgressDialog() {
        if (mDialog == null) {
            return;
        }
        try {
            // Dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached. Either way the field is cleared, so the next show builds a new dialog.
            mDialog.dismiss();
            mDialog = null;
        } catch (IllegalArgumentException ignored) {
            mDialog = null;
        }
    }

    public String dateProfileYMDUpdateAPIFormat(String date) {

        // Expects "DD/MM/YYYY" and returns "YYYY-MM-DD"; input with fewer than three slash parts
        // throws ArrayIndexOutOfBoundsException.
        String year = date.split("/")[2];
        String month = date.split("/")[1];
        String day = date.split("/")[0];
        return year + "-" + month + "-" + day;

    }

    public void addClickListeneres(Context context, View... views) {
        for (View view : views) {
            // Each view's listener is the context itself, so the context must implement
            // View.OnClickListener or the cast throws ClassCastException.
            view.setOnClickListener((View.OnClickListener) context);
        }
    }

    public String BitmaptoBase64Convert(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value; NO_WRAP keeps the Base64 output on one
        // line.
        image.compress(Bitmap.CompressFormat.PNG, 90, baos);
        byte[] b = baos.toByteArray();
        String temp = Base64.encodeToString(b, Base64.NO_WRAP);
        return temp;

    }

    public boolean isValidEmail(CharSequence target) {
        // Null or empty input is rejected before the pattern runs.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public void sharedStorage(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences("MITALIX_LOCAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(key, value);
        // commit writes synchronously, so a sharedRetrive right after sees the value.
        edit.commit();
    }

    public String sharedRetrive(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("MITALIX_LOCAL", Context.MODE_PRIVATE);
        // A missing key yields "", never null.
        String saved = pref.getString(key, "");
        return saved;
    }

    public HashMap getScanMessageMap(Context context) {
        SharedPreferences pref = context.getSharedPreferences("MITALIX_LOCAL", Context.MODE_PRIVATE);
        String json = pref.getString("SCANN_MESSAGES", "");
        // Returns null when nothing has been stored, so callers must check before use.
        if (json.isEmpty()) {
            return null;
        } else {
            // convert json to hashmap
            Gson gson = new Gson();
            // The stored JSON is read as a map from integer keys to message strings.
            Type type = new TypeToken<HashMap<Integer, String>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
    }

    public String getScanMessageString(Context context) {
        SharedPreferences pref = context.getSharedPreferences("MITALIX_LOCAL", Context.MODE_PRIVATE);
        String json = pref.getString("SCANN_MESSAGES", "");
        return json;

    }

    public void clearSharedPreference(Context context) {

        // Keys written by sharedStorage, LOGIN_USER_DETAILS included, live in MITALIX_LOCAL, so
        // this first clear removes them; the other two files are cleared as well.
        SharedPreferences pref = context.getSharedPreferences("MITALIX_LOCAL", Context.MODE_PRIVATE);
        pref.edit().clear().commit();
        SharedPreferences pref2 = context.getSharedPreferences("LOGIN_USER_DETAILS", Context.MODE_PRIVATE);
        pref2.edit().clear().commit();

        SharedPreferences pref3 = context.getSharedPreferences("IS_PLANNER_ADDED", Context.MODE_PRIVATE);
        pref3.edit().clear().commit();
    }

    public String convertObjectToString(LoginUserDetails user) {
        Gson gson = new Gson();
        String json = gson.toJson(user);
        return json;
    }

    public LoginUserDetails convertStringToObject(String json) {
        Gson gson = new Gson();
        LoginUserDetails user = gson.fromJson(json, LoginUserDetails.class);
        return user;
    }

    public LoginUserDetails getLoginUserDeatils(Context context) {
        // Reads the JSON saved under LOGIN_USER_DETAILS in MITALIX_LOCAL and maps it back with
        // Gson; this pairs with convertObjectToString.
        String json = AppController.getInstance().sharedRetrive(context, "LOGIN_USER_DETAILS");
        return convertStringToObject(json);
    }

    public Date dateParserToCompare(String strDate) throws ParseException {
        // Parses "yyyy-MM-dd" only; other shapes throw ParseException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date myDate = sdf.parse(strDate);
        return myDate;
    }

    public String dateUIFormat(String msg) {
        // Only ISO-style values containing T are changed: "YYYY-MM-DDThh:mm" becomes "DD/MM/YYYY".
        // Other values are returned unchanged.
        if (msg.contains("T")) {
            String temp = msg.split("T")[0];
            msg = temp.split("-")[2] + "/" + temp.split("-")[1] + "/" + temp.split("-")[0];
        }
        return msg;
    }

    public String dateAPIFormat(String msg) {
        // Drops the time part of an ISO-style value and keeps "YYYY-MM-DD"; values without T pass
        // through.
        if (msg.contains("T")) {
            String temp = msg.split("T")[0];
            msg = temp.split("-")[0] + "-" + temp.split("-")[1] + "-" + temp.split("-")[2];
        }
        return msg;
    }


    public String dateFormatfromTimestamp(String timestamp) {
        Locale locale = Locale.ENGLISH;
        Calendar cl = Calendar.getInstance(locale);
        // The string is epoch milliseconds, and non-numeric input throws NumberFormatException.
        // The date uses the device's default time zone.
        cl.setTimeInMillis(Long.parseLong(timestamp));
        String date = DateFormat.format("dd/MM/yyyy", cl).toString();
        return date;
    }

    /**
     * Only checks: the returned list holds CAMERA when that permission is not granted and is empty
     * otherwise, leaving the request to the caller.
     */
    public List<String> checkAndRequestPermissions(Context context) {
        int permissionCAMERA = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionCAMERA != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.CAMERA);
        }
        return listPermissionsNeeded;
    }


    /**
     * Null or empty str returns key unchanged. Otherwise a seed comes from str: the decimal char
     * codes of its first eight characters are concatenated, so "AB" gives "6566". MlVal is that
     * length divided by 5 (4/5 = 0 here). Mkey is built from the digits at positions MlVal,
     * 2·MlVal … 5·MlVal, with a leading '0' turned into '1', so "6566" gives 66666. Each key
     * character is then XORed with a byte from a pseudo-random sequence and written as hex.
     */
    public String encryptionBeforeRegd(Context context, String key, String str) {


        if (str != null && str.length() > 0) {
            if (key == null) key = "";

            int stridx;
            str = (str.toString().length() > 8 ? str.substring(0, 8) : str);
            String skey = "";
            for (stridx = 0; stridx < str.length(); stridx++) {
                skey += (int) str.charAt(stridx);
            }
            int MlVal = (int) Math.floor(skey.length() / 5);
            // A digit string whose length is a multiple of 5 has no fifth pick: null, as for Mkey < 2.
            if (MlVal * 5 >= skey.length()) return null;
            Long Mkey = Long.parseLong(((skey.charAt(MlVal) == '0' ? '1' : skey.charAt(MlVal)) + "") + skey.charAt((MlVal * 2)) + skey.charAt(MlVal * 3) + skey.charAt(MlVal * 4) + skey.charAt(MlVal * 5));
            // Integer division happens before ceil, so Add is floor(length/2): 1 for a 3-character
            // str.
            int Add = (int) Math.ceil(str.length() / 2);
            // 2^31 - 1 = 2147483647; every sequence value stays below it, so the int parse inside
            // the loop cannot overflow.
            int MdVal = (int) (Math.pow(2, 31) - 1);
            if (Mkey < 2) return null;
            // A random value in 0..99,999,999; it is also appended to the output.
            Long ran = Math.round(Math.random() * 1000000000) % 100000000;
            skey += ran;
            while (skey.length() > 10) skey = skey.substring(0, 10);
            StringBuilder out = new StringBuilder("");
            // Linear congruential step: next = (Mkey × seed + Add) mod MdVal.
            skey = String.valueOf((Mkey * Long.parseLong(skey) + Add) % MdVal);
            for (stridx = 0; stridx < key.length(); stridx++) {
                // seed/MdVal lies in [0,1), so scaling by 255 and flooring gives 0..254, which is
                // XORed with the key character's code.
                int tmpck = ((int) Math.floor((Double.parseDouble((skey)) / MdVal) * 255) ^ key.charAt(stridx));

                // Values under 16 get a leading zero, so each ASCII key character yields two hex
                // digits.
                out.append(Integer.parseInt(tmpck + "") < 16 ? "0" + Integer.toHexString(Integer.parseInt(tmpck + "")) : Integer.toHexString(Integer.parseInt((tmpck + ""))));
                skey = String.valueOf((Mkey * Integer.parseInt((skey)) + Add) % MdVal);
            }
            String hexRan = Long.toHexString(ran);
            while (hexRan.length() < 8) hexRan = "0" + hexRan;
            // The random number is appended in decimal after the hex pairs; with a null or empty
            // key the result is just those digits.
            return out.toString() + ran;
        } else return key;

    }


    public void showCustomSnackbar(Context context, CoordinatorLayout coordinatorLayout, String message) {
        // The snackbar is created with empty text and shows only the inflated custom_snackbar
        // view, placed at index 0 over a transparent, unpadded background.
        final Snackbar snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_LONG);
        // Get the Snackbar's layout view
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        LayoutInflater inflater = LayoutInflater.from(context);
        View snackView = inflater.inflate(R.layout.custom_snackbar, null);
        TextView tv = snackView.findViewById(R.id.snack_msg);
        tv.setText(message);
        layout.setPadding(0, 0, 0, 0);
        layout.addView(snackView, 0);
        snackbar.show();
    }

    public void showLinearSnackbars(Context context, LinearLayout coordinatorLayout, String message) {
        // Uses the same custom view as showCustomSnackbar but is anchored to a LinearLayout; the
        // message is also passed as the default snackbar text.
        final Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        // Get the Snackbar's layout view
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        LayoutInflater inflater = LayoutInflater.from(context);
        View snackView = inflater.inflate(R.layout.custom_snackbar, null);
        TextView tv = snackView.findViewById(R.id.snack_msg);
        tv.setText(message);
        layout.setPadding(0, 0, 0, 0);
        layout.addView(snackView, 0);
        snackbar.show();
    }

    public String getRelativeTimeSpan(String CreatedDate) throws ParseException {
        // Input must be UTC with milliseconds and a literal Z, as in "YYYY-MM-DDThh:mm:ss.SSSZ";
        // other shapes throw ParseException.
        SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        dates.setTimeZone(TimeZone.getTimeZone("UTC"));
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        long currentDate = ts.getTime();

        long createdDate = dates.parse(CreatedDate).getTime();

        CharSequence ago =
                DateUtils.getRelativeTimeSpanString(createdDate, currentDate, DateUtils.MINUTE_IN_MILLIS);

        return ago.toString();
    }

    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        // The longer side becomes maxSize and the other keeps the ratio: 400×200 with maxSize 100
        // has ratio 2, so it becomes 100×50. A square takes the else branch and becomes
        // maxSize×maxSize.
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }


    public void otpEnterDailog(Context context, OTPCallBackAlert otpCallBackAlert) {
        // Stored before the null check, so a null context also replaces the saved one.
        this.context = context;
        if (context == null) {
            return;
        }
        // The earlier dialog reference is dropped, so each call builds a fresh dialog.
        if (mDialogs != null) {
            mDialogs = null;
        }

        if (mDialogs == null) {
            mDialogs = new Dialog(context);
            mDialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);

            mDialogs.setContentView(R.layout.custom_otp_alert);
            mDialogs.setCanceledOnTouchOutside(false);
            mDialogs.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        EditText otp_field = mDialogs.findViewById(R.id.otp_field);
        Button submitOTP = mDialogs.findViewById(R.id.submit_otp_btn);
        Button cancel = mDialogs.findViewById(R.id.cancel);

        // Cancel dismisses the dialog without calling the callback.
        cancel.setOnClickListener(view -> {
            mDialogs.dismiss();
        });

        // An empty entry only shows a toast; a non-empty one goes to the callback together with
        // the dialog, which leaves dismissal to the caller.
        submitOTP.setOnClickListener(view -> {
            String otpValue = otp_field.getText().toString();
            if (otpValue.isEmpty()) {
                Toast.makeText(context, "Enter OTP", Toast.LENGTH_SHORT).show();
            } else {
                otpCallBackAlert.submit(true, otpValue, mDialogs);
            }
        });

        mDialogs.show();

    }

    public String dateformatChange(String passDate) {
        // Only the text before the first space is reordered, so "MM/DD/YYYY hh:mm" becomes
        // "DD/MM/YYYY" and loses the time. Input without "/" is returned whole, time included.
        String datePart = passDate.split(" ")[0];

        if (passDate.contains("/")) {
            String year = datePart.split("/")[2];
            String month = datePart.split("/")[0];
            String day = datePart.split("/")[1];
            passDate = day + "/" + month + "/" + year;
        }
        return passDate;
    }

    /**
     * Called by the OTP dialog's submit button, which passes true and the entered OTP as msg.
     */
    public interface OTPCallBackAlert {
        void submit(boolean status, String msg, Dialog dialog);
    }
}
