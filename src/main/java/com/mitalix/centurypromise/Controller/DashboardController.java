/*
 * Fetches dashboard data for the signed-in customer from SOAP services, checks a JSON update
 * endpoint for a newer app version or maintenance, and reports each outcome through callback
 * interfaces. Requests run on BaseSoapClientAsyncTask or RegistrationAsyncTask, and each reply is
 * parsed in its callback: XML through DOM lookups by prefixed tag name, JSON through org.json. The
 * single instance keeps shared state. getCustomerData stores the context and DashboardCallback in
 * fields that the class's own onSuccess and onFailure read later. The two update checks share one
 * blocking dialog that is rebuilt, reused or dismissed depending on each reply.
 */
package com.mitalix.centurypromise.Controller;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mitalix.centurypromise.Model.Pojo.Pojo.BannerImageGallery;
import com.mitalix.centurypromise.Model.Pojo.Pojo.LoginUserDetails;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.BaseSoapClientAsyncTask;
import com.mitalix.centurypromise.Utils.Constants;
import com.mitalix.centurypromise.Utils.RegistrationAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DashboardController implements BaseSoapClientAsyncTask.BaseSoapClientResponse
{
    private static DashboardController dashboardController = null;
    /**
     * Set by getCustomerData and read only when its response arrives; a second call before then
     * replaces it, so the earlier call's result goes to the newest callback.
     */
    private DashboardCallback dashboardCallback = null;
    /**
     * Context used to save login details after getCustomerData's reply; getUserActiveStatus also
     * overwrites it.
     */
    Context context;
    /**
     * Details parsed from the latest getCustomerData reply, replaced on every successful response.
     */
    private LoginUserDetails loginUserDetails;
    /**
     * Full-screen blocking dialog shared by both update checks; null means none has been built yet
     * or the last one was dismissed after a clean check.
     */
    public Dialog dialog;
    /**
     * Envelope built by the most recent getCustomerData call.
     */
    String soapRequest;

    /**
     * Synchronized lazy creation, so concurrent first calls still yield one shared instance and
     * one shared set of fields.
     */
    public static synchronized DashboardController getInstance()
    {
        if (dashboardController == null)
        {
            dashboardController = new DashboardController();
        }
        return dashboardController;
    }

    /**
     * Receives both dashboard results: customer details from getCustomerData and banner images
     * from dashBoardImage, each method invoking only its own callback method.
     */
    public interface DashboardCallback
    {
        void onLoginUserDetailsResponse(Boolean isSuccess, LoginUserDetails loginUserDetails);

        void dashBoardImages(Boolean isSuccess, ArrayList<BannerImageGallery> bannerImageGalleries);


    }

    /**
     * Given SUCCESS when the user taps the update button, and FAILURE when no update or
     * maintenance applies or the check fails.
     */
    public interface UpdateCallback
    {
        void onUpdateAvailabeResponse(Boolean isAvailable);
    }

    /**
     * Builds a dashboard request for the customer id kept in shared storage under CUSTOMERID and
     * passes this object as the response handler. Its onSuccess and onFailure therefore rely on
     * the context and callback fields set here.
     */
    public void getCustomerData(final Context context, final DashboardCallback dashboardCallback)
    {
        this.context = context;
        soapRequest = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_SERVICE_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_SERVICE_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>" +
                "   <soapenv:Body>\n" +
                "      <arok:getCustomerDashboardDetailsMobileApp>\n" +
                "          <arok:ObjCustomerDashboardRetrieveReq>\n" +
                "           <arok1:ActionType>32</arok1:ActionType>\n" +
                "           <arok1:ActorId>" + AppController.getInstance().sharedRetrive(context, "CUSTOMERID") + "</arok1:ActorId>\n" +
                "           <arok1:IsActive>true</arok1:IsActive>\n" +
                "           </arok:ObjCustomerDashboardRetrieveReq>\n" +
                "      </arok:getCustomerDashboardDetailsMobileApp>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        // Assigned before the task starts so the field is in place by the time either response
        // method runs.
        this.dashboardCallback = dashboardCallback;
        new BaseSoapClientAsyncTask(context, "https://services.example/PMCPL/MobileApp/MobileApi.svc", "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IMobileApi/getCustomerDashboardDetailsMobileApp", soapRequest, this).execute();
    }


    /**
     * Parses the dashboard reply into a LoginUserDetails holding the text of the first a:Name and
     * a:NotificationCount elements.
     */
    @Override
    public void onSuccess(Boolean isSuccess, String response) throws ParserConfigurationException, IOException, SAXException
    {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(response.getBytes()));
        loginUserDetails = new LoginUserDetails();
        // A missing tag makes item(0) return null, so getTextContent throws NullPointerException;
        // catching it turns an incomplete reply into a failure callback without saving anything.
        try
        {
            loginUserDetails.setFirstName(document.getElementsByTagName("a:Name").item(0).getTextContent());
            loginUserDetails.setNotificationCount(document.getElementsByTagName("a:NotificationCount").item(0).getTextContent());
        } catch (NullPointerException e)
        {
            dashboardCallback.onLoginUserDetailsResponse(false, null);
            return;
        }
        // The details are stored as a serialized string under LOGIN_USER_DETAILS before listeners
        // are told, so a listener reading storage sees the new values.
        AppController.getInstance().sharedStorage(context, "LOGIN_USER_DETAILS", AppController.getInstance().convertObjectToString(loginUserDetails));
        dashboardCallback.onLoginUserDetailsResponse(true, loginUserDetails);

    }

    @Override
    public void onFailure(Boolean isSuccess, String response)
    {
        // Logs the failure response under the class's simple name, then reports failure with no
        // details.
        Log.d(getClass().getSimpleName(), response);
        dashboardCallback.onLoginUserDetailsResponse(false, null);
    }

    /**
     * Asks the update service about this package and compares version_number in the reply with
     * appVersionCode, then checks is_maintenance. A newer version shows the update dialog; failing
     * that, maintenance shows the maintenance dialog. With neither, FAILURE is reported and any
     * dialog left from an earlier check is dismissed.
     */
    public void checkIfUpdateAvailabe(final Context context, final int appVersionCode, final UpdateCallback updateCallback)
    {
        new RegistrationAsyncTask(context, "http://appupdate.example/updates/serviceget?pid=com.mitalix.centurypromise", Constants.SUCCESS, new RegistrationAsyncTask.RegistrationResponse()
        {
            @Override
            public void onSuccess(Boolean isSuccess, String result) throws ParserConfigurationException, IOException, SAXException, JSONException
            {
                if (isSuccess)
                {
                    JSONObject JSONResponse = new JSONObject(result);
                    // Status is read as text, and Boolean.parseBoolean gives true only for "true"
                    // in any letter case, so a value such as "1" counts as false and reports
                    // FAILURE.
                    if (Boolean.parseBoolean(JSONResponse.getString("Status")))
                    {
                        JSONObject JSONResult = JSONResponse.getJSONObject("Result");

                        // A newer version or an active maintenance window blocks the app with a dialog
                        if (Integer.parseInt(JSONResult.getString("version_number")) > appVersionCode || Integer.parseInt(JSONResult.getString("is_maintenance")) == 1)
                        {
                            // Reuses the existing dialog only if it was built for this same
                            // context. Dialog wraps the context it receives, so getBaseContext()
                            // yields that original context; a dialog built for another context is
                            // replaced with a new one.
                            if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext() != context)
                            {
                                dialog = new Dialog(context);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                // Not cancellable by the back button or by touches outside it, so
                                // the dialog stays until code dismisses it.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                Window window = dialog.getWindow();
                                // A transparent background plus a MATCH_PARENT layout lets the
                                // inflated layout alone cover the whole screen.
                                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            }

                            // Update takes priority over maintenance. With version_number "14",
                            // appVersionCode 13 and is_maintenance "1", 14 > 13 holds, so the
                            // update layout is shown and the maintenance branch is skipped.
                            if (Integer.parseInt(JSONResult.getString("version_number")) > appVersionCode)
                            {
                                // setContentView replaces any earlier layout, so a reused dialog
                                // can switch between update and maintenance content.
                                dialog.setContentView(R.layout.update_alert_dialog);
                                final TextView textDialog = dialog.findViewById(R.id.textDialog);
                                textDialog.setText(context.getResources().getString(R.string.UPDATE_MESSAGE));
                                textDialog.setPadding(15, 15, 15, 15);
                                textDialog.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                                Button updateBtn = dialog.findViewById(R.id.update_app_btn);
                                updateBtn.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        // The dialog is left open after the tap; only the callback
                                        // is told.
                                        updateCallback.onUpdateAvailabeResponse(Constants.SUCCESS);
                                    }
                                });
                                dialog.show();
                            } else if (Integer.parseInt(JSONResult.getString("is_maintenance")) == 1)
                            {
                                // This code wires no button on the maintenance layout, and the
                                // dialog cannot be cancelled, so only a later check that finds
                                // neither condition dismisses it.
                                dialog.setContentView(R.layout.maintenance_dialog);
                                dialog.show();
                            }
                        } else
                        {
                            // Neither condition holds: FAILURE is reported, then any dialog from a
                            // previous check is dismissed and dropped, for example once
                            // maintenance has ended.
                            updateCallback.onUpdateAvailabeResponse(Constants.FAILURE);
                            if (dialog != null)
                            {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                    } else
                    {
                        // A Status that is not true reports FAILURE and leaves any showing dialog
                        // untouched.
                        updateCallback.onUpdateAvailabeResponse(Constants.FAILURE);
                    }
                }
            }

            @Override
            public void onFailure(Boolean isSuccess, String response)
            {
                // A failed request also reports FAILURE; a dialog already on screen stays.
                updateCallback.onUpdateAvailabeResponse(Constants.FAILURE);

            }
        }).execute();


    }

    /**
     * Splash-screen variant of the update check. It compares only version_number with
     * appVersionCode and ignores is_maintenance, so a maintenance reply without a newer version
     * reports FAILURE and dismisses any dialog.
     */
    public void checkIfUpdateAvailabeSplashScreen(final Context context, final int appVersionCode, final UpdateCallback updateCallback)
    {
        new RegistrationAsyncTask(context, "http://appupdate.example/updates/serviceget?pid=com.mitalix.centurypromise", Constants.SUCCESS, new RegistrationAsyncTask.RegistrationResponse()
        {
            @Override
            public void onSuccess(Boolean isSuccess, String result) throws ParserConfigurationException, IOException, SAXException, JSONException
            {
                if (isSuccess)
                {
                    JSONObject JSONResponse = new JSONObject(result);
                    if (Boolean.parseBoolean(JSONResponse.getString("Status")))
                    {
                        JSONObject JSONResult = JSONResponse.getJSONObject("Result");
                        if (Integer.parseInt(JSONResult.getString("version_number")) > appVersionCode)
                        {
                            // Same reuse rule as in checkIfUpdateAvailabe: a new dialog is built
                            // only when none exists or the existing one belongs to another
                            // context.
                            if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext() != context)
                            {
                                dialog = new Dialog(context);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                Window window = dialog.getWindow();
                                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            }

                            if (Integer.parseInt(JSONResult.getString("version_number")) > appVersionCode)
                            {
                                dialog.setContentView(R.layout.update_alert_dialog);
                                final TextView textDialog = dialog.findViewById(R.id.textDialog);
                                textDialog.setText(context.getResources().getString(R.string.UPDATE_MESSAGE));
                                textDialog.setPadding(15, 15, 15, 15);
                                textDialog.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                                Button updateBtn = dialog.findViewById(R.id.update_app_btn);
                                updateBtn.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        updateCallback.onUpdateAvailabeResponse(Constants.SUCCESS);
                                    }
                                });
                                // Shown only for a newer version; the update button reports
                                // SUCCESS and leaves the dialog open.
                                dialog.show();
                            }

                        } else
                        {
                            // No newer version: report FAILURE and dismiss and clear any dialog
                            // from an earlier check.
                            updateCallback.onUpdateAvailabeResponse(Constants.FAILURE);
                            if (dialog != null)
                            {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                    } else
                    {
                        // A Status other than "true" reports FAILURE without touching the dialog.
                        updateCallback.onUpdateAvailabeResponse(Constants.FAILURE);
                    }
                }
            }

            @Override
            public void onFailure(Boolean isSuccess, String response)
            {
                // A failed request reports FAILURE and leaves any showing dialog in place.
                updateCallback.onUpdateAvailabeResponse(Constants.FAILURE);

            }
        }).execute();
    }

    /**
     * Reports whether the customer is active and echoes back the API_NAME the caller passed, so
     * one listener can tell which check answered.
     */
    public interface CheckIfUserActiveCallback
    {
        void onUserActiveDeactiveStatusResponse(Boolean isActive, String API_NAME);
    }

    /**
     * Sends the CUSTOMERID from shared storage to UserActiveOrInActive. Only an a:IsActive value
     * that does not parse as true yields false; an empty result, a true value or a failed request
     * all report true.
     */
    public void getUserActiveStatus(Context context, final String API_NAME, final CheckIfUserActiveCallback checkIfUserActiveCallback)
    {
        this.context = context;
        String soapMessage = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_SERVICE_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_SERVICE_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>" +
                "   <soapenv:Body>\n" +
                "      <arok:UserActiveOrInActive>\n" +
                "         <arok:ObjCustomerRetrieveRequest>\n" +
                "            <arok2:userid>" + AppController.getInstance().sharedRetrive(context, "CUSTOMERID") + "</arok2:userid>\n" +
                "         </arok:ObjCustomerRetrieveRequest>\n" +
                "      </arok:UserActiveOrInActive>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";


        new BaseSoapClientAsyncTask(context, "https://services.example/PMCPL/MobileApp/MobileApi.svc", "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IMobileApi/UserActiveOrInActive", soapMessage, new BaseSoapClientAsyncTask.BaseSoapClientResponse()
        {
            @Override
            public void onSuccess(Boolean isSuccess, String response) throws ParserConfigurationException, IOException, SAXException
            {
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(response.getBytes()));

                // An empty result is treated as an active user
                if (!document.getElementsByTagName("UserActiveOrInActiveResult").item(0).hasChildNodes())
                {
                    checkIfUserActiveCallback.onUserActiveDeactiveStatusResponse(true, API_NAME);
                } else
                {
                    // parseBoolean treats anything other than "true" in any letter case as false,
                    // so "False" or "0" reports the user as inactive.
                    if (!Boolean.parseBoolean(document.getElementsByTagName("a:IsActive").item(0).getTextContent()))
                    {
                        // Passes the parsed value, which on this branch is always false.
                        checkIfUserActiveCallback.onUserActiveDeactiveStatusResponse(Boolean.parseBoolean(document.getElementsByTagName("a:IsActive").item(0).getTextContent()), API_NAME);
                    } else
                    {
                        checkIfUserActiveCallback.onUserActiveDeactiveStatusResponse(true, API_NAME);
                    }

                }
            }

            @Override
            public void onFailure(Boolean isSuccess, String response)
            {
                // A failed request reports the user as active, so a network failure alone never
                // marks the account inactive.
                checkIfUserActiveCallback.onUserActiveDeactiveStatusResponse(true, API_NAME);
            }
        }).execute();
    }

    /**
     * Returns the text of the first descendant of es with the given tag name. It returns an empty
     * string when that throws, for instance when the tag is absent (item(0) returns null) or es is
     * null.
     */
    public String exceptionHandler(Element es, String tag)
    {
        try
        {
            return es.getElementsByTagName(tag).item(0).getTextContent();
        } catch (Exception e)
        {
            return "";
        }
    }

    /**
     * Requests the landing banner list with AlbumCategoryID 1 from the common services endpoint
     * and passes the parsed galleries to dashboardCallback.dashBoardImages; an empty list or a
     * failed request gives false and null.
     */
    public void dashBoardImage(final Context context, final DashboardCallback dashboardCallback)
    {
        String soapMessage = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_SERVICE_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_SERVICE_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>" +
                "   <soapenv:Body>\n" +
                "      <arok:BindLandingImageList>\n" +
                "         <arok:objImageGalleryRequest>\n" +
                "            <arok1:ObjImageGallery>\n" +
                "               <arok1:AlbumCategoryID>1</arok1:AlbumCategoryID>\n" +
                "            </arok1:ObjImageGallery>\n" +
                "         </arok:objImageGalleryRequest>\n" +
                "      </arok:BindLandingImageList>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        new BaseSoapClientAsyncTask(context, "https://services.example/PMCPL/Common/CommonServices.svc", "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/ICommonServices/BindLandingImageList", soapMessage, new BaseSoapClientAsyncTask.BaseSoapClientResponse()
        {
            @Override
            public void onSuccess(Boolean isSuccess, String response) throws ParserConfigurationException, IOException, SAXException
            {
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(response.getBytes()));
                Element elements;
                ArrayList<BannerImageGallery> bannerImageGalleries = new ArrayList<>();
                NodeList nodeList = document.getElementsByTagName("a:ImageGallery");

                // With no a:ImageGallery elements the callback gets false and null rather than an
                // empty list, so receivers must check the flag before using the list.
                if (nodeList.getLength() < 1)
                {
                    dashboardCallback.dashBoardImages(false, null);
                    return;
                }

                for (int i = 0; i < nodeList.getLength(); i++)
                {
                    elements = (Element) nodeList.item(i);
                    BannerImageGallery bannerImageGallery = new BannerImageGallery();
                    // substring(2) drops the first two characters of the gallery URL, so "xyabc"
                    // becomes "abc". A value shorter than two characters throws
                    // StringIndexOutOfBoundsException out of onSuccess.
                    bannerImageGallery.setImageGalleryUrl(elements.getElementsByTagName("a:ImageGalleryUrl").item(0).getTextContent().substring(2));
                    // The action URL is optional for each gallery; when the element is missing it
                    // is stored as null.
                    if (elements.getElementsByTagName("a:ActionImageUrl").item(0) != null)
                    {
                        bannerImageGallery.setActionImageUrl(elements.getElementsByTagName("a:ActionImageUrl").item(0).getTextContent());
                    } else
                    {
                        bannerImageGallery.setActionImageUrl(null);
                    }

                    bannerImageGalleries.add(bannerImageGallery);
                }

                // The list keeps the document order of the a:ImageGallery elements.
                dashboardCallback.dashBoardImages(true, bannerImageGalleries);
            }

            @Override
            public void onFailure(Boolean isSuccess, String response)
            {
                // A failed request gives the same false-and-null result as an empty gallery list.
                dashboardCallback.dashBoardImages(false, null);
            }
        }).execute();
    }


    /**
     * Callback carrying a success flag and a response string.
     */
    public interface OnLineScannCodeCallBack
    {
        void OnLineScannCodeResponse(Boolean isSuccess, String response);
    }


}
