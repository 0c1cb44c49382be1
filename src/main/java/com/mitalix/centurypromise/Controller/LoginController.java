/*
 * Handles customer login, guest login and password-reset requests against a SOAP service, each
 * built as a hand-written envelope and sent through BaseSoapClientAsyncTask. Login runs in two
 * steps. First, getLoginDetails records the callback, context, session flag and password on the
 * singleton and posts the request with the singleton itself as response handler. Then onSuccess or
 * onFailure reads those fields back. A successful login writes profile values, such as CUSTOMERID
 * and the customer's name, mobile and email, into AppController shared storage for later requests.
 * The forgot-password call is static and uses only its own arguments and an anonymous handler.
 */
package com.mitalix.centurypromise.Controller;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.BaseSoapClientAsyncTask;
import com.mitalix.centurypromise.Utils.Constants;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class LoginController implements BaseSoapClientAsyncTask.BaseSoapClientResponse {

    /**
     * Set by getLoginDetails and used in onSuccess to reach shared storage.
     */
    Context context;


    public interface LoginAPICallback {
        void onLoginResponse(Boolean isSuccess);
    }


    /**
     * Holds the callback of the most recent getLoginDetails call. If a second login starts before
     * the first answers, both responses are delivered to the newer callback.
     */
    LoginAPICallback loginAPICallback = null;


    private static LoginController loginController;

    /**
     * Null for a regular login and non-null for a guest login. onSuccess uses it to choose which
     * login flag to store; it is not sent in the request.
     */
    private String sessionID;
    /**
     * Kept until the response arrives, so it is saved as USERPASSWORD only after a successful
     * regular login.
     */
    private String psw;

    String browser = "";

    /**
     * Creates the shared instance on first use. The synchronized modifier keeps concurrent first
     * calls from creating two instances.
     */
    public static synchronized LoginController getInstance() {
        if (loginController == null) {
            loginController = new LoginController();
        }
        return loginController;
    }

    // Escapes XML special characters in values placed into the SOAP body
    private static String escapeXml(String value) {
        // Null is returned unchanged, and string concatenation then writes the text null into the
        // element.
        if (value == null) {
            return null;
        }
        // The ampersand is replaced first so the & inside entities added afterwards is not escaped
        // again. "a<b" becomes "a&lt;b" rather than "a&amp;lt;b".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Static, so it neither reads nor changes the singleton's login state. The user name is
     * escaped before it is inserted.
     */
    public static void onForgotPasswordCall(Context context, String userName, ForgotPasswordCallback forgotPasswordCallback) {

        String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://servicecontracts.example\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_SOAP_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_SOAP_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>   <soapenv:Body>\n" +
                "      <arok:forgotPasswordMobileApp>\n" +
                "         <arok:UserName>" + escapeXml(userName) + "</arok:UserName>\n" +
                "      </arok:forgotPasswordMobileApp>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";


        new BaseSoapClientAsyncTask(context,
                "https://services.example/MobileApp/MobileApi.svc",
                "http://servicecontracts.example/IMobileApi/forgotPasswordMobileApp",
                request,
                new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
                    @Override
                    public void onSuccess(Boolean isSuccess, String response) throws ParserConfigurationException, IOException, SAXException {
                        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
                        DocumentBuilder builder = builderFactory.newDocumentBuilder();
                        Document document = builder.parse(new ByteArrayInputStream(response.getBytes()));
                        // Boolean.parseBoolean returns true only for the text "true" in any letter
                        // case. Any other result text, such as "1" or an empty string, reports
                        // failure.
                        if (Boolean.parseBoolean(document.getElementsByTagName("forgotPasswordMobileAppResult").item(0).getTextContent())) {
                            forgotPasswordCallback.onForgotAPIREsponse(Constants.SUCCESS);
                        } else {
                            forgotPasswordCallback.onForgotAPIREsponse(Constants.FAILURE);
                        }
                    }

                    @Override
                    public void onFailure(Boolean isSuccess, String error) {
                        forgotPasswordCallback.onForgotAPIREsponse(Constants.FAILURE);
                    }
                }).execute();
    }

    public interface ForgotPasswordCallback {
        void onForgotAPIREsponse(Boolean isSuccess);
    }

    /**
     * Also stores the device ANDROID_ID as GuestUuid before sending. The sessionID argument only
     * decides whether the response is handled as a guest or a regular login.
     */
    public void getLoginDetails(Context context, String pushId, String sessionID, String password, String userName, String userIp, LoginAPICallback loginAPICallback) {

        this.context = context;
        this.loginAPICallback = loginAPICallback;
        this.browser = browser;
        this.sessionID = sessionID;
        this.psw = password;

        // The device's ANDROID_ID, not the sessionID argument, is what goes into the SessionId
        // element.
        String sessionId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.d("android_id", sessionId);

        AppController.getInstance().sharedStorage(context, "GuestUuid", sessionId);

        String verifyMooble = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://servicecontracts.example\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ExampleCo.OneController.Common.Contract\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ExampleCo.MitaLix.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_SOAP_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_SOAP_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>                     <soapenv:Body>\n" +
                "                     <arok:CheckIsAuthenticatedMobileApp>\n" +
                "                     <arok:userRetrieveRequest>\n" +
                "                     <arok1:Password>" + escapeXml(password) + "</arok1:Password>\n" +
                "                     <arok1:UserName>" + escapeXml(userName) + "</arok1:UserName>\n" +
                "                     <arok2:Browser>Android</arok2:Browser>\t\n" +
                "                     <arok2:LoggedDeviceName>Android</arok2:LoggedDeviceName>\t\n" +
                "                     <arok2:PushID>" + pushId + "</arok2:PushID>\n";

        // The SessionId element is left out entirely when no ANDROID_ID is returned.
        if (sessionId != null)
            verifyMooble += "<arok2:SessionId>" + sessionId + "</arok2:SessionId>\n";

        verifyMooble +=
                " <arok2:UserActionType>GetPasswordDetails</arok2:UserActionType>" +
                        "                <arok2:UserIp>" + userIp + "</arok2:UserIp>\n" +
                        "\t\t\t         <arok2:UserType>Customer</arok2:UserType>\n" +
                        "\t\t\t         </arok:userRetrieveRequest>\n" +
                        "\t\t\t      </arok:CheckIsAuthenticatedMobileApp>\n" +
                        "\t\t\t   </soapenv:Body>\n" +
                        "\t\t\t</soapenv:Envelope>";

        // Passing this as the handler routes the response to onSuccess and onFailure below, which
        // depend on the fields set at the start of this method.
        new BaseSoapClientAsyncTask(context,
                "https://services.example/MobileApp/MobileApi.svc",
                "http://servicecontracts.example/IMobileApi/CheckIsAuthenticatedMobileApp",
                verifyMooble,
                this).execute();
    }

    @Override
    public void onSuccess(Boolean isSuccess, String response) throws ParserConfigurationException, IOException, SAXException {
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = builderFactory.newDocumentBuilder();
        // The default factory is not namespace-aware, so lookups such as "a:Prefix" must include
        // the prefix exactly as the response writes it. Unprefixed names match only unprefixed
        // elements.
        Document document = builder.parse(new ByteArrayInputStream(response.getBytes()));
        // The first Result element decides the outcome; any value above zero is a successful
        // login.
        int return_vaule = Integer.parseInt(document.getElementsByTagName("Result").item(0).getTextContent());

        if (return_vaule > 0) {
            // A null sessionID marks a regular login, which records ISLOGIN and the entered
            // password. A guest login records only GUESTlOGIN.
            if (sessionID == null) {
                AppController.getInstance().sharedStorage(context, "ISLOGIN", "1");
                AppController.getInstance().sharedStorage(context, "USERPASSWORD", psw);
            } else {
                AppController.getInstance().sharedStorage(context, "GUESTlOGIN", "1");
            }

            AppController.getInstance().sharedStorage(context, "", document.getElementsByTagName("UserName").item(0).getTextContent());
            // Each lookup takes the first matching element and expects it to be present in a
            // successful response. CUSTOMERID, CustomerName, CustomerMobile and Customer_Email are
            // read later by GenerateEWarrantyControler.
            AppController.getInstance().sharedStorage(context, "CUSTOMERID", document.getElementsByTagName("UserId").item(0).getTextContent());
            AppController.getInstance().sharedStorage(context, "PREFIX", document.getElementsByTagName("a:Prefix").item(0).getTextContent());
            AppController.getInstance().sharedStorage(context, "CustomerName", document.getElementsByTagName("Name").item(0).getTextContent());
            AppController.getInstance().sharedStorage(context, "BranchName", document.getElementsByTagName("a:LocationName").item(0).getTextContent());
            AppController.getInstance().sharedStorage(context, "CustomerMobile", document.getElementsByTagName("a:Mobile").item(0).getTextContent());
            AppController.getInstance().sharedStorage(context, "Customer_Email", document.getElementsByTagName("a:Email").item(0).getTextContent());
            AppController.getInstance().sharedStorage(context, "CustomerTypeID", document.getElementsByTagName("a:CustomerTypeID").item(0).getTextContent());
            // Set to "1" on every successful login, guest or regular.
            AppController.getInstance().sharedStorage(context, "ForceLogout", "1");

            loginAPICallback.onLoginResponse(Constants.SUCCESS);
        } else {
            loginAPICallback.onLoginResponse(Constants.FAILURE);
        }


    }

    @Override
    public void onFailure(Boolean isSuccess, String error) {
        // Logs the error text before reporting failure. No stored login state is changed on this
        // path.
        Log.d(getClass().getSimpleName(), error);
        loginAPICallback.onLoginResponse(Constants.FAILURE);
    }
}
