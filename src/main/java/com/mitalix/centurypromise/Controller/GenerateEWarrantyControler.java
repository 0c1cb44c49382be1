/*
 * Builds a SOAP request that registers e-warranties for the stored batch scans of one product,
 * sends it through BaseSoapClientAsyncTask, and reports the outcome through a boolean callback.
 * The customer's name, email and mobile come from a passed GetCustomerData when there is one,
 * otherwise from values in AppController shared storage, such as the ones the login flow writes.
 * Actor, address, city and state always come from shared storage. When the server returns a
 * positive ReturnValue, the submitted batches are removed from the caller's list in place. After a
 * success callback, that list therefore holds only scans for other products.
 */
package com.mitalix.centurypromise.Controller;

import android.content.Context;
import android.text.TextUtils;

import com.mitalix.centurypromise.Model.Pojo.Pojo.GetCustomerData;
import com.mitalix.centurypromise.RoomDatabase.BatchTabel;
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
import org.xml.sax.SAXException;

public class GenerateEWarrantyControler {

    /**
     * Overwritten by every onGenerateEWarranty call and shared by all callers of the singleton
     * instance.
     */
    Context context;


    /**
     * Receives Constants.SUCCESS only when the server's ReturnValue is above zero. Transport
     * failures and non-positive values both give Constants.FAILURE.
     */
    public interface GenerateEWarrantyCallback {
        void onGenerateEWarrantyCallback(Boolean isSuccess);
    }


    private static GenerateEWarrantyControler generateEWarrantyControler;


    /**
     * Creates the shared instance on first use. It is synchronized so two threads calling at once
     * cannot each create their own.
     */
    public static synchronized GenerateEWarrantyControler getInstance() {
        if (generateEWarrantyControler == null) {
            generateEWarrantyControler = new GenerateEWarrantyControler();
        }
        return generateEWarrantyControler;
    }


    public void onGenerateEWarranty(Context context,
                                    GetCustomerData customerData,
                                    ArrayList<BatchTabel> batchTabelList,
                                    String productId,
                                    String eWarrantyQty,
                                    GenerateEWarrantyCallback generateEWarrantyCallback) {

        this.context = context;
        // Collects one EWarranty element per matching batch. It stays empty when nothing matches,
        // which leaves lstEWarranty with no children.
        String ewarrantyXMl = "";

        for (BatchTabel batchTabel : batchTabelList) {
            // Matching ignores case, so a batch whose product id is "AB12" is included for a
            // productId of "ab12". Each match writes its batch id into BrandId and the same
            // eWarrantyQty.
            if (batchTabel.getProductId().equalsIgnoreCase(productId)) {
                ewarrantyXMl = ewarrantyXMl + "          <arok2:EWarranty>\n" +
                        "                  <arok2:BrandId>" + batchTabel.getBathchId() + "</arok2:BrandId>\n" +
                        "                  <arok2:EWarrantyQty>" + eWarrantyQty + "</arok2:EWarrantyQty>\n" +
                        "                  <arok2:ProductId>" + batchTabel.getProductId() + "</arok2:ProductId>\n" +
                        "                  <arok2:ScannedCode>" + TextUtils.htmlEncode(batchTabel.getScanQrCode()) + "</arok2:ScannedCode>\n" +
                        "                   </arok2:EWarranty>\n";
            }
        }

        // The envelope carries a WS-Security UsernameToken header followed by the request body.
        // Free-text values go through TextUtils.htmlEncode so characters such as & or < do not
        // break the XML, while id values are inserted as stored.
        String ewarrantySaveXml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://servicecontracts.example\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ExampleCo.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ExampleCo.MitaLix.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_SOAP_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_SOAP_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>   <soapenv:Body>\n" +
                "      <arok:SaveEWarrantyDetails>\n" +
                "         <arok:objEWarrantySaveRequest>\n" +
                "            <arok1:ActionType>1</arok1:ActionType>\n" +
                "            <arok1:ActorId>" + AppController.getInstance().sharedRetrive(context, "CUSTOMERID") + "</arok1:ActorId>\n" +
                "            <arok2:Address>" + TextUtils.htmlEncode(AppController.getInstance().sharedRetrive(context, "Address")) + "</arok2:Address>\n" +
                "            <arok2:CityId>" + AppController.getInstance().sharedRetrive(context, "City_Id") + "</arok2:CityId>\n";

        // Caller-supplied customer details take precedence. Without them, the name, email and
        // mobile saved under CustomerName, Customer_Email and CustomerMobile are used.
        if (customerData != null) {
            ewarrantySaveXml = ewarrantySaveXml
                    + "            <arok2:CustomerName>" + TextUtils.htmlEncode(customerData.getName()) + "</arok2:CustomerName>\n" +
                    "            <arok2:EmailId>" + TextUtils.htmlEncode(customerData.getEmail()) + "</arok2:EmailId>\n" +
                    "            <arok2:MobileNum>" + TextUtils.htmlEncode(customerData.getMobileNumber()) + "</arok2:MobileNum>\n";
        } else {
            ewarrantySaveXml = ewarrantySaveXml
                    + "            <arok2:CustomerName>" + TextUtils.htmlEncode(AppController.getInstance().sharedRetrive(context, "CustomerName")) + "</arok2:CustomerName>\n" +
                    "            <arok2:EmailId>" + TextUtils.htmlEncode(AppController.getInstance().sharedRetrive(context, "Customer_Email")) + "</arok2:EmailId>\n" +
                    "            <arok2:MobileNum>" + TextUtils.htmlEncode(AppController.getInstance().sharedRetrive(context, "CustomerMobile")) + "</arok2:MobileNum>\n";
        }

        // Closes the request, placing the batch entries built above inside lstEWarranty after
        // StateId.
        ewarrantySaveXml = ewarrantySaveXml
                + "            <arok2:StateId>" + AppController.getInstance().sharedRetrive(context, "State_Id") + "</arok2:StateId>\n" +
                "            <arok2:lstEWarranty>\n" +
                ewarrantyXMl +
                "</arok2:lstEWarranty>\n" +
                "         </arok:objEWarrantySaveRequest>\n" +
                "      </arok:SaveEWarrantyDetails>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";


        // The request runs asynchronously, so this method returns before the server answers. The
        // result arrives only through the anonymous handler below.
        new BaseSoapClientAsyncTask(context,
                "https://services.example/MobileApp/MobileApi.svc",
                "http://servicecontracts.example/IMobileApi/SaveEWarrantyDetails",
                ewarrantySaveXml,
                new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
                    @Override
                    public void onSuccess(Boolean isSuccess, String response) throws ParserConfigurationException, IOException, SAXException {
                        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
                        DocumentBuilder builder = builderFactory.newDocumentBuilder();
                        // The default factory is not namespace-aware, so the tag lookup below
                        // matches the element name exactly as it appears in the response.
                        Document document = builder.parse(new ByteArrayInputStream(response.getBytes()));
                        // Reads the text of the first ReturnValue element as an integer; any value
                        // above zero counts as success.
                        int return_vaule = Integer.parseInt(document.getElementsByTagName("ReturnValue").item(0).getTextContent());
                        if (return_vaule > 0) {
                            // Walks backwards so that removing an element does not shift indices
                            // still to be visited. For [A(p1), B(p2), C(p1)] with productId p1,
                            // index 2 and then index 0 are removed, leaving [B].
                            for (int i = batchTabelList.size() - 1; i >= 0; i--) {
                                if (batchTabelList.get(i).getProductId().equalsIgnoreCase(productId)) {
                                    batchTabelList.remove(i);
                                }
                            }
                            // Runs after the list is pruned, so the callback already sees the
                            // updated list.
                            generateEWarrantyCallback.onGenerateEWarrantyCallback(Constants.SUCCESS);
                        } else {
                            generateEWarrantyCallback.onGenerateEWarrantyCallback(Constants.FAILURE);
                        }
                    }

                    @Override
                    public void onFailure(Boolean isSuccess, String error) {
                        // The error text is not passed on; the caller only learns that the request
                        // failed.
                        generateEWarrantyCallback.onGenerateEWarrantyCallback(Constants.FAILURE);
                    }
                }).execute();
    }

}
