/*
 * Part of the stand-in for the app's web service (see WebService): the calls of the screens of other
 * versions — the older OTP, the coupon acknowledgement OTP, the old dashboard,
 * the fixed-price order of eight products and the older cart.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class LegacyCalls {

    private final WebService service;

    private LegacyCalls(WebService service) {
        this.service = service;
    }

    static void register(WebService service, Map<String, Function<JsonObject, JsonElement>> calls) {
        LegacyCalls legacy = new LegacyCalls(service);
        calls.put("SENDOTO2MOBILE", calls.get("GetOTP"));
        calls.put("OTPSend", legacy::otpSend);
        calls.put("Dashboard", legacy::dashboard);
        calls.put("MakeOrder", legacy::makeOrder);
        calls.put("CartSave", legacy::cartSave);
    }

    private static String amount(double value) {
        return String.format("%.2f", value);
    }

    /** The member's e-wallet balance: credits less debits of the shared ledger. */
    private double balance(String memberId) {
        double balance = 0;
        JsonObject ledger = service.data().getAsJsonObject("ledger");
        if (ledger != null && ledger.has(memberId)) {
            for (JsonElement entry : ledger.getAsJsonArray(memberId)) {
                balance += entry.getAsJsonObject().get("Credit").getAsDouble() - entry.getAsJsonObject().get("Debit").getAsDouble();
            }
        }
        return balance;
    }

    /** The code for acknowledging coupons, sent by SMS and, when given, by mail. */
    private JsonElement otpSend(JsonObject request) {
        JsonObject member = service.member(text(request, "Memberid"));
        String mobile = text(request, "MobileNo");
        boolean valid = member != null && mobile.matches("[6-9][0-9]{9}");
        JsonObject reply = message(member == null ? "Invalid Member ID" : valid ? "OTP sent to " + mobile : "Please Enter Valid Mobile Number");
        String otp = valid ? service.digits(6) : "";
        reply.addProperty("OTP", otp);
        if (valid) {
            String text = "Your MyLifeStyle OTP to acknowledge coupons " + text(request, "CouponDetails") + " is " + otp;
            JsonObject sms = new JsonObject();
            sms.addProperty("MobileNo", mobile);
            sms.addProperty("Text", text);
            service.list("sms").add(sms);
            if (!text(request, "Emailid").isEmpty()) {
                service.mail(text(request, "Emailid"), "Coupon acknowledgement OTP", text);
            }
        }
        return reply;
    }

    /** Sum of the PBV of the orders of the members given, all time and in the present business week. */
    private double[] pbv(Iterable<JsonObject> members) {
        LocalDate today = LocalDate.now();
        long weekDays = ChronoUnit.DAYS.between(LocalDate.parse(text(service.data(), "BusinessStart")), today) % 7;
        double[] pbv = new double[2];
        for (JsonObject member : members) {
            for (JsonElement order : member.getAsJsonArray("Orders")) {
                double value = order.getAsJsonObject().get("PBV").getAsDouble();
                pbv[0] += value;
                pbv[1] += order.getAsJsonObject().get("DaysAgo").getAsLong() <= weekDays ? value : 0;
            }
        }
        return pbv;
    }

    /** The members of the leg (Left or Right) below the member: the sponsor tree under his direct recruit there. */
    private Iterable<JsonObject> leg(JsonObject member, String side) {
        List<JsonObject> leg = new ArrayList<>();
        String id = text(member, "MemberID");
        for (JsonElement element : service.list("members")) {
            JsonObject below = element.getAsJsonObject();
            JsonObject top = below;
            while (top != null && !text(top, "Sponsor").equalsIgnoreCase(id)) {
                top = service.member(text(top, "Sponsor"));
            }
            if (top != null && text(top, "Position").equals(side)) {
                leg.add(below);
            }
        }
        return leg;
    }

    /** The old dashboard: wallet balance, rank and the PBV of self, left and right legs, all time and this week. */
    private JsonElement dashboard(JsonObject request) {
        JsonObject member = service.signedIn(text(request, "Uid"), text(request, "Pwd"));
        JsonObject reply = message(member == null ? "Invalid UserID or Password" : SUCCESS);
        reply.addProperty("Msg", member == null ? FAILED : SUCCESS);
        if (member == null) {
            return reply;
        }
        double[] self = pbv(Collections.singletonList(member));
        double[] left = pbv(leg(member, "Left"));
        double[] right = pbv(leg(member, "Right"));
        reply.addProperty("Bal", amount(balance(text(member, "MemberID"))));
        reply.addProperty("Name", text(member, "Name"));
        reply.addProperty("PreRank", text(member, "Rank"));
        String[][] keys = {{"ST", "SW"}, {"LT", "LW"}, {"RT", "RW"}, {"TT", "TW"}};
        double[][] values = {self, left, right, {self[0] + left[0] + right[0], self[1] + left[1] + right[1]}};
        for (int i = 0; i < keys.length; i++) {
            reply.addProperty(keys[i][0], String.format("%.0f", values[i][0]));
            reply.addProperty(keys[i][1], String.format("%.0f", values[i][1]));
        }
        reply.addProperty("Note", "Business week " + (ChronoUnit.WEEKS.between(LocalDate.parse(text(service.data(), "BusinessStart")), LocalDate.now()) + 1));
        return reply;
    }

    /** Items = eight quantities and the suit-length flag; priced from legacyProducts, paid from the e-wallet. */
    private JsonElement makeOrder(JsonObject request) {
        JsonObject member = service.signedIn(text(request, "Uid"), text(request, "Pwd"));
        String[] items = text(request, "Items").split("\\*");
        JsonArray products = service.list("legacyProducts");
        JsonObject reply = message("Invalid UserID or Password");
        reply.addProperty("Msg", FAILED);
        reply.addProperty("Bal", "0.00");
        if (member == null) {
            return reply;
        }
        String memberId = text(member, "MemberID");
        reply.addProperty("Bal", amount(balance(memberId)));
        if (items.length != products.size() + 1) {
            reply.addProperty("Message", "Invalid Items");
            return reply;
        }
        double total = 0;
        for (int i = 0; i < products.size(); i++) {
            total += Integer.parseInt(items[i]) * products.get(i).getAsJsonObject().get("MRP").getAsDouble();
        }
        int suits = Integer.parseInt(items[5]) > 0 ? Integer.parseInt(items[5]) : Integer.parseInt(items[6]);
        total += items[8].equals("1") ? suits * service.data().get("legacySuitLength").getAsDouble() : 0;
        if (total <= 0 || total > balance(memberId)) {
            reply.addProperty("Message", total <= 0 ? "Product Quantity cannot be empty" : "You have less Balance to purchase");
            return reply;
        }
        if (!service.data().has("ledger")) {
            service.data().add("ledger", new JsonObject());
        }
        JsonObject ledger = service.data().getAsJsonObject("ledger");
        if (!ledger.has(memberId)) {
            ledger.add(memberId, new JsonArray());
        }
        String orderNo = "MO" + (service.list("legacyOrders").size() + 1001);
        JsonObject debit = new JsonObject();
        debit.addProperty("Dated", LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        debit.addProperty("Descr", "Order " + orderNo);
        debit.addProperty("Credit", "0.00");
        debit.addProperty("Debit", amount(total));
        ledger.getAsJsonArray(memberId).add(debit);
        JsonObject order = request.deepCopy();
        order.remove("Pwd");
        order.addProperty("OrderNo", orderNo);
        order.addProperty("Amount", amount(total));
        service.list("legacyOrders").add(order);
        reply.addProperty("Msg", SUCCESS);
        reply.addProperty("Message", "Order " + orderNo + " placed for Rs." + amount(total));
        reply.addProperty("Bal", amount(balance(memberId)));
        return reply;
    }

    /** A line of the older cart, one per member and product (saving a product again replaces its line). */
    private JsonElement cartSave(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "RegID"));
        JsonObject product = null;
        for (JsonElement element : service.list("legacyProducts")) {
            if (text(element.getAsJsonObject(), "ProdID").equals(text(request, "ProdID"))) {
                product = element.getAsJsonObject();
            }
        }
        if (member == null || product == null) {
            return message(member == null ? "Invalid RegID" : "Invalid Product");
        }
        JsonArray cart = service.list("legacyCart");
        for (int i = cart.size() - 1; i >= 0; i--) {
            JsonObject line = cart.get(i).getAsJsonObject();
            if (text(line, "RegID").equals(text(request, "RegID")) && text(line, "ProdID").equals(text(request, "ProdID"))) {
                cart.remove(i);
            }
        }
        JsonObject line = request.deepCopy();
        line.addProperty("Amount", amount(request.get("Qty").getAsInt() * product.get("MRP").getAsDouble()));
        cart.add(line);
        return message(SUCCESS);
    }
}
