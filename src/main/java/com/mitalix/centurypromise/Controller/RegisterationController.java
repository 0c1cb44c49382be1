/*
 * Talks to remote SOAP services for a customer registration screen. Each public request method
 * builds a SOAP envelope as a string, with the same WS-Security username-token header. It hands
 * the envelope to a BaseSoapClientAsyncTask and returns as soon as execute is called, so results
 * reach the caller only through the callback interface passed in. Success replies are parsed with
 * a DOM builder: attribute lookups yield CommonSpinner lists, and the state and city lookups also
 * fill the given Spinner with a list headed by a placeholder whose id is -1. The registration call
 * sends escaped form fields plus one identity block per Identification and maps the reply code to
 * a localized message.
 */
package com.mitalix.centurypromise.Controller;

import android.content.Context;
import android.util.Log;
import android.widget.Spinner;

import com.mitalix.centurypromise.Model.Pojo.Adapter.CityAdapter;
import com.mitalix.centurypromise.Model.Pojo.Adapter.StateAdapter;
import com.mitalix.centurypromise.Model.Pojo.Pojo.City;
import com.mitalix.centurypromise.Model.Pojo.Pojo.CommonSpinner;
import com.mitalix.centurypromise.Model.Pojo.Pojo.Identification;
import com.mitalix.centurypromise.Model.Pojo.Pojo.RegistrationRequest;
import com.mitalix.centurypromise.Model.Pojo.Pojo.State;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.BaseSoapClientAsyncTask;
import com.mitalix.centurypromise.Utils.Constants;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Stateless apart from the shared instance; every request method builds its own envelope and
 * callback, so overlapping calls share no data inside this class.
 */
public class RegisterationController {

   /**
    * Created on the first getInstance call and then reused for the life of the process.
    */
   private static RegisterationController  registerationController;

    /**
     * Returns the same object on every call after the first, because the null check only creates
     * one when none exists yet.
     */
    public static RegisterationController getInstance() {

        if(registerationController ==null)
            registerationController = new RegisterationController();

       return  registerationController;
    }


    /**
     * Receives the attribute list, or FAILURE with an empty list.
     */
    public interface GetEndUserCallback{
        /**
         * Status is Constants.SUCCESS once the reply was parsed, even if it held no attribute
         * elements, and Constants.FAILURE when the task reported failure.
         */
        public void onGetEndUserResp(Boolean status, ArrayList<CommonSpinner> stringArrayList);
    }

    /**
     * Receives the location entries and the customer-type entries as separate lists. Both are empty
     * on failure.
     */
    public interface GetBranchCallback{

        public void onGetBranchResp(Boolean status, ArrayList<CommonSpinner> branches,  ArrayList<CommonSpinner> customerTypes);
    }

    /**
     * The message is the text of the ENROLL_SUCCESS or ENROLL_FAILURE string resource, so it is
     * always displayable and never the raw reply.
     */
    public interface GetRegistrationCallback {
        public void onGetRegistrationRespo(Boolean status, String message);
    }

    /**
     * On success the list starts with the placeholder state (id -1) and is the same list the
     * spinner adapter holds; on failure the list argument is null, so callers must check status
     * first.
     */
    public interface GetStateCallback{
        public void onGetStateRespo(Boolean status, ArrayList<State> stringArrayList);
    }

    /**
     * As with states, the success list begins with the placeholder city (id -1) and the failure
     * call passes null instead of a list.
     */
    public interface GetCityCallback{
        public void onCityServiceResponse(Boolean status, ArrayList<City> stringArrayList);
    }



    /**
     * Asks GetAttributeDetails for ActionType 33 and returns every a:Attributes entry as a
     * CommonSpinner holding its id and value, in reply order. Unlike createAttributeRequest, no
     * entry is filtered by its type.
     */
    public void createEndUserRequest(final Context context, final Spinner customer, final GetEndUserCallback getEndUserCallback) {

        String url = "https://services.example/api/Common/CommonServices.svc";
        String soapAction = "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/ICommonServices/GetAttributeDetails";

        String requestBody = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>" +
                "   <soapenv:Body>\n" +
                "      <arok:GetAttributeDetails>\n" +
                "         <arok:objAttributesRetrieveRequest>\n" +
                "            <arok1:ActionType>33</arok1:ActionType>\n" +
                "         </arok:objAttributesRetrieveRequest>\n" +
                "      </arok:GetAttributeDetails>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        BaseSoapClientAsyncTask task = new BaseSoapClientAsyncTask(context, url, soapAction, requestBody, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            // Runs with the raw reply text; the parser exceptions it declares are passed on to the
            // task rather than handled here.
            @Override
            public void onSuccess(Boolean status, String response ) throws ParserConfigurationException, IOException, SAXException {
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();

                // The reply string is turned into bytes in the platform default charset before
                // parsing. The default factory is not namespace-aware, so the tag names below must
                // match the prefixed names in the reply, literally "a:" plus the local name.
                Document doc = db.parse(new ByteArrayInputStream(response.getBytes()));
                ArrayList<CommonSpinner> stringArrayList = new ArrayList<>();
                ArrayList<CommonSpinner> items  = new ArrayList<>();

                // Each a:Attributes element must contain a:AttributeType, a:AttributeId and
                // a:AttributeValue. If one is absent, item(0) is null and getTextContent throws;
                // an id that is not a whole number makes parseInt throw.
                NodeList nodeList = doc.getElementsByTagName("a:Attributes");
                for (int i = 0; i < nodeList.getLength(); i++) {

                    Element fstElmnt = (Element) nodeList.item(i);
                    String value = fstElmnt.getElementsByTagName("a:AttributeType").item(0).getTextContent();
                    Integer id = Integer.parseInt(fstElmnt.getElementsByTagName("a:AttributeId").item(0).getTextContent());
                    String name = fstElmnt.getElementsByTagName("a:AttributeValue").item(0).getTextContent();

                    CommonSpinner spinner  = new CommonSpinner();
                    spinner.setName(name);
                    spinner.setId(id);
                    items.add(spinner);
                }
                // A reply with no a:Attributes elements still reports success, with an empty list.
                getEndUserCallback.onGetEndUserResp(Constants.SUCCESS, items);
            }

            // Any failure the task reports ends up here, and the status and response it passes are
            // not inspected.
            @Override
            public void onFailure(Boolean status, String response) {
                // An empty list on failure: the spinner then holds the placeholder alone.
                getEndUserCallback.onGetEndUserResp(Constants.FAILURE, new ArrayList<>());
            }
        });
        task.execute();
    }


    /**
     * Sends the same GetAttributeDetails call with ActionType 7 and splits the reply into two
     * lists by the text of each entry's a:AttributeType.
     */
    public void createAttributeRequest(final Context context, final int i, final Spinner customer, final GetBranchCallback getBranchCallback) {

        String url = "https://services.example/api/Common/CommonServices.svc";
        String soapAction = "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/ICommonServices/GetAttributeDetails";

        String requestBody = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>" +
                "   <soapenv:Body>\n" +
                "      <arok:GetAttributeDetails>\n" +
                "         <arok:objAttributesRetrieveRequest>\n" +
                "            <arok1:ActionType>7</arok1:ActionType>\n" +
                "         </arok:objAttributesRetrieveRequest>\n" +
                "      </arok:GetAttributeDetails>\n" +
                "   </soapenv:Body>\n" +
                "</soapenv:Envelope>";

        BaseSoapClientAsyncTask task = new BaseSoapClientAsyncTask(context, url, soapAction, requestBody, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean status, String response ) throws ParserConfigurationException, IOException, SAXException {
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();

                // Same parsing path as createEndUserRequest: prefixed tag names must match
                // literally, and a missing child or non-numeric id throws out of onSuccess.
                Document doc = db.parse(new ByteArrayInputStream(response.getBytes()));
                ArrayList<CommonSpinner> branches  = new ArrayList<>();
                ArrayList<CommonSpinner> customerType  = new ArrayList<>();


                NodeList nodeList = doc.getElementsByTagName("a:Attributes");
                for (int i = 0; i < nodeList.getLength(); i++) {

                    Element fstElmnt = (Element) nodeList.item(i);
                    String value = fstElmnt.getElementsByTagName("a:AttributeType").item(0).getTextContent();
                    Integer id = Integer.parseInt(fstElmnt.getElementsByTagName("a:AttributeId").item(0).getTextContent());
                    String name = fstElmnt.getElementsByTagName("a:AttributeValue").item(0).getTextContent();

                    // The CustomerType test is case-sensitive while the location test below
                    // upper-cases first. For example, "CustomerType" goes only to customer types,
                    // "StoreLocation" or "location" goes only to branches, and a type containing
                    // both words goes to both lists. A type matching neither is dropped.
                    if(value.contains("CustomerType")){
                        CommonSpinner spinner  = new CommonSpinner();
                        spinner.setName(name);
                        spinner.setId(id);
                        customerType.add(spinner);
                    }
                    if(value.toUpperCase().contains("LOCATION")){
                        CommonSpinner spinner  = new CommonSpinner();
                        spinner.setName(name);
                        spinner.setId(id);
                        branches.add(spinner);
                    }

                }
                // Either list may be empty on success, such as when the reply held only location
                // entries.
                getBranchCallback.onGetBranchResp(Constants.SUCCESS, branches, customerType);
            }

            // Both lists come back empty rather than null, so callers can bind them without a null
            // check.
            @Override
            public void onFailure(Boolean status, String response) {
                // Both lists are empty on failure.
                getBranchCallback.onGetBranchResp(Constants.FAILURE, new ArrayList<>(), new ArrayList<>());
            }
        });
        task.execute();

    }


    /**
     * Requests the active states for Constants.COUNTRY_ID and binds them to mCurrentSpinner. If
     * savedstateId is not -1, the spinner is moved to the state with that id before the callback
     * runs.
     */
    public void onStateCallback(final Context context, final int savedstateId, final Spinner mCurrentSpinner, final GetStateCallback getStateCallback) {

        String url = "https://services.example/api/Common/CommonServices.svc";
        String soapAction = "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/ICommonServices/GetStateDetails";
        String requestBody = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>" +
                        "   <soapenv:Body>\n" +
                        "      <arok:GetStateDetails>\n" +
                        "         <arok:stateRetrieveRequest>\n" +
                        "            <arok1:ActionType>2</arok1:ActionType>\n" +
                        "            <arok1:IsActive>true</arok1:IsActive>\n" +
                        "            <arok2:CountryID>"+Constants.COUNTRY_ID+"</arok2:CountryID>\n" +
                        "         </arok:stateRetrieveRequest>\n" +
                        "      </arok:GetStateDetails>\n" +
                        "   </soapenv:Body>\n" +
                        "</soapenv:Envelope>";

        BaseSoapClientAsyncTask task = new BaseSoapClientAsyncTask(context, url, soapAction, requestBody, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean status, String response ) throws ParserConfigurationException, IOException, SAXException {
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();

                // Parses the reply the same way as the attribute calls. Each a:State element needs
                // a:StateId and a:StateName, or the lookup throws.
                Document doc = db.parse(new ByteArrayInputStream(response.getBytes()));
                ArrayList<State> stringArrayList = new ArrayList<>();
                NodeList nodeList = doc.getElementsByTagName("a:State");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    State vs = new State();
                    Element fstElmnt = (Element) nodeList.item(i);
                    Integer id = Integer.parseInt(fstElmnt.getElementsByTagName("a:StateId").item(0).getTextContent());
                    String name = fstElmnt.getElementsByTagName("a:StateName").item(0).getTextContent();
                    vs.setStateId(id);
                    vs.setStateName(name);
                    stringArrayList.add(vs);
                }

                // Placeholder entry shown first in the spinner
                State state  = new State();
                state.setStateName("State");
                state.setStateId(-1);
                // Inserting at index 0 shifts every real state down by one. For example, a reply
                // with states 5 and 9 gives [placeholder -1, 5, 9], so state 5 sits at spinner
                // position 1.
                stringArrayList.add(0, state);
                // The adapter is built on the very list later passed to the callback, so the
                // caller receives the placeholder too and any change to that list affects what the
                // adapter holds.
                StateAdapter customSpinnerAdapter = new StateAdapter(context, android.R.layout.simple_spinner_item, stringArrayList);
                mCurrentSpinner.setAdapter(customSpinnerAdapter);
                // -1 is the "nothing saved" value, matching the placeholder id. The search stops
                // at the first state whose id equals savedstateId. If none matches, setSelection
                // is not called at all.
                if (savedstateId != -1) {
                    for (State stateItem : stringArrayList) {
                        Integer id = stateItem.getStateId();
                        if (id.equals(savedstateId)) {
                            // The position is looked up for the matching object itself, so it
                            // already accounts for the placeholder at index 0.
                            mCurrentSpinner.setSelection(customSpinnerAdapter.getPosition(stateItem));
                            break;
                        }
                    }
                    // The callback is made only after the adapter and any selection are set, so
                    // the caller sees the spinner already filled.
                    getStateCallback.onGetStateRespo(true, stringArrayList);
                }else{
                    getStateCallback.onGetStateRespo(true, stringArrayList);
                }
            }

            @Override
            public void onFailure(Boolean status, String response) {
                // On failure the spinner is still given an adapter holding just the placeholder,
                // so the screen shows "State" instead of keeping whatever list it showed before.
                State state  = new State();
                state.setStateName("State");
                state.setStateId(-1);
                ArrayList<State> arrayList = new ArrayList<>();
                arrayList.add(0, state);
                StateAdapter customSpinnerAdapter = new StateAdapter(context, android.R.layout.simple_spinner_item, arrayList);
                mCurrentSpinner.setAdapter(customSpinnerAdapter);
                getStateCallback.onGetStateRespo(Constants.FAILURE, null);
            }
        });
        task.execute();

    }

    /**
     * Fetches the active cities of stateId from the mobile endpoint, fills the cities spinner
     * behind a placeholder, and preselects savedCityId when it is not -1. The state id is an int,
     * so it is placed into the envelope without escaping.
     */
    public void getCityDetails(final Context context, final int stateId, final int savedCityId, final Spinner cities, final GetCityCallback getCityCallback) {

        String url = "https://services.example/api/MobileApp/MobileApi.svc";
        String soapAction = "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IMobileApi/GetCityDetails";
        String str = ""
                + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" "
                + "xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" "
                + "xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.DataContracts\">\n"
                +"<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>" +
                "   <soapenv:Body>\n"
                + "      <arok:GetCityDetails>\n"
                + "        <arok:cityRetrieveRequest>\n"
                + "            <arok1:ActionType>2</arok1:ActionType>\n"
                + "            <arok1:IsActive>true</arok1:IsActive>\n"
                + "            <arok2:StateId>" + stateId + "</arok2:StateId>\n"
                + "           </arok:cityRetrieveRequest>\n"
                + "      </arok:GetCityDetails>\n"
                + "   </soapenv:Body>\n"
                + "</soapenv:Envelope>";

        BaseSoapClientAsyncTask task = new BaseSoapClientAsyncTask(context, url,
            soapAction, str, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean status, String response) throws ParserConfigurationException, IOException, SAXException {
                DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = builderFactory.newDocumentBuilder();
                InputStream inputStream = new ByteArrayInputStream(response.getBytes());
                // Parsing follows the same rules as the other lookups; every a:City element must
                // carry a:CityId and a:CityName.
                Document document = documentBuilder.parse(inputStream);
                ArrayList<City> stringArrayList = new ArrayList<>();
                NodeList nodeList = document.getElementsByTagName("a:City");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    City vs = new City();
                    Element fstElmnt = (Element) nodeList.item(i);
                    Integer id =
                            Integer.parseInt(fstElmnt.getElementsByTagName("a:CityId").item(0).getTextContent());
                    String name = fstElmnt.getElementsByTagName("a:CityName").item(0).getTextContent();
                    vs.setCity_id(id);
                    vs.setCity_name(name);
                    stringArrayList.add(vs);
                }
                // Placeholder entry shown first in the spinner
                City city = new City();
                city.setCity_id(-1);
                city.setCity_name("City");
                // For example, a reply with cities 12 and 30 becomes [placeholder -1, 12, 30], so
                // city 12 is at spinner position 1.
                stringArrayList.add(0, city);
                CityAdapter customSpinnerAdapter = new CityAdapter(context, android.R.layout.simple_spinner_item, stringArrayList);
                cities.setAdapter(customSpinnerAdapter);
                if (savedCityId != -1) {
                    for (City cityItem : stringArrayList) {
                        // The id is compared as a primitive int. The placeholder also takes part
                        // in this loop, but since savedCityId is not -1 here it can only match a
                        // real city.
                        if (cityItem.getCity_id().intValue() == savedCityId) {
                            cities.setSelection(customSpinnerAdapter.getPosition(cityItem));
                            break;
                        }
                    }
                    // Both branches report success with the same list, which includes the
                    // placeholder at index 0.
                    getCityCallback.onCityServiceResponse(Constants.SUCCESS, stringArrayList);
                }else{

                    getCityCallback.onCityServiceResponse(Constants.SUCCESS, stringArrayList);
                }
            }

            @Override
            public void onFailure(Boolean status, String response) {
                // Resets the spinner to the placeholder alone, so a failed city lookup clears any
                // cities left from an earlier state.
                ArrayList<City> stringArrayList = new ArrayList<>();
                City city1 = new City();
                city1.setCity_id(-1);
                city1.setCity_name("City");
                stringArrayList.add(0, city1);
                CityAdapter customSpinnerAdapter1 = new CityAdapter(context, android.R.layout.simple_spinner_item, stringArrayList);
                cities.setAdapter(customSpinnerAdapter1);
                // Callers get null here, not an empty list.
                getCityCallback.onCityServiceResponse(Constants.FAILURE, null);

            }
        });

        task.execute();

    }



    /**
     * Builds and sends the customer registration request. Text fields pass through escapeXml,
     * while numeric ids from the request are concatenated as they are. The reply's ReturnMessage
     * code decides which message is reported.
     */
    public void onRegisterationCallback(final Context context, RegistrationRequest request, ArrayList<Identification> identificationArrayList, final GetRegistrationCallback getRegistrationCallback) {

        // Collects one CustomerIdentityInfo block per Identification, in list order. An empty list
        // leaves this empty, so lstIdentityInfo is sent with no children, and a null list throws
        // before any request is made.
        String identity = "";

        for(Identification identification : identificationArrayList){

            identity = identity+ "  <arok2:CustomerIdentityInfo>\n" +
                    "<arok2:IdentityDocument>"+escapeXml(identification.getImagePath())+"</arok2:IdentityDocument>\n" +
                    " <arok2:IdentityID>"+escapeXml(identification.getIdentityID())+"</arok2:IdentityID>\n" +
                    "<arok2:IdentityType>"+escapeXml(identification.getIdentityType())+"</arok2:IdentityType>\n" +
                    "</arok2:CustomerIdentityInfo>\n";

        }

        String url = "https://services.example/api/MobileApp/MobileApi.svc";
        String soapAction = "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IMobileApi/SaveCustomerRegistrationDetailsMobileApp";

        // The envelope is left open at lstIdentityInfo so the identity blocks can be placed inside
        // it. The mobile number is sent twice, as CustomerMobile and as LoyaltyId, and the
        // remaining fixed values are sent exactly as written.
        String requestBody = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\" xmlns:arok3=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>" +
                "  <soapenv:Body>\n" +
                "         <arok:SaveCustomerRegistrationDetailsMobileApp>\n" +
                "        \t\t<arok:ObjCustomerSaveRequest>\t\t\t\n" +
                "            <arok1:ActionType>0</arok1:ActionType>\n" +
                "            <arok2:ObjCustomer>\n" +
                "             <arok1:IsActive>1</arok1:IsActive>\n" +
                "        \t\t<arok3:CityId>"+request.getCityId()+"</arok3:CityId>\n" +
                "        \t\t<arok3:CountryId>"+request.getCountryId()+"</arok3:CountryId>\n" +
                "        \t\t<arok3:StateId>"+request.getStateId()+"</arok3:StateId>\n" +
                "        \t\t<arok2:CustomerEmail>"+escapeXml(request.getEmail())+"</arok2:CustomerEmail>\n" +
                "               <arok2:CustomerIsActive>1</arok2:CustomerIsActive>\n" +
                "               <arok2:CustomerMobile>"+escapeXml(request.getMobile())+"</arok2:CustomerMobile>\n" +
                "            \t<arok2:CustomerTypeId>"+request.getCustomerID()+"</arok2:CustomerTypeId>\n" +
                "            \t<arok2:CustomerZip>"+escapeXml(request.getPostalCode())+"</arok2:CustomerZip>\n" +
                "        \t\t<arok2:FirstName>"+escapeXml(request.getFIrstName())+"</arok2:FirstName>\n" +
                "        \t\t<arok2:LoyaltyId>"+escapeXml(request.getMobile())+"</arok2:LoyaltyId>\n" +
                "        \t\t<arok2:MerchantId>1</arok2:MerchantId>\n" +
                "        \t\t<arok2:RegistrationSource>3</arok2:RegistrationSource>\n" +
                "        \t</arok2:ObjCustomer>\n" +
                "        \t <arok2:ObjCustomerDetails>\n" +
                "        \t </arok2:ObjCustomerDetails>\n" +
                "  \t <arok2:lstIdentityInfo>\n";

        if(!identity.isEmpty()){
            requestBody= requestBody+identity;
        }

        // Closing the elements only after the identity blocks are added keeps those blocks inside
        // lstIdentityInfo.
        requestBody = requestBody+ "        \t </arok2:lstIdentityInfo>\n" +
                "        \t</arok:ObjCustomerSaveRequest>\n" +
                "        \t</arok:SaveCustomerRegistrationDetailsMobileApp>\n" +
                "        </soapenv:Body>\n" +
                        "</soapenv:Envelope>";

        BaseSoapClientAsyncTask task = new BaseSoapClientAsyncTask(context, url, soapAction, requestBody, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean status, String response ) throws ParserConfigurationException, IOException, SAXException {
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                Document doc = db.parse(new ByteArrayInputStream(response.getBytes()));
                // Unlike the lookups, this tag name has no prefix, so the reply must use the bare
                // qualified name ReturnMessage. If no such element exists, item(0) is null and
                // getTextContent throws.
                NodeList nodeList = doc.getElementsByTagName("ReturnMessage");
                String returnMessage = nodeList.item(0).getTextContent();
                Log.d("returnMessage", returnMessage);
                // The return message starts with a numeric code before '~'; a positive code means success
                boolean sucess  = Integer.parseInt(returnMessage.split("~")[0])>0? true: false;
                // The code is the text before the first '~'. For example, "15~Saved" gives 15,
                // which is success, while "0~Exists" or "-3~Error" gives failure. A message whose
                // first part is not a whole number makes parseInt throw, and then no callback is
                // made from here.
                if(sucess)
                    getRegistrationCallback.onGetRegistrationRespo(Constants.SUCCESS, context.getResources().getString(R.string.ENROLL_SUCCESS));
                else
                    getRegistrationCallback.onGetRegistrationRespo(Constants.FAILURE, context.getResources().getString(R.string.ENROLL_FAILURE));
            }

            @Override
            public void onFailure(Boolean status, String response) {
                // A transport or service failure produces the same ENROLL_FAILURE text as a
                // non-positive reply code, so the caller cannot tell the two apart.
                getRegistrationCallback.onGetRegistrationRespo(Constants.FAILURE, context.getResources().getString(R.string.ENROLL_FAILURE));
            }
        });
        task.execute();
    }




    /**
     * Returns the text of the first descendant of fstElmnt named s, or "" when there is none.
     * Because every exception is caught, a null fstElmnt or any other error also yields "".
     */
    public String exceptionHadler(Element fstElmnt, String s) {

        try {
            return fstElmnt.getElementsByTagName(s).item(0).getTextContent();
        }catch (Exception ex){
            return "";
        }
    }

    // Escapes user-supplied text before it is placed inside the SOAP request
    private static String escapeXml(Object value) {
        // The ampersand must be replaced first; otherwise the ampersands introduced by the later
        // replacements would be escaped again, so "a<b" would become "a&amp;lt;b" instead of
        // "a&lt;b". String.valueOf turns a null field into the four letters "null", which is then
        // sent as the element text.
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

}
