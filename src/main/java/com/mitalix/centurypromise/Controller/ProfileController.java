/*
 * Fetches and saves the signed-in customer's profile through a SOAP user-details service.
 * getUserDetails builds a retrieval envelope carrying the customer id read from AppController
 * shared storage under "CUSTOMERID" and sends it with BaseSoapClientAsyncTask. It then parses the
 * reply with DOM into a CustomerProfile and hands it to the caller's callback. updateProfile
 * assembles a save envelope from a CustomerProfile, sends it the same way and reports a boolean.
 * Both calls return at once, and results arrive later through the callbacks. getInstance hands out
 * one shared instance, and each getUserDetails call overwrites its stored context and callback
 * fields.
 */
package com.mitalix.centurypromise.Controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mitalix.centurypromise.Model.Pojo.Pojo.CustomerProfile;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.BaseSoapClientAsyncTask;
import com.mitalix.centurypromise.Utils.Constants;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class ProfileController {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ProfileController profileController;
    /**
     * Overwritten by each getUserDetails call, but the response handlers call the callback passed
     * to that same call, not this field.
     */
    public UserDetailsCallback userDetailsCallback = null;
    public UpdateUserProfileData updateUserProfileData;
    /**
     * Holds the context from the most recent getUserDetails call.
     */
    Context context;

    /**
     * Receives Constants.SUCCESS with a filled profile, or Constants.FAILURE with a null profile.
     */
    public interface UserDetailsCallback {
        void onUserDetailsResponse(Boolean status, CustomerProfile customerProfile);
    }

    /**
     * Receives true only when the save reply's ReturnMessage parses to a number above zero, and
     * false on every other handled outcome.
     */
    public interface UpdateUserProfileData {
        void onUpdateUserProfileData(Boolean status);
    }

    /**
     * The method is synchronized so two threads calling it at once cannot each create their own
     * instance.
     */
    public static synchronized ProfileController getInstance() {
        if (profileController == null) {
            profileController = new ProfileController();
        }
        return profileController;
    }

    public void getUserDetails(Context context, UserDetailsCallback userDetailsCallback) {
        this.context = context;
        this.userDetailsCallback = userDetailsCallback;
        // The customer id is read from shared storage while the string is built, so a value stored
        // after this call starts is not picked up.
        String soapRequest = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_SERVICE_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_SERVICE_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>  " +
                "\t<soapenv:Body>\n" +
                "    \t\t<arok:GetCustomerDetails>\n" +
                "    \t\t\t<arok:ObjCustomerRetrieveRequest>\n" +
                "    \t\t\t\t<arok1:ActionType>6</arok1:ActionType>\n" +
                "    \t\t\t\t<arok2:CustomerId>" + AppController.getInstance().sharedRetrive(context, "CUSTOMERID") + "</arok2:CustomerId>\n" +
                "    \t\t\t</arok:ObjCustomerRetrieveRequest>\n" +
                "    \t\t</arok:GetCustomerDetails>\n" +
                "    \t</soapenv:Body>\n" +
                "</soapenv:Envelope>";

        // The URL and the SOAPAction value together select the GetCustomerDetails operation on the
        // service.
        BaseSoapClientAsyncTask baseSoapClientAsyncTask = new BaseSoapClientAsyncTask(context,
                "https://services.loyalty.example/PMCPL/ApplicationManagement/UserDetailsServices.svc",
                "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IUserServices/GetCustomerDetails",
                soapRequest, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean status, String response) throws ParserConfigurationException, IOException, SAXException {

                // The factory is not namespace-aware, so the tag lookups below must spell the
                // prefix, such as "a:", exactly as it appears in the reply.
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                // getBytes encodes with the platform default charset before the bytes are
                // reparsed.
                Document doc = db.parse(new ByteArrayInputStream(response.getBytes()));

                // Only the first match of each container is used. If either is absent, item(0)
                // yields null and the first lookup on it throws out of onSuccess, so the callback
                // is not reached.
                Node objCustomer = doc.getElementsByTagName("a:ObjCustomer").item(0);
                Node objUser = doc.getElementsByTagName("a:ObjCustomerDetails").item(0);

                Element element1 = (Element) objCustomer;
                Element element2 = (Element) objUser;

                CustomerProfile customerProfile = new CustomerProfile();

                // Every numeric field goes through Integer.parseInt, so empty or non-numeric text
                // throws NumberFormatException and the profile is never delivered.
                customerProfile.setIsVerified(Integer.parseInt(element1.getElementsByTagName("a:IsVerified").item(0).getTextContent()));
                customerProfile.setUserName(element1.getElementsByTagName("a:FirstName").item(0).getTextContent());
                customerProfile.setLastName(element1.getElementsByTagName("a:LastName").item(0).getTextContent());
                customerProfile.setMobile(element1.getElementsByTagName("a:CustomerMobile").item(0).getTextContent());
                customerProfile.setEmail(element1.getElementsByTagName("a:CustomerEmail").item(0).getTextContent());
                // The profile picture and CustomerDetailId come from ObjCustomerDetails, and every
                // other field comes from ObjCustomer.
                customerProfile.setProfileImage(element2.getElementsByTagName("a:ProfilePicture").item(0).getTextContent());
                customerProfile.setPostalCode(element1.getElementsByTagName("a:CustomerZip").item(0).getTextContent());
                customerProfile.setLoyaltyId(element1.getElementsByTagName("a:LoyaltyId").item(0).getTextContent());
                // CityId, CityName, StateId, Address1 and AddressId are searched without a prefix,
                // so they match only elements written unprefixed under ObjCustomer.
                customerProfile.setCityId(Integer.parseInt(element1.getElementsByTagName("CityId").item(0).getTextContent()));
                customerProfile.setCityName(element1.getElementsByTagName("CityName").item(0).getTextContent());
                customerProfile.setStateId(Integer.parseInt(element1.getElementsByTagName("StateId").item(0).getTextContent()));
                // LocationId is stored as the branch id, and CustomerTypeID is stored as the
                // member id.
                customerProfile.setBranchId(Integer.parseInt(element1.getElementsByTagName("a:LocationId").item(0).getTextContent()));
                customerProfile.setMemberId(Integer.parseInt(element1.getElementsByTagName("a:CustomerTypeID").item(0).getTextContent()));
                customerProfile.setDob(element1.getElementsByTagName("a:DOB").item(0).getTextContent());
                customerProfile.setAddress(element1.getElementsByTagName("Address1").item(0).getTextContent());
                customerProfile.setAddressId(element1.getElementsByTagName("AddressId").item(0).getTextContent());
                customerProfile.setCustomer_id(element1.getElementsByTagName("a:CustomerId").item(0).getTextContent());
                customerProfile.setCustomer_detailId(element2.getElementsByTagName("a:CustomerDetailId").item(0).getTextContent());
                userDetailsCallback.onUserDetailsResponse(Constants.SUCCESS, customerProfile);

            }

            @Override
            public void onFailure(Boolean status, String response) {
                // Failure always hands over a null profile, so callers must check the status
                // before reading it.
                userDetailsCallback.onUserDetailsResponse(Constants.FAILURE, null);
                Log.d("newDocumentonFailure", response);
            }
        });
        baseSoapClientAsyncTask.execute();
    }

    /**
     * Appends IsMobileRequest to the envelope prefix. updateProfile passes the profile image, so
     * for example an image string of "abc" gives 1 and "" gives 0. A null argument throws on
     * isEmpty.
     */
    private String profilePicture(String base, String mobile) {
        String SoapRequest = base;
        if (!mobile.isEmpty()) {
            SoapRequest += "    <arok2:IsMobileRequest>1</arok2:IsMobileRequest>\n";
        } else {
            SoapRequest += "    <arok2:IsMobileRequest>0</arok2:IsMobileRequest>\n";
        }
        return SoapRequest;
    }

    // Escapes XML special characters in user input; null stays null.
    private static String escapeXml(String value) {
        // TextUtils.htmlEncode replaces &, <, >, quotes and apostrophes with entities, so "A&B"
        // becomes "A&amp;B".
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * This method does not touch the instance fields. getAddress, getEmail, getDob and
     * getProfileImage are called with isEmpty directly, so they must be non-null, while the
     * loyalty id and detail id are null-checked.
     */
    public void updateProfile(Context context, CustomerProfile customerProfile, UpdateUserProfileData updateUserProfileData) {
        // Action type 8 is sent with the stored customer id as ActorId.
        String main = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:arok=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\" xmlns:arok1=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.BaseContracts\" xmlns:arok2=\"http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts\" xmlns:arok3=\"http://schemas.datacontract.org/2004/07/ArokiaIT.OneController.Common.Contract.DataContracts\">\n" +
                "<soapenv:Header>\n" +
                "<wsse:Security soapenv:mustUnderstand=\"1\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-1\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">\n" +
                "<wsse:Username>YOUR_SERVICE_USERNAME</wsse:Username>\n" +
                "<wsse:Password >YOUR_SERVICE_PASSWORD</wsse:Password>\n" +
                "</wsse:UsernameToken>\n" +
                "</wsse:Security>\n" +
                "</soapenv:Header>   <soapenv:Body>\n" +
                "         <arok:SaveCustomerDetails>\n" +
                "    \t\t<arok:ObjCustomerSaveRequest>\n" +
                "    \t\t\t<arok1:ActionType>8</arok1:ActionType>\n" +
                "    <arok1:ActorId>" + AppController.getInstance().sharedRetrive(context, "CUSTOMERID") + "</arok1:ActorId>\n";

        // IsMobileRequest lands right after ActorId and before ObjCustomer opens.
        String SoapRequest = profilePicture(main, customerProfile.getProfileImage());

        SoapRequest += "    <arok2:ObjCustomer>\n";

        // Address1 is omitted when empty. AddressId, CityId, CountryId (taken from Constants) and
        // StateId are always sent, even as the string "null" for a null AddressId.
        if (!customerProfile.getAddress().isEmpty()) {
            SoapRequest = SoapRequest + "<arok3:Address1>" + escapeXml(customerProfile.getAddress()) + "</arok3:Address1>\n";
        }
        SoapRequest = SoapRequest + "<arok3:AddressId>" + customerProfile.getAddressId() + "</arok3:AddressId>\n    <arok3:CityId>" + customerProfile.getCityId() + "</arok3:CityId>\n    <arok3:CountryId>" + Constants.COUNTRY_ID + "</arok3:CountryId>\n    <arok3:StateId>" + customerProfile.getStateId() + "</arok3:StateId>\n";

        // Email is optional and is left out entirely when empty.
        if (!customerProfile.getEmail().isEmpty()) {
            SoapRequest = SoapRequest + "<arok2:CustomerEmail>" + escapeXml(customerProfile.getEmail()) + "</arok2:CustomerEmail> \n";
        }

        // Within ObjCustomer the elements run in alphabetical order, base-contract arok3 ones
        // first, then arok2. CustomerId and CustomerTypeId are inserted as is, while mobile and
        // zip are escaped.
        SoapRequest = SoapRequest + "    <arok2:CustomerId>" + customerProfile.getCustomer_id() + "</arok2:CustomerId>\t\t\t\n" +
                "    <arok2:CustomerMobile>" + escapeXml(customerProfile.getMobile()) + "</arok2:CustomerMobile>\n" +
                "    <arok2:CustomerTypeId>" + customerProfile.getMemberId() + "</arok2:CustomerTypeId>\t\t\t\n" +
                "    <arok2:CustomerZip>" + escapeXml(customerProfile.getPostalCode()) + "</arok2:CustomerZip>";

        // The zip line ends without a newline, so DOB, when present, follows on the same line,
        // which XML ignores.
        if (!customerProfile.getDob().isEmpty()) {
            SoapRequest = SoapRequest + "    <arok2:DOB>" + escapeXml(customerProfile.getDob()) + "</arok2:DOB>\t\t\t\n";
        }

        // The user name is sent as FirstName and closes ObjCustomer. The last name is never sent.
        SoapRequest = SoapRequest + "<arok2:FirstName>" + escapeXml(customerProfile.getUserName()) + "</arok2:FirstName>\n" +
                "  </arok2:ObjCustomer>\n" +
                "    \t\t\t<arok2:ObjCustomerDetails>\n";

        // The loyalty id is included only when non-null and non-empty.
        if (customerProfile.getLoyaltyId()!=null && !customerProfile.getLoyaltyId().isEmpty()) {
            SoapRequest = SoapRequest + " <arok2:LoyaltyId>" + customerProfile.getLoyaltyId() + "</arok2:LoyaltyId>\n";
        }

        // The picture text is inserted without escaping.
        if (!customerProfile.getProfileImage().isEmpty()) {
            SoapRequest = SoapRequest + "   <arok2:ProfilePicture>" + customerProfile.getProfileImage() + "</arok2:ProfilePicture>\n";
        }

        if (customerProfile.getCustomer_detailId()!=null && !customerProfile.getCustomer_detailId().isEmpty()) {
            SoapRequest = SoapRequest + "<arok2:CustomerDetailId>" + customerProfile.getCustomer_detailId() + "</arok2:CustomerDetailId>\n";
        }

        // Uses the same non-empty image test as IsMobileRequest, so both flags are always 1 or
        // both 0.
        if (!customerProfile.getProfileImage().isEmpty()) {
            SoapRequest = SoapRequest + "<arok2:IsNewProfilePicture>1</arok2:IsNewProfilePicture>\n";
        } else {
            SoapRequest = SoapRequest + "<arok2:IsNewProfilePicture>0</arok2:IsNewProfilePicture>\n";
        }
        SoapRequest = SoapRequest + "    \t\t\t</arok2:ObjCustomerDetails>\n" +
                "    \t\t</arok:ObjCustomerSaveRequest>\n" +
                "    \t</arok:SaveCustomerDetails>\n" +
                "       </soapenv:Body>\n" +
                "       </soapenv:Envelope>";

        // Posts to the same URL as getUserDetails, and the SaveCustomerDetails SOAPAction selects
        // the save operation.
        BaseSoapClientAsyncTask baseSoapClientAsyncTask = new BaseSoapClientAsyncTask(context,
                "https://services.loyalty.example/PMCPL/ApplicationManagement/UserDetailsServices.svc",
                "http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts/IUserServices/SaveCustomerDetails",
                SoapRequest, new BaseSoapClientAsyncTask.BaseSoapClientResponse() {
            @Override
            public void onSuccess(Boolean status, String response) throws ParserConfigurationException, IOException, SAXException {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(new ByteArrayInputStream(response.getBytes()));

                // ReturnMessage is looked up unprefixed. For example "3" reports true, while "0"
                // or "-1" report false. A missing element or non-numeric text throws instead of
                // calling back.
                if (Integer.parseInt(doc.getElementsByTagName("ReturnMessage").item(0).getTextContent()) > 0) {
                    updateUserProfileData.onUpdateUserProfileData(true);
                } else {
                    updateUserProfileData.onUpdateUserProfileData(false);
                }
            }

            @Override
            public void onFailure(Boolean status, String response) {
                // A transport failure reports false without logging the response.
                updateUserProfileData.onUpdateUserProfileData(false);
            }
        });
        baseSoapClientAsyncTask.execute();
    }
}
