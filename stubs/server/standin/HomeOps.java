// Stand-in for the app's servers: the home operations (update check, dashboard, active flag, banners,
// promotions, notifications, feedback), computed from Data and the request.
package standin;

import static standin.StandInServer.el;
import static standin.StandInServer.reply;

import standin.Data.Customer;
import standin.Data.Notification;
import standin.Data.Promotion;
import standin.Data.Ticket;
import standin.StandInServer.Req;

public class HomeOps {

    /** The update check's JSON; Status is false when no version is known (latestVersion 0). */
    static String updateCheck(Data d) {
        return "{\"Status\":\"" + (d.latestVersion > 0) + "\",\"Result\":{\"version_number\":\"" + d.latestVersion
                + "\",\"is_maintenance\":\"" + (d.maintenance ? 1 : 0) + "\"}}";
    }

    /** The reply to r, or null when r is not a home operation. */
    static String handle(Data d, Req r) {
        switch (r.op) {
            case "getCustomerDashboardDetailsMobileApp": {
                Customer c = d.customerById(r.text("ActorId"));
                if (c == null) return reply(r.op, "");
                int unread = 0;
                for (Notification n : d.notifications.values())
                    if (n.customerId == c.id && !n.read && !n.deleted) unread++;
                return reply(r.op, el("a:Name", c.name) + el("a:NotificationCount", unread));
            }
            case "UserActiveOrInActive": {
                Customer c = d.customerById(r.text("userid"));
                return reply(r.op, c == null ? "" : el("a:IsActive", c.active));
            }
            case "BindLandingImageList": {
                StringBuilder sb = new StringBuilder();
                for (String[] b : d.banners)
                    sb.append("<a:ImageGallery>").append(el("a:ActionImageUrl", b[1])).append(el("a:ImageGalleryUrl", b[0])).append("</a:ImageGallery>");
                return reply(r.op, sb.toString());
            }
            case "GetPromotionDetailsMobileApp": {
                StringBuilder sb = new StringBuilder();
                for (Promotion p : d.promotions.values()) sb.append(promotion(p));
                return reply(r.op, sb.toString());
            }
            case "GetCustomerPromotionDetailsByPromotionID": {
                Promotion p = d.promotions.get(r.num("PromotionId"));
                String actor = r.text("ActorId");
                if (p == null) return reply(r.op, "");
                return reply(r.op, promotion(p) + "<a:PromotionUserAction>"
                        + el("a:AllowUnReserve", p.reservedBy.contains(actor) ? 1 : 0)
                        + el("a:CanClaim", p.canClaim && !p.claimedBy.contains(actor))
                        + el("a:CanComment", p.canComment) + el("a:CanReverse", p.canReserve) + "</a:PromotionUserAction>");
            }
            case "SaveCustomerPromotionDetails": return promotionAction(d, r);
            case "GetPushHistoryDetails": return pushHistory(d, r);
            case "GetAttributeDetailsMobileApp": return reply(r.op, AccountOps.attributes("Product", d.products));
            case "SaveCustomerQueryTicket": return ticket(d, r);
            default: return null;
        }
    }

    private static String promotion(Promotion p) {
        return "<a:PromotionCommonJson>" + el("a:ProImage", p.image) + el("a:ProShortDesc", p.shortDesc)
                + el("a:PromotionId", p.id) + el("a:PromotionName", p.name) + "</a:PromotionCommonJson>";
    }

    private static String promotionAction(Data d, Req r) {
        Promotion p = d.promotions.get(r.num("PromotioniD"));
        String actor = r.text("ActorId"), message;
        int action = r.num("ActionType");
        if (p == null) {
            message = "Promotion not found";
        } else if (action == 100 && !p.canReserve) {
            message = "This promotion cannot be reserved";
        } else if (action == 100 && r.text("IsReserved").equals("1")) {
            message = p.reservedBy.add(actor) ? "Promotion reserved successfully" : "Promotion already reserved";
        } else if (action == 100) {
            message = p.reservedBy.remove(actor) ? "Promotion unreserved successfully" : "Promotion is not reserved";
        } else if (action == 101 && !p.canClaim) {
            message = "This promotion cannot be claimed";
        } else if (action == 101) {
            message = p.claimedBy.add(actor) ? "Promotion claimed successfully" : "Promotion already claimed";
        } else if (action == 102 && p.canComment) {
            p.comments.add(r.text("Comment"));
            message = "Comment saved successfully";
        } else {
            message = "This action is not allowed";
        }
        return reply(r.op, el("ReturnMessage", message));
    }

    private static String pushHistory(Data d, Req r) {
        int actor = r.num("ActorId"), action = r.num("ActionType");
        if (action == 0) {
            StringBuilder sb = new StringBuilder();
            Customer c = d.customerById(String.valueOf(actor));
            for (Notification n : d.notifications.values())
                if (n.customerId == actor && !n.deleted)
                    sb.append("<a:PushHistoryJson>").append(el("a:ImagesURL", n.image)).append(el("a:IsActive", true))
                            .append(el("a:IsRead", n.read ? 1 : 0)).append(el("a:JCreatedDate", n.date))
                            .append(el("a:LoyaltyId", c == null ? "" : c.mobile)).append(el("a:PushHistoryId", n.id))
                            .append(el("a:PushMessage", n.message)).append(el("a:PushType", n.pushType))
                            .append(el("a:Title", n.title)).append("</a:PushHistoryJson>");
            return reply(r.op, sb.toString());
        }
        int changed = 0;
        for (String id : r.text("PushHistoryIds").split(",")) {
            Notification n = d.notifications.get(id.trim().matches("\\d+") ? Integer.parseInt(id.trim()) : -1);
            if (n == null || n.customerId != actor || n.deleted || action != 1 && action != 2) continue;
            if (action == 1) n.read = true;
            else n.deleted = true;
            changed++;
        }
        return reply(r.op, el("ReturnMessage", changed > 0 ? "Success" : "Not found") + el("ReturnValue", changed));
    }

    private static String ticket(Data d, Req r) {
        String actor = r.text("ActorId");
        Customer c = d.customerById(actor);
        boolean guest = actor.isEmpty() || actor.equals("0");
        if (!guest && c == null) return reply(r.op, el("ReturnMessage", "-1~User not exist"));
        if (c != null && !c.active) return reply(r.op, el("ReturnMessage", "-3~Your account is deactivated"));
        Ticket t = new Ticket();
        t.id = d.tickets.size() + 1;
        t.actorId = actor;
        t.deviceId = r.text("DeviceID");
        t.customerName = r.text("CustomerName");
        t.email = r.text("Email");
        t.mobile = r.text("Mobile");
        t.loyaltyId = r.text("LoyaltyID");
        t.details = r.text("QueryDetails");
        t.productId = r.num("SubHelpTopicID");
        t.rating = r.num("Rating");
        d.tickets.add(t);
        return reply(r.op, el("ReturnMessage", t.id + "~Saved Successfully"));
    }
}
