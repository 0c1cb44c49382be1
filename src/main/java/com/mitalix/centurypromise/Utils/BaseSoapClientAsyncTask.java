/*
 * Sends a prebuilt SOAP XML request to the server on a background thread and passes the outcome to
 * a callback on the UI thread. The constructor stores the endpoint, SOAP action, request body and
 * callback. doInBackground makes a blocking OkHttp POST and returns the response body, or null.
 * onPostExecute sends null to onFailure with a generic localized message and any other string to
 * onSuccess.
 */
package com.mitalix.centurypromise.Utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.mitalix.centurypromise.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.xml.parsers.ParserConfigurationException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.xml.sax.SAXException;

public class BaseSoapClientAsyncTask extends AsyncTask<String, String, String> {
    private String URL;
    private String SOAP_REQ;
    private String SOAP_METHOD;
    private Context context;
    private String response;
    BaseSoapClientResponse baseSoapClientResponse;

    BufferedReader reader;
    InputStreamReader inputStreamReader;

    public BaseSoapClientAsyncTask(Context context, String URL, String SOAP_METHOD, String SOAP_REQ, BaseSoapClientResponse baseSoapClientResponse) {

        this.context = context;
        this.URL = URL;
        this.SOAP_METHOD = SOAP_METHOD;
        this.SOAP_REQ = SOAP_REQ;
        this.baseSoapClientResponse = baseSoapClientResponse;
    }

    @Override
    protected String doInBackground(String... urls) {

        // The same content type is also added as an explicit header below, alongside the body's
        // own media type.
        MediaType mediaType = MediaType.parse("text/xml; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, SOAP_REQ);
        Log.d("SOAP_REQUEST", SOAP_REQ);
        Request request = new Request.Builder()
                .url(Constants.serverUrl(URL))
                .post(body)
                .addHeader("Content-Type", "text/xml; charset=utf-8")
                .addHeader("cache-control", "no-cache")
                .addHeader("Accept", "text/xml")
                .addHeader("soapaction", SOAP_METHOD)
                .addHeader("Pragma", "no-cache")
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        // try-with-resources closes the response, so the body must be read into a string inside
        // this block.
        try (Response r = okHttpClient.newCall(request).execute()) {
            Log.d("SOAP_RESPOSE_CODE", r.code() + "");
            // Only exactly 200 counts as success; any other status, including other 2xx codes,
            // yields null and so onFailure.
            if (r.code() == 200) {

                String contentType = r.headers().get("Content-Type");
                String successResponse = r.body().string();
                Log.w("SUCCESS Response Header", contentType);
                Log.w("SUCCESS Response", successResponse);
                return successResponse;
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
        // The catch also covers exceptions thrown by onSuccess itself, such as XML parsing errors,
        // so a callback can see onSuccess followed by onFailure.
        try {
            if (s == null) {
                baseSoapClientResponse.onFailure(false, context.getResources().getString(R.string.something_went_wrong_please_try_after_sometime));
            } else {
                baseSoapClientResponse.onSuccess(true, s);
            }
        } catch (Exception e) {
            baseSoapClientResponse.onFailure(false, context.getResources().getString(R.string.something_went_wrong_please_try_after_sometime));
            e.printStackTrace();
        }
    }

    /**
     * onSuccess may throw parsing or I/O exceptions, which onPostExecute turns into an onFailure
     * call with the generic message.
     */
    public interface BaseSoapClientResponse {
        void onSuccess(Boolean result, String s) throws ParserConfigurationException, IOException, SAXException;

        void onFailure(Boolean result, String s);
    }


}
