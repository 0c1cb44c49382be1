// Stand-in for the app's servers: the account operations (login, guest, forgot and change password,
// OTP, registration with its lists, profile), computed from Data and the request.
package standin;

import static standin.StandInServer.el;
import static standin.StandInServer.reply;

import java.util.Base64;
import java.util.Map;

import standin.Data.City;
import standin.Data.Customer;
import standin.StandInServer.Req;

public class AccountOps {

    /** The reply to r, or null when r is not an account operation. */
    static String handle(Data d, Req r) {
        switch (r.op) {
            case "CheckCustomerExistancyAndVerification":
                return reply(r.op, String.valueOf(status(d.customers.get(r.text("UserName")))));
            case "CheckIsAuthenticatedMobileApp": return authenticate(d, r);
            case "forgotPasswordMobileApp": {
                Customer c = d.customers.get(r.text("UserName"));
                if (c != null && c.active) c.password = d.newPassword();
                return reply(r.op, String.valueOf(c != null && c.active));
            }
            case "SaveAndGetOTPDetails": {
                String otp = String.valueOf(100000 + d.random.nextInt(900000));
                d.otps.put(r.text("MobileNo"), otp);
                return reply(r.op, el("ReturnMessage", otp) + el("ReturnValue", 1));
            }
            case "GetAttributeDetails": {
                int action = r.num("ActionType");
                String list = action == 33 || action == 7 ? attributes("CustomerType", d.types) : "";
                return reply(r.op, action == 7 ? list + attributes("LOCATION", d.branches) : list);
            }
            case "GetStateDetails": {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<Integer, String> s : d.states.entrySet())
                    sb.append("<a:State>").append(el("a:StateId", s.getKey())).append(el("a:StateName", s.getValue())).append("</a:State>");
                return reply(r.op, sb.toString());
            }
            case "GetCityDetails": {
                StringBuilder sb = new StringBuilder();
                for (City c : d.cities.values())
                    if (c.stateId == r.num("StateId"))
                        sb.append("<a:City>").append(el("a:CityId", c.id)).append(el("a:CityName", c.name)).append("</a:City>");
                return reply(r.op, sb.toString());
            }
            case "SaveCustomerRegistrationDetailsMobileApp": return register(d, r);
            case "GetCustomerDetails": return customerDetails(d, r);
            case "SaveCustomerDetails": return saveProfile(d, r);
            default: return null;
        }
    }

    /** 0 unknown, 1 active and verified, 2 verified only, 3 neither, 4 active only. */
    static int status(Customer c) {
        return c == null ? 0 : c.active ? (c.verified ? 1 : 4) : (c.verified ? 2 : 3);
    }

    static String attributes(String type, Map<Integer, String> values) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> v : values.entrySet())
            sb.append("<a:Attributes>").append(el("a:AttributeId", v.getKey())).append(el("a:AttributeType", type))
                    .append(el("a:AttributeValue", v.getValue())).append("</a:Attributes>");
        return sb.toString();
    }

    private static String authenticate(Data d, Req r) {
        String action = r.text("UserActionType"), user = r.text("UserName"), password = r.text("Password");
        Customer c = d.customers.get(user);
        if (action.equals("GetPasswordDetails")) {
            if (user.isEmpty() && r.has("SessionId")) {
                d.guestSessions.add(r.text("SessionId"));
                Customer guest = new Customer();
                guest.name = "Guest";
                guest.typeId = 3;
                return user(d, r.op, 1, guest);
            }
            return user(d, r.op, c == null ? -1 : !c.password.equals(password) ? 0 : !c.active ? -2 : 1, c);
        }
        if (action.equals("UpdateChangedPassword")) {
            if (c != null && !password.isEmpty()) c.password = password;
            return user(d, r.op, c != null && !password.isEmpty() ? 1 : 0, c);
        }
        return null;
    }

    private static String user(Data d, String op, int result, Customer c) {
        String inner = el("Result", result);
        if (result > 0)
            inner += el("UserId", c.id) + el("UserName", c.mobile) + el("Name", c.name) + el("a:CustomerTypeID", c.typeId)
                    + el("a:Email", c.email) + el("a:LocationName", d.branches.getOrDefault(c.branchId, ""))
                    + el("a:Mobile", c.mobile) + el("a:Prefix", c.prefix);
        return reply(op, "<a:User_Loyalty_Base>" + inner + "</a:User_Loyalty_Base>");
    }

    private static String register(Data d, Req r) {
        String mobile = r.text("CustomerMobile"), message;
        if (mobile.isEmpty()) {
            message = "-1~Mobile number is required";
        } else if (d.customers.containsKey(mobile)) {
            message = "-2~Mobile number is already registered";
        } else {
            Customer c = new Customer();
            c.id = d.nextCustomerId();
            c.mobile = mobile;
            c.password = d.newPassword();
            c.active = r.text("CustomerIsActive").equals("1");
            c.verified = true;
            c.name = r.text("FirstName");
            c.email = r.text("CustomerEmail");
            c.typeId = r.num("CustomerTypeId");
            c.stateId = r.num("StateId");
            c.cityId = r.num("CityId");
            c.zip = r.text("CustomerZip");
            for (var doc : r.all("CustomerIdentityInfo")) c.documents.add(Req.text(doc, "IdentityID"));
            d.customers.put(mobile, c);
            message = c.id + "~Registered successfully";
        }
        return reply(r.op, el("ReturnMessage", message) + el("ReturnValue", message.split("~")[0]));
    }

    private static String customerDetails(Data d, Req r) {
        Customer c = d.customerById(r.text("CustomerId"));
        if (c == null) return reply(r.op, "");
        City city = d.cities.get(c.cityId);
        return reply(r.op, "<a:ObjCustomer>" + el("Address1", c.address) + el("AddressId", c.id)
                + el("CityId", c.cityId) + el("CityName", city == null ? "" : city.name) + el("StateId", c.stateId)
                + el("a:CustomerEmail", c.email) + el("a:CustomerId", c.id) + el("a:CustomerMobile", c.mobile)
                + el("a:CustomerTypeID", c.typeId) + el("a:CustomerZip", c.zip)
                + el("a:DOB", (c.dob.isEmpty() ? "0001-01-01" : c.dob) + "T00:00:00") + el("a:FirstName", c.name)
                + el("a:IsVerified", c.verified ? 1 : 0) + el("a:LastName", "") + el("a:LocationId", c.branchId)
                + el("a:LoyaltyId", c.mobile) + "</a:ObjCustomer><a:ObjCustomerDetails>" + el("a:CustomerDetailId", c.id)
                + el("a:ProfilePicture", c.picture) + "</a:ObjCustomerDetails>");
    }

    private static String saveProfile(Data d, Req r) {
        Customer c = d.customerById(r.has("CustomerId") ? r.text("CustomerId") : r.text("ActorId"));
        String mobile = r.text("CustomerMobile");
        if (c == null || mobile.isEmpty()) return reply(r.op, el("ReturnMessage", -1));
        if (!mobile.equals(c.mobile)) {
            if (d.customers.containsKey(mobile)) return reply(r.op, el("ReturnMessage", -2));
            d.customers.remove(c.mobile);
            c.mobile = mobile;
            d.customers.put(mobile, c);
        }
        if (r.has("Address1")) c.address = r.text("Address1");
        if (r.has("CustomerEmail")) c.email = r.text("CustomerEmail");
        if (r.has("DOB")) c.dob = r.text("DOB").startsWith("0001") ? "" : r.text("DOB");
        c.name = r.text("FirstName");
        c.zip = r.text("CustomerZip");
        c.typeId = r.num("CustomerTypeId");
        c.stateId = r.num("StateId");
        c.cityId = r.num("CityId");
        if (!r.text("ProfilePicture").isEmpty()) {
            c.picture = "c" + c.id + ".png";
            d.images.put(c.picture, Base64.getMimeDecoder().decode(r.text("ProfilePicture")));
        }
        return reply(r.op, el("ReturnMessage", 1));
    }
}
