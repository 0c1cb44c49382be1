/*
 * Wraps two SOAP calls to the mobile service. One checks whether a login id belongs to a known
 * customer and returns the server's numeric status; the other posts a caller-built OTP request and
 * returns the code from the response. Both send through BaseSoapClientAsyncTask and deliver
 * results through callback interfaces. Each anonymous handler calls the callback captured from its
 * own request, while the instance also keeps the latest callbacks and the last status code in
 * public fields.
 */
package com.mitalix.centurypromise.Controller;

import android.content.Context;
import android.util.Log;

import com.mitalix.centurypromise.Utils.BaseSoapClientAsyncTask;
import com.mitalix.centurypromise.Utils.Constants;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class OTPController {

    /**
     * statusCode carries the server's integer result on success and -1 when the request failed.
     */
    public interface UserValidationServiceCallback {
        void onValidUser(Boolean isSuccess, int statusCode);
    }

    /**
     * Assigned on each getOTP call, but the response handler uses the method's captured parameter,
     * not this field.
     */
    public OTPServiceCallback otpServiceCallback = null;
    public UserValidationServiceCallback userValidationServiceCallback;

    public interface OTPServiceCallback {
        void onReceiveOTP(Boolean isSuccess, String otpCode);
    }
    /**
     * Starts at -1 and is replaced by the server result after each successful validation. Failed
     * requests leave the previous value in place.
     */
    public int statusCode = -1;

    Context context;
    /**
     * Public and static, so code outside the class can read or replace the shared instance that
     * getInstance returns.
     */
    public static OTPController otpController;

    public static synchronized OTPController getInstance() {
        if (otpController == null) {
            otpController = new OTPController();
        }

        return otpController;
    }

    // Escapes XML special characters in values placed into the SOAP body
    private static String escapeXml(String value) {
        // Null passes through unchanged and is then written into the envelope as the text null.
        if (value == null) {
            return null;
        }
        // Replacing & before the other characters keeps the entities added afterwards intact.
        // "x&y<z" becomes "x&amp;y&lt;z".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * To validate whether the given loginID is valid user or not
     *
     * @param loginID user input
     */
    public void validateUserName(Context context, String loginID, UserValidationServiceCallback userValidationServiceCallback) {

        // The field is updated, but the handler below calls the parameter it captures, so each
        // response reaches the callback passed with its own request.
        this.userValidationServiceCallback = userValidationServiceCallback;

        // ActionType and the user name sit inside a Location element. Only the user name comes
        // from the caller, and it is escaped.
        String checkMobile = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://servicecontracts.example\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ExampleCo.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ExampleCo.MitaLix.Common.Contract.DataContracts\" xmlns:arok3=\"http://schemas.datacontract.org/2004/07/ExampleCo.OneController.Common.Contract\" xmlns:arok4=\"http://schemas.datacontract.org/2004/07/ExampleCo.OneController.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_SOAP_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_SOAP_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>  <soapenv:Body>\n" +
                "          <arok:CheckCustomerExistancyAndVerification>\n" +
                "             <arok:ObjLocationSaveRequest>\n" +
                "                <arok1:ActionType>58</arok1:ActionType>\n" +
                "                <arok2:Location>\n" +
                "                   <arok3:UserName>" + escapeXml(loginID) + "</arok3:UserName>\n" +
                "                </arok2:Location>\n" +
                "             </arok:ObjLocationSaveRequest>\n" +
                "          </arok:CheckCustomerExistancyAndVerification>\n" +
                "       </soapenv:Body>\n" +
                "</soapenv:Envelope>";
        new BaseSoapClientAsyncTask(context,
                "https://services.example/MobileApp/MobileApi.svc",
                "http://servicecontracts.example/IMobileApi/CheckCustomerExistancyAndVerification",
                checkMobile,
                new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
                    @Override
                    public void onSuccess(Boolean isSuccess, String response) throws ParserConfigurationException, IOException, SAXException {
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        DocumentBuilder documentBuilder = factory.newDocumentBuilder();
                        Document document = documentBuilder.parse(new ByteArrayInputStream(response.getBytes()));
                        // The first CheckCustomerExistancyAndVerificationResult text is parsed as
                        // an int and stored on the shared instance. This happens before the
                        // callback runs, so statusCode is already current when the callback reads
                        // it.
                        statusCode = Integer.parseInt(document.getElementsByTagName("CheckCustomerExistancyAndVerificationResult").item(0).getTextContent());
                        Log.d("MOBILE VALID", document.getElementsByTagName("CheckCustomerExistancyAndVerificationResult").item(0).getTextContent());

                        // Success is reported for any parsed status, including zero or negative
                        // values; the callback decides what the code means.
                        userValidationServiceCallback.onValidUser(Constants.SUCCESS, statusCode);
                    }

                    @Override
                    public void onFailure(Boolean isSuccess, String error) {
                        Log.d(getClass().getName(), error);
                        // A failed request reports -1 as its status, the same value statusCode
                        // starts with, and leaves the field unchanged.
                        userValidationServiceCallback.onValidUser(Constants.FAILURE, -1);
                    }
                }).execute();
    }


    /**
     * @param context       for ServerCall
     * @param requestReq    otp request need to pass
     */
    public void getOTP(Context context, String requestReq, OTPServiceCallback otpServiceCallback) {
        // requestReq is sent unchanged as the full SOAP envelope, so the caller supplies both
        // header and body.
        this.otpServiceCallback = otpServiceCallback;
        this.context = context;

        new BaseSoapClientAsyncTask(context,
                "https://services.example/MobileApp/MobileApi.svc",
                "http://servicecontracts.example/IMobileApi/SaveAndGetOTPDetails",
                requestReq,
                new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
                    @Override
                    public void onSuccess(Boolean isSuccess, String response) throws ParserConfigurationException, IOException, SAXException {
                        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
                        DocumentBuilder builder = builderFactory.newDocumentBuilder();
                        Document document = builder.parse(new ByteArrayInputStream(response.getBytes()));
                        // Only a ReturnValue above zero counts as an issued code. The OTP is then
                        // the text of the first ReturnMessage element.
                        int return_value = Integer.parseInt(document.getElementsByTagName("ReturnValue").item(0).getTextContent());
                        if (return_value > 0) {
                            String OTPCode = document.getElementsByTagName("ReturnMessage").item(0).getTextContent();
                            otpServiceCallback.onReceiveOTP(true, OTPCode);

                        } else {
                            // Server rejections and transport failures both report an empty code
                            // string.
                            otpServiceCallback.onReceiveOTP(Constants.FAILURE, "");
                        }

                    }

                    @Override
                    public void onFailure(Boolean isSuccess, String error) {
                        Log.d(getClass().getSimpleName(), error);
                        otpServiceCallback.onReceiveOTP(Constants.FAILURE, "");
                    }
                }
        ).execute();
    }


}
