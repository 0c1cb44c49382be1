/*
 * Sends a password change for a user to the mobile SOAP service and reports the outcome through a
 * one-method callback. getChangePasswordResponse escapes the username and new password, embeds
 * them in a fixed envelope with action type UpdateChangedPassword, and runs it through
 * BaseSoapClientAsyncTask. The anonymous response handler parses the reply as XML. Only when the
 * service's Result value equals 1 does it store the new password locally under USERPASSWORD and
 * report SUCCESS. Every other outcome, a transport failure included, reports FAILURE.
 */
package com.mitalix.centurypromise.Controller;

import android.content.Context;

import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.BaseSoapClientAsyncTask;
import com.mitalix.centurypromise.Utils.Constants;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class ChangePasswordController
{
    /**
     * Single shared instance, created lazily by getInstance; the class holds no other fields, so
     * callers on different screens share it without interfering.
     */
    private static ChangePasswordController changePasswordController = null;


    /**
     * Synchronized so two threads calling at once cannot both see null and each build a separate
     * instance.
     */
    public static synchronized ChangePasswordController getInstance()
    {
        if (changePasswordController == null)
        {
            changePasswordController = new ChangePasswordController();
        }
        return changePasswordController;
    }

    public interface ChangePasswordCallback
    {
        void onChangePasswordCallback(Boolean isSuccess);
    }

    // Escapes XML special characters so user input cannot alter the SOAP envelope
    private static String escapeXml(String value)
    {
        // A null value passes through unchanged; string concatenation then writes the literal text
        // null into the envelope.
        if (value == null)
        {
            return null;
        }
        // The ampersand must be replaced first: "a<b" becomes "a&lt;b", whereas replacing & last
        // would turn that into "a&amp;lt;b".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }


    public void getChangePasswordResponse(final Context context, final String passwordText, final String username, final ChangePasswordCallback changePasswordCallback)
    {

        String soapMessage = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_SERVICE_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_SERVICE_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>" +
                "   <soapenv:Body>\n" +
                "      <arok:CheckIsAuthenticatedMobileApp>\n" +
                "         <arok:userRetrieveRequest>\n" +
                "            <arok1:Password>" + escapeXml(passwordText) + "</arok1:Password>\n" +
                "            <arok1:UserName>" + escapeXml(username) + "</arok1:UserName>\n" +
                "            <arok2:UserActionType>UpdateChangedPassword</arok2:UserActionType>\n" +
                "         </arok:userRetrieveRequest>\n" +
                "      </arok:CheckIsAuthenticatedMobileApp>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        new BaseSoapClientAsyncTask(context, "https://services.example/PMCPL/MobileApp/MobileApi.svc", "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IMobileApi/CheckIsAuthenticatedMobileApp", soapMessage, new BaseSoapClientAsyncTask.BaseSoapClientResponse()
        {
            @Override
            public void onSuccess(Boolean isSuccess, String response) throws ParserConfigurationException, IOException, SAXException
            {
                // Expects the reply to hold a CheckIsAuthenticatedMobileAppResult element; only
                // whether it has children decides between reading the Result flag and failing at
                // once.
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(response.getBytes()));
                Node result = document.getElementsByTagName("CheckIsAuthenticatedMobileAppResult").item(0);
                // An empty result carries no User_Loyalty_Base element, so there is no Result flag
                // to read and the call goes straight to FAILURE.
                if (result.hasChildNodes())
                {
                    Element user_loyalty = (Element) document.getElementsByTagName("a:User_Loyalty_Base").item(0);
                    // The Result text is parsed as an integer. "1" saves the password and reports
                    // SUCCESS; "0" or any other number reports FAILURE; non-numeric text throws
                    // NumberFormatException out of onSuccess.
                    if (Integer.parseInt(user_loyalty.getElementsByTagName("Result").item(0).getTextContent()) == 1)
                    {
                        // Saving before the callback means a listener that reads shared storage
                        // already sees the new password.
                        AppController.getInstance().sharedStorage(context, "USERPASSWORD", passwordText);
                        changePasswordCallback.onChangePasswordCallback(Constants.SUCCESS);
                    } else
                    {
                        changePasswordCallback.onChangePasswordCallback(Constants.FAILURE);
                    }

                } else
                {
                    changePasswordCallback.onChangePasswordCallback(Constants.FAILURE);
                }
            }

            @Override
            public void onFailure(Boolean isSuccess, String response)
            {
                // A transport or service failure reports FAILURE, and the stored password is left
                // as it was.
                changePasswordCallback.onChangePasswordCallback(Constants.FAILURE);
            }
        }).execute();
    }


}
