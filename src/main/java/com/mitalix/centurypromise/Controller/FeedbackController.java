/*
 * Sends two SOAP requests to the mobile API. One loads attribute id/name pairs into CommonSpinner
 * objects; the other saves a customer feedback ticket. Both build an envelope by string
 * concatenation with a WS-Security username token header, read customer details from
 * AppController's shared storage at call time, run a BaseSoapClientAsyncTask, and parse the XML
 * reply with DOM in its response handler. Results reach the caller only through
 * BindProductCallback or FeedbackCallback, after the method has returned. Free-text feedback
 * fields pass through escapeXml before insertion, and one instance is shared through getInstance.
 */
package com.mitalix.centurypromise.Controller;

import android.content.Context;
import android.util.Log;

import com.mitalix.centurypromise.Model.Pojo.Pojo.CommonSpinner;
import com.mitalix.centurypromise.Model.Pojo.Pojo.Feedback;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.BaseSoapClientAsyncTask;
import com.mitalix.centurypromise.Utils.Constants;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class FeedbackController {
    private static FeedbackController feedbackController;

    /**
     * synchronized means two threads calling at once still see a single instance created.
     */
    public static synchronized FeedbackController getInstance() {
        if (feedbackController == null) {
            feedbackController = new FeedbackController();
        }
        return feedbackController;
    }

    // Escapes text placed inside the SOAP request body
    private static String escapeXml(Object value) {
        // String.valueOf turns null into the text "null" instead of throwing.
        String text = String.valueOf(value);
        // & is replaced first so that the & inside the later &lt; and &gt; entities is not escaped
        // again; for example, "a<b & c" becomes "a&lt;b &amp; c". Quotes are left as they are,
        // which is enough for element text.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    //======= This method is used for bind products ============ //
    public void BindProductCallback(final Context context, final BindProductCallback bindProductCallback) {
        String request = "";
        // When GUESTlOGIN is not "1", the stored CUSTOMERID is sent as ActorId. When it is "1",
        // the same request is sent without ActorId.
        if (!AppController.getInstance().sharedRetrive(context, "GUESTlOGIN").equals("1")) {
            request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                    "xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n" +
                    "<soapenv:Header>\n<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n<wsse:UsernameToken " +
                    "wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n<wsse:Username>SOAP_USERNAME_PLACEHOLDER</wsse:Username>\n<wsse:Password >SOAP_PASSWORD_PLACEHOLDER</wsse:Password>\n</wsse:UsernameToken>\n</wsse:Security>\n</soapenv:Header><soapenv:Body>\n      <arok:GetAttributeDetailsMobileApp>\n         <arok:objAttributesRetrieveRequest>\n         <arok1:ActionType>48</arok1:ActionType>\n    <arok1:ActorId>" + AppController.getInstance().sharedRetrive(context, "CUSTOMERID") + "</arok1:ActorId>\n";
        } else {
            request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                    "xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n" +
                    "<soapenv:Header>\n<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n<wsse:UsernameToken " +
                    "wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n<wsse:Username>SOAP_USERNAME_PLACEHOLDER</wsse:Username>\n<wsse:Password >SOAP_PASSWORD_PLACEHOLDER</wsse:Password>\n</wsse:UsernameToken>\n</wsse:Security>\n</soapenv:Header><soapenv:Body>\n      <arok:GetAttributeDetailsMobileApp>\n         <arok:objAttributesRetrieveRequest>\n         <arok1:ActionType>48</arok1:ActionType>\n";
        }
        // The closing tags are shared by both branches, so each branch must stop just inside
        // objAttributesRetrieveRequest.
        request = request + "         </arok:objAttributesRetrieveRequest>\n" +
                "      </arok:GetAttributeDetailsMobileApp>\n" +
                "   </soapenv:Body>  " +
                "</soapenv:Envelope>";
        BaseSoapClientAsyncTask baseSoapClientAsyncTask = new BaseSoapClientAsyncTask(context, "https://mobileapi.example/MobileApp/MobileApi.svc", "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IMobileApi/GetAttributeDetailsMobileApp"
                , request, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean success, String response) throws ParserConfigurationException, IOException, SAXException {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                InputSource is = new InputSource(new ByteArrayInputStream(response.getBytes()));
                Document doc = db.parse(is);
                ArrayList<CommonSpinner> products = new ArrayList<>();
                // Matches the literal tag a:Attributes. When nothing matches, the loop does not
                // run and SUCCESS is sent with an empty list.
                NodeList nodeList = doc.getElementsByTagName("a:Attributes");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    CommonSpinner product = new CommonSpinner();
                    Element n = (Element) nodeList.item(i);
                    // AttributeId must be present and numeric. Otherwise item(0) is null, or
                    // parseInt throws, and the exception is not caught here.
                    product.setId(Integer.parseInt(n.getElementsByTagName("a:AttributeId").item(0).getTextContent()));
                    product.setName(n.getElementsByTagName("a:AttributeValue").item(0).getTextContent());
                    products.add(product);
                }
                bindProductCallback.onBindProductCallback(Constants.SUCCESS, products);
            }

            @Override
            public void onFailure(Boolean success, String response) {
                // A failure delivers an empty list rather than null, so callers can bind the list
                // directly in both cases.
                bindProductCallback.onBindProductCallback(Constants.FAILURE, new ArrayList<>());
            }
        });
        baseSoapClientAsyncTask.execute();

    }

    //========= This Feedback Call API Call Methods =========== //
    public void feedbackCallback(final Context context, Feedback feedback, final FeedbackCallback feedbackCallback) {
        // ActorId and CustomerName come from shared storage when the request is built, so a later
        // change to the stored values does not affect a request already sent.
        String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n<wsse:UsernameToken " +
                "wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n<wsse:Username>SOAP_USERNAME_PLACEHOLDER</wsse:Username>\n<wsse:Password >SOAP_PASSWORD_PLACEHOLDER</wsse:Password>\n</wsse:UsernameToken>\n</wsse:Security>\n</soapenv:Header>   <soapenv:Body>\n" +
                "      <arok:SaveCustomerQueryTicket>\n" +
                "         <arok:objQueryReplyRetrieveRequest>\n" +
                "            <arok1:ActionType>2</arok1:ActionType>\n" +
                "            <arok1:ActorId>" + AppController.getInstance().sharedRetrive(context, "CUSTOMERID") + "</arok1:ActorId>\n" +
                "            <arok2:CustomerName>" + escapeXml(AppController.getInstance().sharedRetrive(context, "CustomerName")) + "</arok2:CustomerName>\n";

        // The stored GuestUuid is added as DeviceID only when ISLOGIN is exactly "0".
        if (AppController.getInstance().sharedRetrive(context, "ISLOGIN").equals("0")) {
            request = request + "            <arok2:DeviceID>" + AppController.getInstance().sharedRetrive(context, "GuestUuid") + "</arok2:DeviceID>\n";

        }
        // The HelpTopic, HelpTopicID, IsQueryFromMobile and SourceType values are fixed for every
        // feedback request. The query details fill both QueryDetails and QuerySummary. Rating and
        // SubHelpTopicID are inserted as their string forms.
        request = request + "<arok2:Email>" + AppController.getInstance().sharedRetrive(context, "Customer_Email") + "</arok2:Email>\n" +
                "            <arok2:HelpTopic>Feed back</arok2:HelpTopic>\n" +
                "            <arok2:HelpTopicID>14</arok2:HelpTopicID>\n" +
                "            <arok2:IsQueryFromMobile>true</arok2:IsQueryFromMobile>\n" +
                "            <arok2:LoyaltyID>" + AppController.getInstance().sharedRetrive(context, "") + "</arok2:LoyaltyID>\n" +
                "            <arok2:Mobile>" + escapeXml(feedback.getMobile()) + "</arok2:Mobile>\n" +
                "            <arok2:QueryDetails>" + escapeXml(feedback.getQueryDetails()) + "</arok2:QueryDetails>\n" +
                "            <arok2:QuerySummary>" + escapeXml(feedback.getQueryDetails()) + "</arok2:QuerySummary>\n" +
                "             <arok2:Rating>" + feedback.getRating() + "</arok2:Rating>\n" +
                "            <arok2:SourceType>1</arok2:SourceType>\n" +
                "            <arok2:SubHelpTopicID>" + feedback.getSubHelpTopicID() + "</arok2:SubHelpTopicID>\n" +
                "         </arok:objQueryReplyRetrieveRequest>\n" +
                "      </arok:SaveCustomerQueryTicket>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";
        BaseSoapClientAsyncTask baseSoapClientAsyncTask = new BaseSoapClientAsyncTask(context, "https://mobileapi.example/MobileApp/MobileApi.svc", "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IMobileApi/SaveCustomerQueryTicket"
                , request, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean success, String response) throws ParserConfigurationException, IOException, SAXException {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                InputSource is = new InputSource(new ByteArrayInputStream(response.getBytes()));
                Document doc = db.parse(is);
                // ReturnMessage is read as code~text. For example, "-3~x" splits into index 0 "-3"
                // and index 1 "x". A message with no ~ has no index 1, so the check below throws
                // ArrayIndexOutOfBoundsException.
                String resopns = doc.getElementsByTagName("ReturnMessage").item(0).getTextContent();
                Log.d("saveresopons", resopns.split("~")[0]);
                // The exact text "Saved Successfully" after the ~ counts as success, whatever the
                // code before it is.
                if (resopns.split("~")[1].equals("Saved Successfully")) {
                    feedbackCallback.onFeedbackCallback(Constants.SUCCESS, context.getResources().getString(R.string.feedback_successfuly_submit));
                } else {
                    // Codes -3 and -1 map to fixed English messages. Any other code still reports
                    // SUCCESS with the submitted-feedback resource message.
                    if (resopns.split("~")[0].equals("-3")) {
                        feedbackCallback.onFeedbackCallback(Constants.FAILURE, "Your account is deactivated.");
                    } else if (resopns.split("~")[0].equals("-1")) {
                        feedbackCallback.onFeedbackCallback(Constants.FAILURE, "User not exist.");
                    } else {
                        feedbackCallback.onFeedbackCallback(Constants.SUCCESS, context.getResources().getString(R.string.feedback_successfuly_submit));
                    }
                }
            }

            @Override
            public void onFailure(Boolean success, String response) {
                // A transport or service failure gives FAILURE with a fixed English message rather
                // than a string resource.
                feedbackCallback.onFeedbackCallback(Constants.FAILURE, "Something went wrong please try again");
            }
        });
        baseSoapClientAsyncTask.execute();
    }

    //==== Call back for feedback ========= //
    public interface FeedbackCallback {
        /**
         * Success is Constants.SUCCESS or Constants.FAILURE, and message is always set for
         * display.
         */
        void onFeedbackCallback(Boolean Success, String message);
    }

    //========= Bind product methods callback ================ //
    public interface BindProductCallback {
        /**
         * The list is never null: it is the parsed attributes on success and empty on failure.
         */
        void onBindProductCallback(Boolean Success, ArrayList<CommonSpinner> commonSpinnerArrayList);
    }
}
