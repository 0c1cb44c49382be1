/*
 * Sends SOAP requests to one mobile web service for promotions and push-notification history, and
 * turns the XML replies into model objects for callers. Each public method builds a full envelope
 * by string concatenation, with a WS-Security username token header and, in all but
 * onClickPromotionAction, the CUSTOMERID value read through AppController. It then hands the
 * envelope to a BaseSoapClientAsyncTask and parses the reply with a DOM parser inside that task's
 * onSuccess or onFailure handler. All methods are void, so results reach callers only through the
 * three nested callback interfaces. The class is used as a lazily created singleton obtained
 * through getInstance.
 */
package com.mitalix.centurypromise.Controller;

import android.content.Context;

import com.mitalix.centurypromise.Model.Pojo.Pojo.NotificationHistory;
import com.mitalix.centurypromise.Model.Pojo.Pojo.Promotions;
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
import org.xml.sax.SAXException;

/**
 * The response handlers read no per-request state from the instance. Each anonymous handler
 * captures its method's own parameters, so overlapping requests keep their own listeners and
 * action types.
 */
public class PromotionController {

    /**
     * Shared instance, created on the first getInstance call and never reset in this class.
     */
    private static PromotionController promotionController;
    /**
     * Holds the last Context passed to getPromotionDetails, getPromotionDetailsById or
     * onClickPromotionAction; the notification methods leave it unchanged. Every request uses its
     * Context argument directly rather than this field.
     */
    Context context;
    /**
     * getPromotionDetails and onClickPromotionAction overwrite this field with their callback.
     * Inside their response handlers the same name resolves to the final parameter, which shadows
     * the field, so each reply goes to the listener of its own call even after a later call
     * replaces the field.
     */
    public PromotionController.PromotionControllerCallback promotionControllerCallback = null;


    /**
     * Synchronized so that two threads calling at once cannot both see null and build two
     * instances; after the first call every caller gets the same object.
     */
    public synchronized static PromotionController getInstance() {
        if (promotionController == null)

            promotionController = new PromotionController();
        return promotionController;
    }



    /**
     * Fetches the customer's promotion list. The reply reaches the callback's
     * onPromotionBindCallback either as SUCCESS with a list or as FAILURE with null.
     */
    public void getPromotionDetails(final Context context,final PromotionController.PromotionControllerCallback promotionControllerCallback) {
        this.context = context;
        this.promotionControllerCallback = promotionControllerCallback;

        // Only ActorId varies in this envelope; it is the CUSTOMERID value read at call time, so a
        // change to the stored ID affects the next request. ActionType is a fixed value.
        final String re = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>SERVICE_USERNAME</wsse:Username>\n" +
                "<wsse:Password >SERVICE_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>   <soapenv:Body>\n" +
                "      <arok:GetPromotionDetailsMobileApp>\n" +
                "         <arok:ObjPromotionRetrieveRequest>\n" +
                "            <arok1:ActionType>99</arok1:ActionType>\n" +
                "            <arok1:ActorId>"+ AppController.getInstance().sharedRetrive(context,"CUSTOMERID")+"</arok1:ActorId>\n" +
                "         </arok:ObjPromotionRetrieveRequest>\n" +
                "      </arok:GetPromotionDetailsMobileApp>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        // The SOAP action string names the same operation as the body element,
        // GetPromotionDetailsMobileApp, and the service URL is passed as a separate argument.
        BaseSoapClientAsyncTask clientAsyncTask = new BaseSoapClientAsyncTask(context, "https://services.example/MobileApp/MobileApi.svc","http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IMobileApi/GetPromotionDetailsMobileApp", re, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean success,String xmlResponse) throws ParserConfigurationException, IOException, SAXException {

                // This handler does not check the success flag, so any reply routed to onSuccess
                // is parsed. The factory is not namespace aware by default, so the lookups below
                // match literal qualified names, prefix included, such as a:PromotionCommonJson.
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                // A parse error throws SAXException out of onSuccess before any callback line is
                // reached.
                Document promotionDetails = db.parse(new ByteArrayInputStream(xmlResponse.getBytes()));

                ArrayList<Promotions> promoTemps = new ArrayList<>();

                // Collects every a:PromotionCommonJson element anywhere in the reply, in document
                // order; each one becomes one Promotions entry.
                NodeList list = promotionDetails.getElementsByTagName("a:PromotionCommonJson");

                // A reply with no promotion elements reaches the listener the same way onFailure
                // does, as FAILURE with a null list, rather than as SUCCESS with an empty list.
                if(list.getLength() < 1) {
                    promotionControllerCallback.onPromotionBindCallback(Constants.FAILURE, null);
                    return;
                }

                for (int i = 0; i < list.getLength(); i++) {

                    Promotions promotionsTemp = new Promotions();
                    // The cast holds because getElementsByTagName returns only Element nodes.
                    Element promotion = (Element) list.item(i);

                    // Each field comes from the first matching descendant of this promotion
                    // element. PromotionId must be integer text: 42 sets promoId to 42. A missing
                    // child or non-numeric text throws before the callback is reached.
                    promotionsTemp.setPromoId(Integer.parseInt(promotion.getElementsByTagName("a:PromotionId").item(0).getTextContent()));
                    promotionsTemp.setPromoName(promotion.getElementsByTagName("a:PromotionName").item(0).getTextContent());
                    promotionsTemp.setPromoShortDesc(promotion.getElementsByTagName("a:ProShortDesc").item(0).getTextContent());
                    promotionsTemp.setPromoImage(promotion.getElementsByTagName("a:ProImage").item(0).getTextContent());

                    promoTemps.add(promotionsTemp);

                }
                // Every entry is built before this single SUCCESS call, so the listener receives
                // the whole list at once in reply order.
                promotionControllerCallback.onPromotionBindCallback(Constants.SUCCESS,promoTemps);

            }

            @Override
            public void onFailure(Boolean failure,String s) {
                // Whatever the async task reports as a failure arrives here. Its message string s
                // is dropped, and the listener gets FAILURE with null.
                promotionControllerCallback.onPromotionBindCallback(Constants.FAILURE,null);

            }
        });
        // The response handlers are fixed at construction, so they are in place before execute
        // starts the request.
        clientAsyncTask.execute();


    }


    /**
     * Fetches one promotion together with the customer's permitted actions. Unlike
     * getPromotionDetails it does not store the callback in the field. It reports through
     * onPromotionDetailsById with either a single Promotions object or null.
     */
    public void getPromotionDetailsById(final Context context, int promotionId, final PromotionController.PromotionCallByIdCallBack promotionControllerCallback) {
        this.context = context;

        // Sends the stored CUSTOMERID as ActorId and the promotionId argument in decimal, so 7
        // becomes the element text 7.
        final String re = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>SERVICE_USERNAME</wsse:Username>\n" +
                "<wsse:Password >SERVICE_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>   <soapenv:Body>\n" +
                "      <arok:GetCustomerPromotionDetailsByPromotionID>\n" +
                "         <arok:ObjPromotionRetrieveRequest>\n" +
                "            <arok1:ActorId>"+ AppController.getInstance().sharedRetrive(context,"CUSTOMERID")+"</arok1:ActorId>\n" +
                "            <arok2:PromotionId>"+promotionId +"</arok2:PromotionId>\n" +
                "         </arok:ObjPromotionRetrieveRequest>\n" +
                "      </arok:GetCustomerPromotionDetailsByPromotionID>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        BaseSoapClientAsyncTask clientAsyncTask = new BaseSoapClientAsyncTask(context, "https://services.example/MobileApp/MobileApi.svc","http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IMobileApi/GetCustomerPromotionDetailsByPromotionID", re, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean success,String xmlResponse) throws ParserConfigurationException, IOException, SAXException {

                // As in getPromotionDetails, the success flag is not checked and lookups use
                // literal prefixed names.
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                Document promotionDetails = db.parse(new ByteArrayInputStream(xmlResponse.getBytes()));


                // Only the first PromotionCommonJson and the first PromotionUserAction in the
                // reply are read. Display fields come from the former and permission flags from
                // the latter. Both must be present, because the lookups below dereference them
                // directly.
                Element promotion = (Element) promotionDetails.getElementsByTagName("a:PromotionCommonJson").item(0);
                Element promotionActions = (Element) promotionDetails.getElementsByTagName("a:PromotionUserAction").item(0);

                Promotions promotionsTemp = new Promotions();
                // AllowUnReserve is parsed as an integer. The Can flags use Boolean.parseBoolean,
                // which returns true only for the text true in any letter case, so text such as 1
                // or yes gives false.
                promotionsTemp.setAllowUnReserve(Integer.parseInt(promotionActions.getElementsByTagName("a:AllowUnReserve").item(0).getTextContent()));
                promotionsTemp.setPromoName(promotion.getElementsByTagName("a:PromotionName").item(0).getTextContent());
                promotionsTemp.setPromoShortDesc(promotion.getElementsByTagName("a:ProShortDesc").item(0).getTextContent());
                promotionsTemp.setPromoImage(promotion.getElementsByTagName("a:ProImage").item(0).getTextContent());
                promotionsTemp.setCanComment(Boolean.parseBoolean(promotionActions.getElementsByTagName("a:CanComment").item(0).getTextContent()));
                promotionsTemp.setCanClaim(Boolean.parseBoolean(promotionActions.getElementsByTagName("a:CanClaim").item(0).getTextContent()));
                promotionsTemp.setCanReserve(Boolean.parseBoolean(promotionActions.getElementsByTagName("a:CanReverse").item(0).getTextContent()));
                // The id is taken from the reply rather than from the promotionId argument, so the
                // returned object carries whatever id the service sent back.
                promotionsTemp.setPromoId(Integer.parseInt(promotion.getElementsByTagName("a:PromotionId").item(0).getTextContent()));

                promotionControllerCallback.onPromotionDetailsById(Constants.SUCCESS,promotionsTemp);

            }

            @Override
            public void onFailure(Boolean failure,String s) {
                // Failure yields FAILURE with a null Promotions, so listeners must check the flag
                // before using the object.
                promotionControllerCallback.onPromotionDetailsById(Constants.FAILURE,null);

            }
        });
        clientAsyncTask.execute();

    }


    /**
     * Saves a customer action on a promotion. The caller supplies the inner request XML in
     * details, which is placed verbatim between the ObjPromotionDetailsSaveRequest tags. It must
     * therefore already be well-formed and use the arok prefixes declared on the envelope.
     * actionType is never sent; it is only echoed back to the listener.
     */
    public void onClickPromotionAction(Context context, int actionType, final String details, final PromotionControllerCallback promotionControllerCallback){

        this.context = context;
        this.promotionControllerCallback = promotionControllerCallback;


        // Unlike the other requests, this envelope adds no ActorId of its own; the details text
        // alone fills the request element.
        final String re = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>SERVICE_USERNAME</wsse:Username>\n" +
                "<wsse:Password >SERVICE_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>   <soapenv:Body>\n" +
                "      <arok:SaveCustomerPromotionDetails>\n" +
                "         <arok:ObjPromotionDetailsSaveRequest>\n"
                +details+
                "</arok:ObjPromotionDetailsSaveRequest>\n" +
                "      </arok:SaveCustomerPromotionDetails>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        BaseSoapClientAsyncTask clientAsyncTask = new BaseSoapClientAsyncTask(context, "https://services.example/MobileApp/MobileApi.svc","http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IMobileApi/SaveCustomerPromotionDetails", re, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean success,String xmlResponse) throws ParserConfigurationException, IOException, SAXException {

                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                Document promotionDetails = db.parse(new ByteArrayInputStream(xmlResponse.getBytes()));
                // Reads the first element named exactly ReturnMessage, with no prefix, and passes
                // its text to the listener unchanged. Success or failure of the save is not judged
                // here.
                String message = promotionDetails.getElementsByTagName("ReturnMessage").item(0).getTextContent();

                promotionControllerCallback.onPromoActionServiceCallback(message,actionType);

            }

            @Override
            public void onFailure(Boolean failure,String s) {
                // On failure a fixed English message replaces the service text, and actionType is
                // still echoed, so the listener handles both outcomes through one method.
                promotionControllerCallback.onPromoActionServiceCallback("Something went wrong. Try again later.",actionType);
            }
        });
        clientAsyncTask.execute();

    }

    /**
     * Loads the customer's push-notification history. All three notification methods call the same
     * GetPushHistoryDetails action. They differ in the ActionType sent (0 here, 1 for read, 2 for
     * delete) and in whether PushHistoryIds is included. None of them touches the context field.
     */
    public void notificationHistory(Context context,final NotificationCallback notificationCallback){

        final String re = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>SERVICE_USERNAME</wsse:Username>\n" +
                "<wsse:Password >SERVICE_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>   <soapenv:Body>\n" +
                "      <arok:GetPushHistoryDetails>\n" +
                "         <arok:objPushHistoryRequest>\n" +
                "            <arok1:ActionType>0</arok1:ActionType>\n" +
                "            <arok1:ActorId>"+AppController.getInstance().sharedRetrive(context,"CUSTOMERID")+"</arok1:ActorId>\n" +
                "            <arok2:LoyaltyId>"+AppController.getInstance().sharedRetrive(context,"")+"</arok2:LoyaltyId>\n" +
                "         </arok:objPushHistoryRequest>\n" +
                "      </arok:GetPushHistoryDetails>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        BaseSoapClientAsyncTask clientAsyncTask=new BaseSoapClientAsyncTask(context, "https://services.example/MobileApp/MobileApi.svc", "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IMobileApi/GetPushHistoryDetails", re, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean success, String xmlResponse) throws ParserConfigurationException, IOException, SAXException {

                // Unlike the promotion handlers, this one checks the success flag; false is
                // reported the same way as onFailure.
                if(success){

                    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document notificationResponse = db.parse(new ByteArrayInputStream(xmlResponse.getBytes()));
                    NodeList nLst = notificationResponse.getElementsByTagName("a:PushHistoryJson");
                    // When the reply has no a:PushHistoryJson elements, the listener gets false
                    // with null rather than true with an empty list.
                    if(nLst == null || nLst.getLength()<=0){
                        notificationCallback.onNotificationResponse(false,null);
                    }else {
                        ArrayList<NotificationHistory> notifications = new ArrayList<>();
                        for (int i = 0; i < nLst.getLength(); i++) {
                            Element nNode = (Element) nLst.item(i);
                            NotificationHistory notification = new NotificationHistory();
                            // Image URL and title are optional. If either element is missing,
                            // item(0) returns null, and the resulting exception is caught and
                            // replaced by an empty string. The remaining fields have no such
                            // guard, so every history entry must carry them.
                            try {
                                notification.setCampaignImageUrl(nNode.getElementsByTagName("a:ImagesURL").item(0).getTextContent());
                            }catch (Exception e){
                                notification.setCampaignImageUrl("");
                            }
                            try {
                                notification.setCampaignName(nNode.getElementsByTagName("a:Title").item(0).getTextContent());
                            }catch (Exception e){
                                notification.setCampaignName("");
                            }
                            notification.setMessageNotification(nNode.getElementsByTagName("a:PushMessage").item(0).getTextContent());
                            notification.setsMSCampaignId(nNode.getElementsByTagName("a:PushHistoryId").item(0).getTextContent());
                            // Keeps the text before the first T, dropping the time part:
                            // abcT10:15:00 becomes abc, and text with no T is kept whole.
                            notification.setScheduleDate(nNode.getElementsByTagName("a:JCreatedDate").item(0).getTextContent().split("T")[0]);
                            // IsActive, IsRead, LoyaltyId and PushType are stored as raw strings;
                            // no conversion to boolean or number happens here.
                            notification.setIsActive(nNode.getElementsByTagName("a:IsActive").item(0).getTextContent());
                            notification.setIsRead(nNode.getElementsByTagName("a:IsRead").item(0).getTextContent());
                            notification.setLoyaltyId(nNode.getElementsByTagName("a:LoyaltyId").item(0).getTextContent());
                            notification.setPushType(nNode.getElementsByTagName("a:PushType").item(0).getTextContent());
                            notifications.add(notification);

                        }
                        // The list is delivered once, after all entries are built, in the reply's
                        // document order.
                        notificationCallback.onNotificationResponse(true,notifications);

                    }

                }else{
                    notificationCallback.onNotificationResponse(false,null);
                }


            }

            @Override
            public void onFailure(Boolean success, String xmlResponse) {
                notificationCallback.onNotificationResponse(false,null);
            }
        });

        clientAsyncTask.execute();

    }

    /**
     * Deletes notifications by sending ActionType 2 with the pushHistoryIds string inserted
     * exactly as given. The result reaches onNotificationDelete.
     */
    public void deleteNotification(Context context,String pushHistoryIds,final NotificationCallback notificationCallback){

        final String re = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>SERVICE_USERNAME</wsse:Username>\n" +
                "<wsse:Password >SERVICE_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header> <soapenv:Body>\n" +
                "      <arok:GetPushHistoryDetails>\n" +
                "         <!--Optional:-->\n" +
                "         <arok:objPushHistoryRequest>\n" +
                "            <arok1:ActionType>2</arok1:ActionType>\n" +
                "            <arok1:ActorId>"+AppController.getInstance().sharedRetrive(context,"CUSTOMERID")+"</arok1:ActorId>\n" +
                "            <arok2:LoyaltyId>"+AppController.getInstance().sharedRetrive(context,"")+"</arok2:LoyaltyId>\n" +
                "            <arok2:PushHistoryIds>"+pushHistoryIds+"</arok2:PushHistoryIds>\n" +
                "         </arok:objPushHistoryRequest>\n" +
                "      </arok:GetPushHistoryDetails>\n" +
                "   </soapenv:Body></soapenv:Envelope>";

        BaseSoapClientAsyncTask clientAsyncTask = new BaseSoapClientAsyncTask(context, "https://services.example/MobileApp/MobileApi.svc","http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IMobileApi/GetPushHistoryDetails", re, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean success,String xmlResponse) throws ParserConfigurationException, IOException, SAXException {

                // A false success flag is reported as a failed delete without parsing the reply.
                if(success) {
                    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document deleteResponse = db.parse(new ByteArrayInputStream(xmlResponse.getBytes()));

                    // ReturnValue is read by its literal unprefixed name and must parse as an int.
                    // Any value above zero counts as success, so 3 gives true while 0 or -1 gives
                    // false.
                    String message = deleteResponse.getElementsByTagName("ReturnValue").item(0).getTextContent();
                    if(Integer.parseInt(message)>0){
                        notificationCallback.onNotificationDelete(true);
                    }else {
                        notificationCallback.onNotificationDelete(false);
                    }

                }else{
                    notificationCallback.onNotificationDelete(false);
                }

            }

            @Override
            public void onFailure(Boolean failure,String s) {
                notificationCallback.onNotificationDelete(false);

            }
        });
        clientAsyncTask.execute();

    }

    /**
     * Marks notifications as read by sending ActionType 1. The handler follows the same steps as
     * deleteNotification but reports through onNotificationRead.
     */
    public void readNotification(Context context,String pushHistoryIds,final NotificationCallback notificationCallback){

        final String re = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>SERVICE_USERNAME</wsse:Username>\n" +
                "<wsse:Password >SERVICE_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header><soapenv:Body>\n" +
                "      <arok:GetPushHistoryDetails>\n" +
                "         <!--Optional:-->\n" +
                "         <arok:objPushHistoryRequest>\n" +
                "            <arok1:ActionType>1</arok1:ActionType>\n" +
                "            <arok1:ActorId>"+AppController.getInstance().sharedRetrive(context,"CUSTOMERID")+"</arok1:ActorId>\n" +
                "            <arok2:LoyaltyId>"+AppController.getInstance().sharedRetrive(context,"")+"</arok2:LoyaltyId>\n" +
                "            <arok2:PushHistoryIds>"+pushHistoryIds+"</arok2:PushHistoryIds>\n" +
                "         </arok:objPushHistoryRequest>\n" +
                "      </arok:GetPushHistoryDetails>\n" +
                "   </soapenv:Body></soapenv:Envelope>";

        BaseSoapClientAsyncTask clientAsyncTask = new BaseSoapClientAsyncTask(context, "https://services.example/MobileApp/MobileApi.svc","http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IMobileApi/GetPushHistoryDetails", re, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean success,String xmlResponse) throws ParserConfigurationException, IOException, SAXException {


                if(success) {
                    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document deleteResponse = db.parse(new ByteArrayInputStream(xmlResponse.getBytes()));

                    // Same rule as for deletion: a ReturnValue above zero means success, so 1
                    // gives true and 0 gives false.
                    String message = deleteResponse.getElementsByTagName("ReturnValue").item(0).getTextContent();
                    if(Integer.parseInt(message)>0){
                        notificationCallback.onNotificationRead(true);
                    }else {
                        notificationCallback.onNotificationRead(false);
                    }

                }else{
                    notificationCallback.onNotificationRead(false);
                }
            }

            @Override
            public void onFailure(Boolean failure,String s) {
                notificationCallback.onNotificationRead(false);
            }
        });
        clientAsyncTask.execute();

    }

    /**
     * Listener shared by getPromotionDetails and onClickPromotionAction. An implementer must
     * provide both methods even when it uses only one of the two requests.
     */
    public interface PromotionControllerCallback {
        /**
         * success is Constants.SUCCESS or Constants.FAILURE. The list is non-null only on SUCCESS,
         * and then holds at least one entry.
         */
        void onPromotionBindCallback(Boolean success, ArrayList<Promotions> promotionsArrayList);

        /**
         * Called on both outcomes of onClickPromotionAction. message is either the service's
         * ReturnMessage or the fixed fallback text, and actionType is the value the caller passed
         * in.
         */
        void onPromoActionServiceCallback(String message,int actionType);
    }

    public interface PromotionCallByIdCallBack {
        /**
         * The Promotions argument is null whenever success is FAILURE.
         */
        void onPromotionDetailsById(Boolean success, Promotions promotionsArrayList);
    }

    /**
     * notificationHistory reports through onNotificationResponse, deleteNotification through
     * onNotificationDelete and readNotification through onNotificationRead, so an implementer
     * needs all three.
     */
    public interface NotificationCallback{
        /**
         * notifications is null whenever success is false; otherwise it holds at least one entry.
         */
        void onNotificationResponse(Boolean success, ArrayList<NotificationHistory> notifications);
        void onNotificationDelete(Boolean success);
        void onNotificationRead(Boolean success);
    }
}
