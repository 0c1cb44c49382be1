/*
 * Runs one HTTP GET and turns its outcome into a single callback. The body text goes to onSuccess,
 * and the app's generic error string goes to onFailure. The request goes to
 * Constants.serverUrl(URL), so a set server.url property redirects it while keeping the path and
 * query.
 */
package com.mitalix.centurypromise.Utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.mitalix.centurypromise.R;

import org.json.JSONException;
import org.xml.sax.SAXException;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GETs url on a background thread and reports the outcome on the main thread through
 * RegistrationResponse. The flag is not read.
 */
public class RegistrationAsyncTask extends AsyncTask<String, String, String> {
    /**
     * Set in the constructor. doInBackground reads this field and never the arguments passed to
     * execute().
     */
    private String URL;
    private Context context;
    RegistrationResponse registrationResponse;

    public RegistrationAsyncTask(Context context, String URL, Boolean flag, RegistrationResponse registrationResponse) {
        this.context = context;
        this.URL = URL;
        this.registrationResponse = registrationResponse;
    }

    @Override
    protected String doInBackground(String... urls) {
        Request request = new Request.Builder()
                .url(Constants.serverUrl(URL))
                .get()
                .build();

        // A new OkHttpClient is built for each task, so connections are not pooled across tasks.
        OkHttpClient okHttpClient = new OkHttpClient();
        // Only HTTP 200 counts as success; any other status or an IOException returns null.
        try (Response r = okHttpClient.newCall(request).execute()) {
            Log.d("GET_RESPOSE_CODE", r.code() + "");
            if (r.code() == 200) {
                // The body is read into a String while still inside the try, because the response
                // is closed when the block exits.
                return r.body().string();
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String s) {
        // An exception thrown inside onSuccess is turned into onFailure.
        try {
            // A null result from a non-200 status or an IOException gets the same failure message
            // as an exception, so callers cannot tell these causes apart.
            if (s == null) {
                registrationResponse.onFailure(false, context.getResources().getString(R.string.something_went_wrong_please_try_after_sometime));
            } else {
                registrationResponse.onSuccess(true, s);
            }
        } catch (Exception e) {
            registrationResponse.onFailure(false, context.getResources().getString(R.string.something_went_wrong_please_try_after_sometime));
            e.printStackTrace();
        }
    }

    public interface RegistrationResponse {
        /**
         * Implementations may throw parser, IO and JSON exceptions from onSuccess; onPostExecute
         * catches them.
         */
        void onSuccess(Boolean isSuccess, String result) throws ParserConfigurationException, IOException, SAXException, JSONException;

        void onFailure(Boolean isSuccess, String response);
    }
}
