/*
 * Part of the stand-in for the app's web service (see WebService): shopping and orders — open business
 * weeks, pre-order products, the member's cart, payment from the e-wallet "ledger", orders with their
 * product lines and coupons, acknowledgement of the coupons received and the order reports.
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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Orders: the member's "Orders" (InvoiceNo, DaysAgo, Qty, Amount, PBV, read by the dashboard) with the rest of
 * each order under "shopOrders" by InvoiceNo: InvoiceID, PlacedBy, Week, Lines (ProdID, Amount), the
 * Acknowledged coupon ReferenceNos and the Activations log. An order line's coupons are one per product Step
 * of its amount (one for a product without Step), numbered from the InvoiceID, line and coupon.
 */
class ShopCalls {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final double MAX_ORDER = 25000;

    private final WebService service;

    private ShopCalls(WebService service) {
        this.service = service;
    }

    static void register(WebService service, Map<String, Function<JsonObject, JsonElement>> calls) {
        ShopCalls shop = new ShopCalls(service);
        calls.put("PayoutExtension", request -> shop.weeks());
        calls.put("MSMProdcuts", request -> shop.products());
        calls.put("ClearCart", shop::clearCart);
        calls.put("AddCart", shop::addCart);
        calls.put("AddCartDelete", shop::deleteFromCart);
        calls.put("CheckAmount", shop::checkAmount);
        calls.put("CheckTranPassword", shop::checkTranPassword);
        calls.put("OrderGenerateEwallet", shop::generateOrder);
        calls.put("MyOrders", shop::myOrders);
        calls.put("OrdersRpt", shop::ordersReport);
        calls.put("MyDownlineOrders", shop::downlineOrders);
        calls.put("PreOrderDetails", shop::orderLines);
        calls.put("NotAcknowledged", request -> shop.notAcknowledged(shop.order(text(request, "OrderID"))));
        calls.put("ActivateCoupons", shop::activateCoupons);
        calls.put("ActivateDetails", request -> shop.order(text(request, "OrderID")).getAsJsonArray("Activations"));
    }

    private JsonObject data() {
        return service.data();
    }

    private JsonObject object(String name) {
        if (!data().has(name)) {
            data().add(name, new JsonObject());
        }
        return data().getAsJsonObject(name);
    }

    private static String amount(double value) {
        return String.format("%.2f", value);
    }

    private static double number(JsonObject item, String key) {
        try {
            return Double.parseDouble(text(item, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- business weeks and products ----

    private String weekNo(long weeksBack) {
        LocalDate start = LocalDate.parse(text(data(), "BusinessStart"));
        return String.valueOf(ChronoUnit.WEEKS.between(start, LocalDate.now()) + 1 - weeksBack);
    }

    /** The current and previous business week; the previous one is open while "shopWeekExtension" is "1". */
    private JsonElement weeks() {
        JsonObject reply = new JsonObject();
        reply.addProperty("IsShow", text(data(), "shopWeekExtension").equals("1") ? "1" : "0");
        reply.addProperty("CurWeek", weekNo(0));
        reply.addProperty("PreviousWeek", weekNo(1));
        return reply;
    }

    private JsonObject product(String prodId) {
        for (JsonElement product : service.list("shopProducts")) {
            if (text(product.getAsJsonObject(), "ProdID").equals(prodId)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonElement products() {
        JsonArray reply = new JsonArray();
        for (JsonElement product : service.list("shopProducts")) {
            if (text(product.getAsJsonObject(), "PreOrder").equals("1")) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"PName", "ProdID", "MRP"}) {
                    row.addProperty(key, text(product.getAsJsonObject(), key));
                }
                reply.add(row);
            }
        }
        return reply;
    }

    // ---- cart and wallet ----

    private JsonArray cart(String regId) {
        JsonObject carts = object("shopCarts");
        if (!carts.has(regId)) {
            carts.add(regId, new JsonArray());
        }
        return carts.getAsJsonArray(regId);
    }

    private static double total(JsonArray lines) {
        double total = 0;
        for (JsonElement line : lines) {
            total += number(line.getAsJsonObject(), "Amount");
        }
        return total;
    }

    private JsonArray ledger(String memberId) {
        JsonObject ledger = object("ledger");
        if (!ledger.has(memberId)) {
            ledger.add(memberId, new JsonArray());
        }
        return ledger.getAsJsonArray(memberId);
    }

    private double balance(String memberId) {
        double balance = 0;
        for (JsonElement row : ledger(memberId)) {
            balance += number(row.getAsJsonObject(), "Credit") - number(row.getAsJsonObject(), "Debit");
        }
        return balance;
    }

    private JsonElement clearCart(JsonObject request) {
        cart(text(request, "Regid")).asList().clear();
        return message(SUCCESS);
    }

    /** Adds a line of a pre-order product with a positive whole amount; the reply is the whole cart. */
    private JsonElement addCart(JsonObject request) {
        JsonObject product = product(text(request, "ProdID"));
        JsonArray cart = cart(text(request, "RegID"));
        if (service.byRegId(text(request, "RegID")) == null || product == null || !text(request, "Amount").matches("0*[1-9]\\d{0,5}")) {
            return cart;
        }
        int cartId = (int) number(data(), "shopLastCartID") + 1;
        data().addProperty("shopLastCartID", cartId);
        JsonObject line = new JsonObject();
        line.addProperty("CartID", String.valueOf(cartId));
        line.addProperty("ProdID", text(product, "ProdID"));
        line.addProperty("PName", text(product, "PName"));
        line.addProperty("Qty", text(request, "Qty"));
        line.addProperty("Amount", amount(Double.parseDouble(text(request, "Amount"))));
        cart.add(line);
        return cart;
    }

    private JsonElement deleteFromCart(JsonObject request) {
        JsonArray cart = cart(text(request, "RegID"));
        cart.asList().removeIf(line -> text(line.getAsJsonObject(), "CartID").equals(text(request, "CartID")));
        return cart;
    }

    private JsonElement checkAmount(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "RegID"));
        JsonObject reply = new JsonObject();
        reply.addProperty("EWalletAmount", amount(member == null ? 0 : balance(text(member, "MemberID"))));
        reply.addProperty("TotalBilAmount", amount(total(cart(text(request, "RegID")))));
        return reply;
    }

    private JsonElement checkTranPassword(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "Regid"));
        boolean valid = member != null && text(member, "TranPassword").equals(text(request, "type"));
        return message(valid ? SUCCESS : "Invalid Transaction Password");
    }

    // ---- orders ----

    private static JsonObject failed(String message) {
        JsonObject reply = message(message);
        reply.addProperty("Msg", FAILED);
        return reply;
    }

    /** Turns the payer's cart into an order for himself (ThruID "0") or his downline, paid from his e-wallet. */
    private JsonElement generateOrder(JsonObject request) {
        JsonObject payer = service.byRegId(text(request, "RegID"));
        String thru = text(request, "ThruID");
        JsonObject owner = thru.equals("0") ? payer : service.byRegId(thru);
        if (payer == null || owner == null || owner != payer && !service.inDownline(text(payer, "MemberID"), owner)) {
            return failed("Invalid Member");
        }
        JsonArray cart = cart(text(payer, "RegID"));
        double total = total(cart);
        JsonObject weeks = weeks().getAsJsonObject();
        String week = text(request, "Throu").equals("0") ? text(weeks, "CurWeek") : text(request, "Throu");
        if (!week.equals(text(weeks, "CurWeek")) && !(week.equals(text(weeks, "PreviousWeek")) && text(weeks, "IsShow").equals("1"))) {
            return failed("The week " + week + " is closed for orders");
        }
        if (cart.isEmpty()) {
            return failed("Your cart is empty");
        }
        if (total > MAX_ORDER || total > balance(text(payer, "MemberID"))) {
            return failed("In Sufficient Balance");
        }
        int invoiceId = 5000;
        for (Map.Entry<String, JsonElement> order : object("shopOrders").entrySet()) {
            invoiceId = Math.max(invoiceId, order.getValue().getAsJsonObject().get("InvoiceID").getAsInt());
        }
        invoiceId++;
        String invoiceNo = String.format("INV%03d", object("shopOrders").size() + 1);
        JsonObject summary = new JsonObject();
        summary.addProperty("InvoiceNo", invoiceNo);
        summary.addProperty("DaysAgo", 0);
        summary.addProperty("Qty", String.valueOf(cart.size()));
        summary.addProperty("Amount", amount(total));
        double pbv = 0;
        JsonArray lines = new JsonArray();
        for (JsonElement item : cart) {
            JsonObject line = new JsonObject();
            line.addProperty("ProdID", text(item.getAsJsonObject(), "ProdID"));
            line.addProperty("Amount", text(item.getAsJsonObject(), "Amount"));
            lines.add(line);
            pbv += number(item.getAsJsonObject(), "Amount") * number(product(text(line, "ProdID")), "PBVRate");
        }
        summary.addProperty("PBV", String.valueOf(Math.round(pbv)));
        if (!owner.has("Orders")) {
            owner.add("Orders", new JsonArray());
        }
        owner.getAsJsonArray("Orders").add(summary);
        JsonObject order = new JsonObject();
        order.addProperty("InvoiceID", String.valueOf(invoiceId));
        order.addProperty("PlacedBy", text(payer, "MemberID"));
        order.addProperty("Week", week);
        order.add("Lines", lines);
        order.add("Acknowledged", new JsonArray());
        order.add("Activations", new JsonArray());
        object("shopOrders").add(invoiceNo, order);
        JsonObject debit = new JsonObject();
        debit.addProperty("Dated", LocalDate.now().format(DAY));
        debit.addProperty("Descr", "Order " + invoiceNo + (owner == payer ? "" : " for " + text(owner, "MemberID")));
        debit.addProperty("Credit", amount(0));
        debit.addProperty("Debit", amount(total));
        ledger(text(payer, "MemberID")).add(debit);
        cart.asList().clear();
        JsonObject reply = message("Order " + invoiceNo + " placed for week " + week + ": Rs. " + amount(total)
                + " paid from your e-wallet");
        reply.addProperty("Msg", SUCCESS);
        return reply;
    }

    /** Every order: its summary from the owner's "Orders" with the owner's MemberID and the shopOrders details. */
    private JsonArray allOrders() {
        JsonArray orders = new JsonArray();
        for (JsonElement member : service.list("members")) {
            JsonArray own = member.getAsJsonObject().getAsJsonArray("Orders");
            for (JsonElement summary : own == null ? new JsonArray() : own) {
                JsonObject order = summary.getAsJsonObject().deepCopy();
                JsonObject details = object("shopOrders").getAsJsonObject(text(order, "InvoiceNo"));
                if (details != null) {
                    details.entrySet().forEach(entry -> order.add(entry.getKey(), entry.getValue()));
                    order.addProperty("MemberID", text(member.getAsJsonObject(), "MemberID"));
                    order.addProperty("Name", text(member.getAsJsonObject(), "Name"));
                    orders.add(order);
                }
            }
        }
        return orders;
    }

    /** The order with that InvoiceID (its details object, changes stay), or an empty one. */
    private JsonObject order(String invoiceId) {
        for (Map.Entry<String, JsonElement> order : object("shopOrders").entrySet()) {
            if (text(order.getValue().getAsJsonObject(), "InvoiceID").equals(invoiceId)) {
                return order.getValue().getAsJsonObject();
            }
        }
        JsonObject none = new JsonObject();
        none.add("Lines", new JsonArray());
        none.add("Acknowledged", new JsonArray());
        none.add("Activations", new JsonArray());
        return none;
    }

    private static String date(JsonObject order) {
        return LocalDate.now().minusDays(order.get("DaysAgo").getAsLong()).format(DAY);
    }

    /** The order's coupons: one per product Step of each line's amount. */
    private JsonArray coupons(JsonObject order) {
        JsonArray coupons = new JsonArray();
        JsonArray lines = order.getAsJsonArray("Lines");
        for (int l = 0; l < lines.size(); l++) {
            JsonObject line = lines.get(l).getAsJsonObject();
            JsonObject product = product(text(line, "ProdID"));
            double step = number(product, "Step");
            int count = step > 0 ? (int) Math.max(1, number(line, "Amount") / step) : 1;
            for (int c = 1; c <= count; c++) {
                String number = text(order, "InvoiceID") + String.format("%02d%02d", l + 1, c);
                JsonObject coupon = new JsonObject();
                coupon.addProperty("ReferenceNo", "RF" + number);
                coupon.addProperty("Barcode", "89012" + number);
                coupon.addProperty("ProductCode", text(product, "ProductCode"));
                coupon.addProperty("ProductName", text(product, "ProductName"));
                coupon.addProperty("Qty", "1");
                coupon.addProperty("Amount", amount(number(line, "Amount") / count));
                coupon.addProperty("VSTransID", "V" + number);
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    private JsonArray notAcknowledged(JsonObject order) {
        JsonArray open = new JsonArray();
        for (JsonElement coupon : coupons(order)) {
            if (!order.getAsJsonArray("Acknowledged").contains(coupon.getAsJsonObject().get("ReferenceNo"))) {
                open.add(coupon);
            }
        }
        return open;
    }

    private String status(JsonObject order) {
        return notAcknowledged(order).isEmpty() ? "Acknowledged" : "Not Acknowledged";
    }

    /** Orders the member placed or that were placed for him. */
    private JsonElement myOrders(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "RegID"));
        JsonArray reply = new JsonArray();
        for (JsonElement element : allOrders()) {
            JsonObject order = element.getAsJsonObject();
            if (member != null && (text(order, "MemberID").equals(text(member, "MemberID")) || text(order, "PlacedBy").equals(text(member, "MemberID")))) {
                JsonObject row = new JsonObject();
                row.addProperty("InvoiceNo", text(order, "InvoiceNo"));
                row.addProperty("InvOrdDt", date(order));
                row.addProperty("Status", status(order));
                row.addProperty("Qty", text(order, "Qty"));
                row.addProperty("Payment", text(order, "Amount"));
                row.addProperty("InvoiceID", text(order, "InvoiceID"));
                reply.add(row);
            }
        }
        return reply;
    }

    /** The member's orders report, by member id. */
    private JsonElement ordersReport(JsonObject request) {
        JsonObject member = service.member(text(request, "Uid"));
        JsonArray reply = new JsonArray();
        for (JsonElement row : member == null ? new JsonArray() : myOrders(regId(member)).getAsJsonArray()) {
            JsonObject order = row.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("InvNo", text(order, "InvoiceNo"));
            line.addProperty("Dated", text(order, "InvOrdDt"));
            line.addProperty("Qty", text(order, "Qty"));
            line.addProperty("Payment", text(order, "Payment"));
            line.addProperty("Status", text(order, "Status"));
            reply.add(line);
        }
        return reply;
    }

    private static JsonObject regId(JsonObject member) {
        JsonObject request = new JsonObject();
        request.addProperty("RegID", text(member, "RegID"));
        return request;
    }

    /** Orders of the members below him (RegID sent as OrderID), also those he placed for them. */
    private JsonElement downlineOrders(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "OrderID"));
        JsonArray reply = new JsonArray();
        for (JsonElement element : allOrders()) {
            JsonObject order = element.getAsJsonObject();
            if (member != null && service.inDownline(text(member, "MemberID"), service.member(text(order, "MemberID")))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"InvoiceNo", "MemberID", "Name", "Qty", "Amount"}) {
                    row.addProperty(key, text(order, key));
                }
                row.addProperty("InvDate", date(order));
                reply.add(row);
            }
        }
        return reply;
    }

    private JsonElement orderLines(JsonObject request) {
        JsonArray reply = new JsonArray();
        for (JsonElement element : order(text(request, "OrderID")).getAsJsonArray("Lines")) {
            JsonObject product = product(text(element.getAsJsonObject(), "ProdID"));
            JsonObject row = new JsonObject();
            row.addProperty("ProductCode", text(product, "ProductCode"));
            row.addProperty("ProductName", text(product, "ProductName"));
            row.addProperty("Category", text(product, "Category"));
            row.addProperty("Qty", "1");
            row.addProperty("Payment", text(element.getAsJsonObject(), "Amount"));
            reply.add(row);
        }
        return reply;
    }

    /** Acknowledges the coupons sent (ReferenceNo|Barcode, comma separated) of an order the member placed or owns. */
    private JsonElement activateCoupons(JsonObject request) {
        JsonObject order = order(text(request, "InvoiceId"));
        JsonObject owner = null;
        for (JsonElement element : allOrders()) {
            if (text(element.getAsJsonObject(), "InvoiceID").equals(text(request, "InvoiceId"))) {
                owner = element.getAsJsonObject();
            }
        }
        List<String> sent = Arrays.asList(text(request, "CouponDetails").split(","));
        JsonArray refs = new JsonArray();
        for (JsonElement coupon : notAcknowledged(order)) {
            JsonObject open = coupon.getAsJsonObject();
            if (sent.contains(text(open, "ReferenceNo") + "|" + text(open, "Barcode"))) {
                refs.add(open.get("ReferenceNo"));
            }
        }
        String member = text(request, "MemberID");
        boolean allowed = owner != null && (text(owner, "MemberID").equalsIgnoreCase(member) || text(owner, "PlacedBy").equalsIgnoreCase(member));
        String problem = !allowed ? "This order is not yours" : refs.size() != sent.size() ? "Invalid or already acknowledged coupons" : "";
        JsonObject reply = message(problem.isEmpty() ? refs.size() + " Products Acknowledged Successfully" : problem);
        reply.addProperty("Msg", problem.isEmpty() ? "Success" : "Fail");
        if (owner != null) {
            if (problem.isEmpty()) {
                order.getAsJsonArray("Acknowledged").addAll(refs);
            }
            JsonObject log = new JsonObject();
            log.addProperty("Request", text(request, "CouponDetails"));
            log.addProperty("Response", text(reply, "Msg") + ": " + text(reply, "Message"));
            log.addProperty("AddedOn", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")));
            order.getAsJsonArray("Activations").add(log);
        }
        return reply;
    }
}
