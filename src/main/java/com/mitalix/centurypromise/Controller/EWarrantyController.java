/*
 * Fetches a customer's e-warranty records and e-warranty download links from a SOAP mobile API.
 * Each public method builds a SOAP envelope by string concatenation, with a WS-Security username
 * token header, and passes it to BaseSoapClientAsyncTask along with the endpoint and SOAP action,
 * then starts the task. The reply arrives in a BaseSoapClientResponse. For the listing, the XML is
 * parsed with DOM into EWarranty objects; for the download, a single result string is read. Either
 * way the outcome goes back through the caller's interface, ListEWarrantyCallback or
 * DownloadEWaranty. One shared instance is reached through getInstance.
 */
package com.mitalix.centurypromise.Controller;

import android.content.Context;
import android.util.Log;

import com.mitalix.centurypromise.Model.Pojo.Pojo.EWarranty;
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

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/*
 * Module Description: Controller Class for EWarranty. This Class Interact with Models and our View At Ewarrant Modules
 * */

public class EWarrantyController {

    //==================== Initialization Variable===============//
    public static EWarrantyController eWarrantyController;
    Context context; //One Loyalty Context Object
    ListEWarrantyCallback listEWarrantyCallback; //Ewarranty Callback Class Object

    //==============SingleTone Implementation of Controller===== //
    public static EWarrantyController getInstance() {
        // Created on the first call; every later call returns the same object.
        if (eWarrantyController == null) {
            eWarrantyController = new EWarrantyController();
        }
        return eWarrantyController;
    }

    //========= Get e- Warranty List Functionality for Particular Customer=============//
    public void getEWarrantyListCallBack(Context context, String fromDate, String toDate, ListEWarrantyCallback listEWarrantyCallback) {
        this.context = context; //Initialize Context
        this.listEWarrantyCallback = listEWarrantyCallback; //Initialize Listener
        // The customer ID is read from shared storage under CUSTOMERID at call time. The envelope
        // is left open after CustomerID so the optional date filters can be appended before the
        // closing tags.
        String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n<wsse:UsernameToken " +
                "wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n<wsse:Username>SOAP_USERNAME_PLACEHOLDER</wsse:Username>\n<wsse:Password >SOAP_PASSWORD_PLACEHOLDER</wsse:Password>\n</wsse:UsernameToken>\n</wsse:Security>\n</soapenv:Header>   <soapenv:Body>\n   " +
                "<arok:GetEWarrantydetails>\n       <arok:objEWarrantyRetriveRequest>\n        <arok1:ActionType>3</arok1:ActionType>\n            <arok2:CustomerID>" + AppController.getInstance().sharedRetrive(context, "CUSTOMERID") + "</arok2:CustomerID>\n";
        // Each date filter is sent only when it is non-empty, so passing "" for both requests the
        // unfiltered list. A null date throws here, because isEmpty is called on it.
        if (!fromDate.isEmpty()) {
            request = request + "<arok2:FromDate>" + fromDate + "</arok2:FromDate>";
        }
        if (!toDate.isEmpty()) {
            request = request + "<arok2:ToDate>" + toDate + "</arok2:ToDate>";
        }
        // Closes the request element, the operation element, the body and the envelope. This must
        // come after the optional dates so that they stay inside objEWarrantyRetriveRequest.
        request = request + " </arok:objEWarrantyRetriveRequest>\n" +
                "       </arok:GetEWarrantydetails>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";
        // The request runs asynchronously: this method returns before any result exists, and the
        // caller hears back only from onSuccess or onFailure below.
        BaseSoapClientAsyncTask baseSoapClientAsyncTask = new BaseSoapClientAsyncTask(context, "https://mobileapi.example/MobileApp/MobileApi.svc", "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IMobileApi/GetEWarrantydetails", request
                , new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean success, String response) throws ParserConfigurationException, IOException, SAXException {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                // getBytes uses the platform default charset, and the parser then decodes that
                // byte stream.
                InputSource is = new InputSource(new ByteArrayInputStream(response.getBytes()));
                Document doc = db.parse(is);
                ArrayList<EWarranty> eWarranties = new ArrayList<>();
                // Matches the literal qualified name a:EWarranty, so the reply must use the prefix
                // a for these elements. The DOM lookup compares tag names, not namespace URIs.
                NodeList nodeList = doc.getElementsByTagName("a:EWarranty");
                // A reply with no entries is reported as FAILURE with a null list, not as SUCCESS
                // with an empty list, so the callback must handle null.
                if (nodeList.getLength() < 1) {
                    listEWarrantyCallback.onListEWarrantyCallback(Constants.FAILURE, null);
                } else {
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        EWarranty eWarranty = new EWarranty();
                        Element n = (Element) nodeList.item(i);
                        // CustomerName, CustomerID, MobileNum, EWarrantyDate, EWarrantyID and
                        // ProductId are required. If one is missing, item(0) is null and
                        // getTextContent throws. If an ID is not numeric, parseInt throws
                        // NumberFormatException. Neither exception is caught in this loop.
                        eWarranty.setCustomerName(n.getElementsByTagName("a:CustomerName").item(0).getTextContent());
                        // ProductName and EWarrantyQty are optional. When one is absent, item(0)
                        // returns null, the resulting NullPointerException is caught, and the
                        // field is set to "-".
                        try {
                            eWarranty.setProductName(n.getElementsByTagName("a:ProductName").item(0).getTextContent());
                        } catch (DOMException | NullPointerException e) {
                            eWarranty.setProductName("-");
                        }
                        try {
                            eWarranty.setEWarrantyQty(n.getElementsByTagName("a:EWarrantyQty").item(0).getTextContent());
                        } catch (DOMException | NullPointerException e) {
                            eWarranty.setEWarrantyQty("-");
                        }
                        eWarranty.setCustomerID(n.getElementsByTagName("a:CustomerID").item(0).getTextContent());
                        eWarranty.setMobileNum(n.getElementsByTagName("a:MobileNum").item(0).getTextContent());
                        eWarranty.setEWarrantyDate(n.getElementsByTagName("a:EWarrantyDate").item(0).getTextContent());
                        eWarranty.setEWarrantyID(Integer.parseInt(n.getElementsByTagName("a:EWarrantyID").item(0).getTextContent()));
                        eWarranty.setProductId(Integer.parseInt(n.getElementsByTagName("a:ProductId").item(0).getTextContent()));
                        if (n.getElementsByTagName("a:ProductName").item(0) != null)
                            eWarranty.setProductName(n.getElementsByTagName("a:ProductName").item(0).getTextContent());
                        eWarranties.add(eWarranty);
                    }
                    // Called only once every entry has parsed, with the entries in document order.
                    listEWarrantyCallback.onListEWarrantyCallback(Constants.SUCCESS, eWarranties);
                }
            }

            @Override
            public void onFailure(Boolean success, String response) {
                // A transport or service failure is reported the same way as an empty list:
                // FAILURE with a null list.
                listEWarrantyCallback.onListEWarrantyCallback(Constants.FAILURE, null);
            }
        });
        baseSoapClientAsyncTask.execute();
    }

    //========= Get Download Warranty Functionality for Particular Customer=============//
    public void onDownloadEwarranty(Context context, int eWarrantyID, int ProductID, DownloadEWaranty downloadEWaranty) {
        this.context = context; //Initialize Context
        // ActionType 2 plus the warranty and product IDs, written as decimal ints, form the whole
        // request. No customer ID is sent.
        String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n<wsse:UsernameToken " +
                "wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n<wsse:Username>SOAP_USERNAME_PLACEHOLDER</wsse:Username>\n<wsse:Password >SOAP_PASSWORD_PLACEHOLDER</wsse:Password>\n</wsse:UsernameToken>\n</wsse:Security>\n</soapenv:Header>   <soapenv:Body>\n          " +
                "<arok:DownloadEwarranty>\n " +
                "            <arok:objEWarrantyRetriveRequest>\n                <arok1:ActionType>2</arok1:ActionType> \n            " +
                "<arok2:EWarrantyId>" + eWarrantyID + "</arok2:EWarrantyId> \n            " +
                "<arok2:ProductId>" + ProductID + "</arok2:ProductId> \n             " +
                "</arok:objEWarrantyRetriveRequest> \n " +
                "         </arok:DownloadEwarranty> \n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";
        BaseSoapClientAsyncTask baseSoapClientAsyncTask = new BaseSoapClientAsyncTask(context, "https://mobileapi.example/MobileApp/MobileApi.svc", "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IMobileApi/DownloadEwarranty", request
                , new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean success, String response) throws ParserConfigurationException, IOException, SAXException {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                InputSource is = new InputSource(new ByteArrayInputStream(response.getBytes()));
                Document doc = db.parse(is);
                // The result element is looked up without the a: prefix. If it is absent, item(0)
                // is null and getTextContent throws.
                String PDFDownloadLink = doc.getElementsByTagName("DownloadEwarrantyResult").item(0).getTextContent();
                Log.d("pdfdonwloadurl", PDFDownloadLink);
                // An empty result text means there is nothing to download. That case is reported
                // as false with a null link and a resource message.
                if (!PDFDownloadLink.isEmpty()) {
                    downloadEWaranty.onDownloadEWaranty(true, PDFDownloadLink, context.getResources().getString(R.string.successfully_download_ewarranty));
                } else {
                    downloadEWaranty.onDownloadEWaranty(false, null, context.getResources().getString(R.string.no_attachment_found_to_download_ewarranty));
                }
            }

            @Override
            public void onFailure(Boolean success, String response) {
                // Any request failure is reported as false with a null link and its own resource
                // message, different from the empty-result message.
                downloadEWaranty.onDownloadEWaranty(false, null, context.getResources().getString(R.string.no_pdfs_available_for_this_brand));
            }
        });
        baseSoapClientAsyncTask.execute();
    }

    //=========== Callback of EWarranty List =================//
    public interface ListEWarrantyCallback {
        /**
         * bool is Constants.SUCCESS or Constants.FAILURE. The list is non-null only on success,
         * and then it holds at least one entry.
         */
        void onListEWarrantyCallback(Boolean bool, ArrayList<EWarranty> arrayList);
    }

    public interface DownloadEWaranty {
        /**
         * When bool is true, the link is the non-empty result text. When it is false, the link is
         * always null. In both cases the message comes from string resources.
         */
        void onDownloadEWaranty(Boolean bool, String downloadLins, String message);
    }
}
