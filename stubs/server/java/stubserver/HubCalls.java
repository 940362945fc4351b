/*
 * Part of the stand-in for the app's web service (see WebService): the calls of the signed-in hub —
 * account, notification preferences, offices, meeting venues and the home dashboard.
 */
package stubserver;

import static stubserver.WebService.FAILED;
import static stubserver.WebService.SUCCESS;
import static stubserver.WebService.message;
import static stubserver.WebService.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.function.Function;

class HubCalls {

    static final String[] NOTIFICATION_KINDS = {"SignUp", "Activation", "Orders", "Payout", "Invgenonline",
            "Invsubagency", "Ewaltran", "Rankupdate", "ProfileUpdate", "NewsUpdate", "GMUpdate"};
    static final String[] DOCUMENTS = {"GST", "KYC", "PAN", "NEFT"};

    private final WebService service;

    private HubCalls(WebService service) {
        this.service = service;
    }

    static void register(WebService service, Map<String, Function<JsonObject, JsonElement>> calls) {
        HubCalls hub = new HubCalls(service);
        calls.put("ChgPwd", hub::changePassword);
        calls.put("GetNotifications", hub::getNotifications);
        calls.put("SetNotifications", hub::setNotifications);
        calls.put("Contactus", request -> service.list("offices"));
        calls.put("Meetingvenue", hub::meetingVenues);
        calls.put("MiDashboard", hub::dashboard);
        calls.put("MyOrderSummary", hub::orderSummary);
    }

    private JsonElement changePassword(JsonObject request) {
        JsonObject member = service.signedIn(text(request, "Memberid"), text(request, "OldPwd"));
        boolean changed = member != null && text(member, "RegID").equals(text(request, "RegID"));
        if (changed) {
            member.addProperty("Password", text(request, "Password"));
            ChatCalls.changePassword(text(member, "MemberID"), text(request, "OldPwd"), text(request, "Password"));
        }
        JsonObject reply = message(changed ? "Password Changed Successfully" : "Invalid Old Password");
        reply.addProperty("Msg", changed ? SUCCESS : FAILED);
        return reply;
    }

    private JsonElement getNotifications(JsonObject request) {
        JsonObject member = service.member(text(request, "Uid"));
        JsonObject reply = new JsonObject();
        reply.addProperty("Msg", member == null ? FAILED : SUCCESS);
        JsonObject flags = member == null || !member.has("Notifications") ? new JsonObject() : member.getAsJsonObject("Notifications");
        for (String kind : NOTIFICATION_KINDS) {
            reply.addProperty(kind, text(flags, kind).equals("1") ? "True" : "False");
        }
        return reply;
    }

    private JsonElement setNotifications(JsonObject request) {
        JsonObject member = service.member(text(request, "Uid"));
        if (member == null) {
            JsonObject reply = message("Invalid UserID");
            reply.addProperty("Msg", FAILED);
            return reply;
        }
        JsonObject flags = new JsonObject();
        for (String kind : NOTIFICATION_KINDS) {
            flags.addProperty(kind, text(request, kind));
        }
        member.add("Notifications", flags);
        JsonObject reply = message("Notification Settings Updated");
        reply.addProperty("Msg", SUCCESS);
        return reply;
    }

    private JsonElement meetingVenues(JsonObject request) {
        JsonArray reply = new JsonArray();
        for (JsonElement venue : service.list("venues")) {
            if (text(venue.getAsJsonObject(), "State").equals(text(request, "State"))) {
                reply.add(venue);
            }
        }
        return reply;
    }

    // ---- the dashboard: business weeks and months count from the data's BusinessStart ----

    private LocalDate start() {
        return LocalDate.parse(text(service.data(), "BusinessStart"));
    }

    private long weekNo(LocalDate day) {
        return ChronoUnit.WEEKS.between(start(), day) + 1;
    }

    private long monthNo(LocalDate day) {
        return ChronoUnit.MONTHS.between(start().withDayOfMonth(1), day.withDayOfMonth(1)) + 1;
    }

    /** The member's orders placed between from and to (inclusive), each dated DaysAgo days before today. */
    private JsonArray orders(JsonObject member, LocalDate from, LocalDate to) {
        JsonArray orders = new JsonArray();
        if (member != null && member.has("Orders")) {
            for (JsonElement order : member.getAsJsonArray("Orders")) {
                LocalDate day = LocalDate.now().minusDays(order.getAsJsonObject().get("DaysAgo").getAsLong());
                if (!day.isBefore(from) && !day.isAfter(to)) {
                    orders.add(order);
                }
            }
        }
        return orders;
    }

    private static double sum(JsonArray orders, String key) {
        double total = 0;
        for (JsonElement order : orders) {
            total += order.getAsJsonObject().get(key).getAsDouble();
        }
        return total;
    }

    private static String amount(double value) {
        return String.format("%.2f", value);
    }

    /** Members sponsored by that member, directly or further down. */
    private int team(String memberId) {
        int team = 0;
        for (JsonElement member : service.list("members")) {
            String id = text(member.getAsJsonObject(), "MemberID");
            if (text(member.getAsJsonObject(), "Sponsor").equals(memberId)) {
                team += 1 + team(id);
            }
        }
        return team;
    }

    private JsonArray images(String list, String key) {
        JsonArray images = new JsonArray();
        for (JsonElement name : service.list(list)) {
            JsonObject image = new JsonObject();
            image.addProperty(key, service.host() + WebService.IMAGES + name.getAsString());
            images.add(image);
        }
        return images;
    }

    private JsonElement dashboard(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "RegID"));
        JsonArray reply = new JsonArray();
        if (member == null) {
            return reply;
        }
        LocalDate today = LocalDate.now();
        LocalDate weekStart = today.minusDays(ChronoUnit.DAYS.between(start(), today) % 7);
        JsonObject row = new JsonObject();
        row.addProperty("Week", String.valueOf(weekNo(today)));
        row.addProperty("Month", String.valueOf(monthNo(today)));
        row.addProperty("MemberID", text(member, "MemberID"));
        row.addProperty("Username", text(member, "Uname"));
        row.addProperty("DateOfJoining", text(member, "DateOfJoining"));
        row.addProperty("Rank", text(member, "Rank"));
        row.addProperty("Sponsor", text(member, "Sponsor"));
        row.addProperty("Team", String.valueOf(team(text(member, "MemberID"))));
        String picture = service.picture(member);
        row.addProperty("ProfilePic", picture.isEmpty() ? service.host() + WebService.IMAGES + "noprofile.png" : picture);
        JsonObject documents = member.getAsJsonObject("Documents");
        for (String document : DOCUMENTS) {
            row.addProperty(document + "Image", text(documents, document));
        }
        row.add("NotificationsData", images("notifications", "NotificationsImg"));
        row.add("ContestsData", images("contests", "ContestsImg"));
        row.add("PromotionsData", images("promotions", "PromotionsImg"));
        String[] names = {"Week3", "Week2", "Week1", "weekPresent"};
        String[] dates = {"Week3date", "Week2date", "Week1date", "PresentWeekdate"};
        String[] amounts = {"Week3Amt", "Week2Amt", "Week1Amt", "PresentWeekAmt"};
        for (int i = 0; i < 4; i++) {
            LocalDate from = weekStart.minusWeeks(3 - i);
            row.addProperty(names[i], String.valueOf(weekNo(from)));
            row.addProperty(dates[i], from.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            row.addProperty(amounts[i], amount(sum(orders(member, from, from.plusDays(6)), "PBV")));
        }
        double purchased = sum(orders(member, today.withDayOfMonth(1), today), "Amount");
        double balance = Math.max(0, service.data().get("MonthlyPurchaseTarget").getAsDouble() - purchased);
        row.addProperty("TotPurAmt", amount(purchased));
        row.addProperty("BalPur", amount(balance));
        row.addProperty("Alert", balance > 0 ? "Purchase " + amount(balance) + " more this month to stay active"
                : "You are active for this month");
        reply.add(row);
        return reply;
    }

    private JsonElement orderSummary(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "RegID"));
        LocalDate today = LocalDate.now();
        LocalDate[] froms = {today, today.minusDays(ChronoUnit.DAYS.between(start(), today) % 7),
                today.withDayOfMonth(1), today.minusMonths(6)};
        String[] periods = {"Today", "Week", "Month", "SixMonth"};
        JsonObject reply = new JsonObject();
        for (int i = 0; i < periods.length; i++) {
            JsonArray orders = orders(member, froms[i], today);
            reply.addProperty("NoOfOrder" + periods[i], String.valueOf(orders.size()));
            reply.addProperty("OrderValue" + periods[i], amount(sum(orders, "Amount")));
            reply.addProperty("PBV" + periods[i], amount(sum(orders, "PBV")));
        }
        reply.addProperty("WeekNo", String.valueOf(weekNo(today)));
        reply.addProperty("MonthNo", String.valueOf(monthNo(today)));
        return reply;
    }
}
