/*
 * Builds SOAP request envelopes by string concatenation, sends each through a
 * BaseSoapClientAsyncTask and reports the outcome through a callback interface.
 * getVerifiedBarcodeStatus checks one scanned code and turns the reply's status code into a
 * ScanData. getSubmitBarcodeResponse sends a batch of stored codes in one request and reports a
 * Boolean. Both flows parse the reply with DOM and read their request values from AppController's
 * shared storage. Both return at once, and results arrive only through the callback.
 */
package com.mitalix.centurypromise.Controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mitalix.centurypromise.Model.Pojo.Pojo.ScanData;
import com.mitalix.centurypromise.RoomDatabase.ScanCodeTable;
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
import org.xml.sax.SAXException;

public class ScanController {
    /**
     * Single shared instance, created lazily on the first getInstance call and reused after that.
     */
    private static ScanController scanController;
    Context context;
    /**
     * Callback for the verify flow. It gets a filled ScanData for each handled status code, and
     * null when the request fails.
     */
    public interface VerifyBarcodeStatus{
        void onVerifyBarcodeStatus(ScanData scanData);
    }
    /**
     * Synchronized so that two threads calling first at the same moment cannot each create their
     * own instance.
     */
    public static synchronized ScanController getInstance() {
        if (scanController == null) {
            scanController = new ScanController();
        }
        return scanController;
    }

    // Escapes a value for use as XML text; null stays null so it is concatenated as before
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // htmlEncode escapes markup characters, so a scanned value such as A<B&C becomes
        // A&lt;B&amp;C and cannot break the envelope's element structure.
        return TextUtils.htmlEncode(value);
    }

    /**
     * Sends a GetScratchCodeDetails request for one code, with the ActorId taken from the stored
     * CUSTOMERID value and the code escaped. The result is delivered later through
     * verifyBarcodeStatus.
     */
    public void getVerifiedBarcodeStatus(Context context,String barcode, ScanController.VerifyBarcodeStatus verifyBarcodeStatus) {
        String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_SOAP_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_SOAP_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>   <soapenv:Body>\n" +
                "      <arok:GetScratchCodeDetails>\n" +
                "         <arok:ObjGetScratchCodeRequest>\n" +
                "            <arok1:ActionType>1</arok1:ActionType>\n" +
                "             <arok1:ActorId>"+ AppController.getInstance().sharedRetrive(context,"CUSTOMERID")+"</arok1:ActorId>\n" +
                "            <arok2:SCRATCH_CODE>"+escapeXml(barcode)+"</arok2:SCRATCH_CODE>\n" +
                "         </arok:ObjGetScratchCodeRequest>\n" +
                "      </arok:GetScratchCodeDetails>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";
        // The second argument is the endpoint and the third is the SOAPAction naming the
        // operation. execute() at the end starts the task, so this method returns before any reply
        // arrives.
        new BaseSoapClientAsyncTask(context,  "https://api.example/MobileApp/MobileApi.svc", "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IMobileApi/GetScratchCodeDetails",envelope, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean status, String response) throws ParserConfigurationException, IOException, SAXException {
                // The default factory is not namespace aware, so getElementsByTagName matches the
                // literal qualified names. The reply must therefore use the exact "a:" prefix for
                // these lookups to find anything.
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                Document doc = db.parse(new ByteArrayInputStream(response.getBytes()));

                // The first product report element in the reply. Only cases -2, 1 and 4 read child
                // values from it.
                Element eElement = (Element) doc.getElementsByTagName("a:QrUsegereport").item(0);
                // ReturnMessage has the form "<code>~<message>"
                String status1 = doc.getElementsByTagName("ReturnMessage").item(0).getTextContent();
                ScanData scanData = new ScanData();
                scanData.setQrcode(barcode);
                // The numeric part before the tilde picks the branch, so "1~Valid" splits into
                // ["1","Valid"] and gives 1. Any code other than -2, -1, 1, 3, 4, 5 or 6 matches
                // no case, and no callback is made.
                int statuss = Integer.parseInt(status1.split("~")[0]);
                switch (statuss) {
                    // Code -2 fills the full product details, the return code and the message, the
                    // same fields as codes 1 and 4.
                    case -2:
                        Log.d("codejfdskl",status1.split("~")[1]);
                        scanData.setReturnCodeID(Integer.parseInt(status1.split("~")[0]));
                        scanData.setProductName(eElement.getElementsByTagName("a:ProductName").item(0).getTextContent());
                        scanData.setMemberName(eElement.getElementsByTagName("a:MemberName").item(0).getTextContent());
                        scanData.setProductId(eElement.getElementsByTagName("a:ProductId").item(0).getTextContent());
                        scanData.setThickness(eElement.getElementsByTagName("a:Thickness").item(0).getTextContent());
                        scanData.setSize(eElement.getElementsByTagName("a:Size").item(0).getTextContent());
                        scanData.setPrintDate(eElement.getElementsByTagName("a:PrintDate").item(0).getTextContent());
                        // BrandId is parsed as an int, so non-numeric text throws
                        // NumberFormatException out of onSuccess and the callback is not reached.
                        scanData.setBrandId(Integer.parseInt(eElement.getElementsByTagName("a:BrandId").item(0).getTextContent()));
                        // LocationName is searched across the whole document, not only under the
                        // product report element.
                        scanData.setPlantName(doc.getElementsByTagName("a:LocationName").item(0).getTextContent());
                        scanData.setCodeMessage(status1.split("~")[1]);
                        verifyBarcodeStatus.onVerifyBarcodeStatus(scanData);
                        break;
                    // Code -1 carries only the return code and the message, and no product element
                    // is read.
                    case -1:
                        Log.d("codejfdskl",status1.split("~")[1]);
                        scanData.setReturnCodeID(Integer.parseInt(status1.split("~")[0]));
                        scanData.setCodeMessage(status1.split("~")[1]);
                        verifyBarcodeStatus.onVerifyBarcodeStatus(scanData);
                        break;
                    // Codes 1 and 4 share one branch, so both deliver the full product details.
                    case 1:
                    case 4:
                        Log.d("codejfdskl",status1.split("~")[1]);
                        scanData.setProductName(eElement.getElementsByTagName("a:ProductName").item(0).getTextContent());
                        scanData.setMemberName(eElement.getElementsByTagName("a:MemberName").item(0).getTextContent());
                        scanData.setReturnCodeID(Integer.parseInt(status1.split("~")[0]));
                        scanData.setProductId(eElement.getElementsByTagName("a:ProductId").item(0).getTextContent());
                        scanData.setThickness(eElement.getElementsByTagName("a:Thickness").item(0).getTextContent());
                        scanData.setSize(eElement.getElementsByTagName("a:Size").item(0).getTextContent());
                        scanData.setPrintDate(eElement.getElementsByTagName("a:PrintDate").item(0).getTextContent());
                        scanData.setBrandId(Integer.parseInt(eElement.getElementsByTagName("a:BrandId").item(0).getTextContent()));
                        scanData.setPlantName(doc.getElementsByTagName("a:LocationName").item(0).getTextContent());
                        scanData.setCodeMessage(status1.split("~")[1]);
                        verifyBarcodeStatus.onVerifyBarcodeStatus(scanData);
                        break;
                    case 3:
                        // The stored CustomerTypeID is read three times. When it is 5, 6 or 7 and
                        // the server message equals this exact text, a shorter fixed message
                        // replaces it. Every other combination passes the server message through
                        // unchanged.
                        if ((AppController.getInstance().sharedRetrive(context, "CustomerTypeID").equalsIgnoreCase("5") ||
                                AppController.getInstance().sharedRetrive(context, "CustomerTypeID").equalsIgnoreCase("6") ||
                                AppController.getInstance().sharedRetrive(context, "CustomerTypeID").equalsIgnoreCase("7")) && (status1.split("~")[1].equalsIgnoreCase("QR code has already been scanned multiple times,kindly contact customer care 18005550100"))) {
                            scanData.setCodeMessage("Sorry ! You are not allowed to scan more.");
                        } else{
                            scanData.setCodeMessage(status1.split("~")[1]);
                        }
                        scanData.setReturnCodeID(Integer.parseInt(status1.split("~")[0]));
                        verifyBarcodeStatus.onVerifyBarcodeStatus(scanData);
                        break;
                    // Codes 5 and 6 deliver only the return code and the message.
                    case 5:
                        scanData.setReturnCodeID(Integer.parseInt(status1.split("~")[0]));
                        scanData.setCodeMessage(status1.split("~")[1]);
                        verifyBarcodeStatus.onVerifyBarcodeStatus(scanData);
                        break;
                    case 6:
                        scanData.setCodeMessage(status1.split("~")[1]);
                        scanData.setReturnCodeID(Integer.parseInt(status1.split("~")[0]));
                        verifyBarcodeStatus.onVerifyBarcodeStatus(scanData);
                        break;
                }

            }

            @Override
            public void onFailure(Boolean status, String response) {
                // null is the only failure signal, so callers must check for it before reading any
                // ScanData fields.
                verifyBarcodeStatus.onVerifyBarcodeStatus(null);
            }
        }).execute();
    }
    /**
     * Callback for the batch submit, receiving Constants.SUCCESS or Constants.FAILURE.
     */
    public interface BarCodeSubmitStatus{
        void onBarCodeSubmitStatus(Boolean statusData);
    }
    /**
     * Sends a SaveQRCodeDetailsBulk request with the project customer number, the project name and
     * every code in barcodeList.
     */
    public void getSubmitBarcodeResponse(Context context,String customerNumber, String projectName, ArrayList<ScanCodeTable> barcodeList, BarCodeSubmitStatus barCodeSubmitStatus) {
        String codeWithErrorCode="";
        // Adds one QRCodeSaveBulkRequest block per row, in list order, and sends duplicate rows as
        // they are. An empty list leaves the string empty.
        for (ScanCodeTable barcode :
                barcodeList) {
            codeWithErrorCode=codeWithErrorCode + "               <arok1:QRCodeSaveBulkRequest>\n" +
                    "                  <arok1:QRCode>"+escapeXml(barcode.getBarcode())+"</arok1:QRCode>\n" +
                    "               </arok1:QRCodeSaveBulkRequest>\n";
        }
        String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_SOAP_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_SOAP_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header><soapenv:Body>\n" +
                "      <arok:SaveQRCodeDetailsBulk>\n" +
                "         <arok:ObjOfflineCodesRequest>\n" +
                "            <arok1:CustomerOtherInFoRequest>\n" +
                "               <arok1:CustomerOtherInFoRequest>\n" +
                "                  <arok1:ProjectCustomerNumber>"+escapeXml(customerNumber)+"</arok1:ProjectCustomerNumber>\n" +
                "                  <arok1:ProjectName>"+escapeXml(projectName)+"</arok1:ProjectName>\n" +
                "               </arok1:CustomerOtherInFoRequest>\n" +
                "            </arok1:CustomerOtherInFoRequest>\n" +
                "            <arok1:LoyaltyID>"+ AppController.getInstance().sharedRetrive(context,"")+"</arok1:LoyaltyID>\n" +
                "            <arok1:QRCodeSaveRequestList>\n";


        // An empty string skips the append, so the QRCodeSaveRequestList element is sent with no
        // children.
        if(!codeWithErrorCode.isEmpty()){
            envelope+=codeWithErrorCode;
        }
        // The closing tags come after the code blocks so that the list and the envelope stay well
        // formed.
        envelope+="            </arok1:QRCodeSaveRequestList>\n" +
                "            <arok1:SourceType>1</arok1:SourceType>\n" +
                "         </arok:ObjOfflineCodesRequest>\n" +
                "      </arok:SaveQRCodeDetailsBulk>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";
        Log.d("TAG", "getSubmitBarcodeResponse");
        // execute() starts the request asynchronously, as in the verify flow.
        new BaseSoapClientAsyncTask(context, "", "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/ICustomizedMobileApi/", envelope, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean status, String response) throws ParserConfigurationException, IOException, SAXException {
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                Document doc = db.parse(new ByteArrayInputStream(response.getBytes()));
                // Success is judged only by at least one QRCodeSaveRequest element being present
                // in the reply. The contents of those elements are not examined.
                if (doc.getElementsByTagName("a:QRCodeSaveRequest").getLength() < 1) {
                    barCodeSubmitStatus.onBarCodeSubmitStatus(Constants.FAILURE);
                } else {
                    barCodeSubmitStatus.onBarCodeSubmitStatus(Constants.SUCCESS);
                }
            }

            @Override
            public void onFailure(Boolean status, String response) {
                // A transport failure reports the same FAILURE value as a reply without save
                // elements, so the caller cannot tell the two apart.
                barCodeSubmitStatus.onBarCodeSubmitStatus(Constants.FAILURE);
            }
        }).execute();

    }

}
