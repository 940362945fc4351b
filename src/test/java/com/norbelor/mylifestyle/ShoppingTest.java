/*
 * Walks the ordering flow from the signed-in home screen: the self or downline choice, order
 * entry, the cart, payment with a transaction password, then My Orders, the downline orders and
 * the orders report. The helpers chain: shop opens the entry screen through the drawer, add puts
 * in a line and returns the cart if one opens, pay goes through the final payment screen, row
 * fetches a bound RecyclerView row after scrolling, and tap opens a screen from a My Orders row.
 * Results are read from views, toasts, the calls the server recorded and its ledger, cart and
 * order data. forgetOrders empties M1001's orders so that the empty notices can be checked.
 */
package com.norbelor.mylifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ShoppingTest extends AppTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The order entry screen reached from the drawer, for self or (after the radio) a downline. */
    private static Activity shop(MainActivity hub, int... radios) throws Exception {
        choose(hub, "Start Shopping");
        Activity choice = AppRunner.next(hub, 2000);
        // Radios are clicked in the order given; with none, the choice screen's defaults stand, as
        // in every self-order test here.
        for (int radio : radios) {
            choice.findViewById(radio).performClick();
        }
        choice.findViewById(R.id.next_selfdownline).performClick();
        return AppRunner.next(choice, 2000);
    }

    /** Adds a line in the order entry screen; returns the cart it opens (null if none). */
    private static Activity add(Activity entry, int product, String amount) throws Exception {
        // Going back to the entry screen first lets add be called again after an earlier add
        // opened a cart over it.
        AppRunner.returnTo(entry);
        ((Spinner) entry.findViewById(R.id.placeorder_selectprodtype)).setSelection(product);
        ((EditText) entry.findViewById(R.id.placeorder_billingamt)).setText(amount);
        entry.findViewById(R.id.placeorder_add).performClick();
        // A refused line opens no screen, so this returns null, which the tests assert.
        return AppRunner.next(entry, 1500);
    }

    /** The row at that position of a screen's list. */
    private static View row(Activity screen, int list, int position) {
        RecyclerView rows = screen.findViewById(list);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // list is scrolled there and idled first; without that, an off-screen position throws
        // NullPointerException on itemView.
        rows.scrollToPosition(position);
        AppRunner.idle(200);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pays the cart with that transaction password; returns the screen it opens (null if none). */
    private static Activity pay(Activity cart, String password) throws Exception {
        cart.findViewById(R.id.placeorder_next).performClick();
        // Next on the cart opens the payment screen, where the transaction password is typed and
        // the order placed.
        Activity pay = AppRunner.next(cart, 1000);
        ((EditText) pay.findViewById(R.id.placeorderfinal_transpass)).setText(password);
        pay.findViewById(R.id.placeorderfinal).performClick();
        return AppRunner.next(pay, 1500);
    }

    /** The member's newest e-wallet ledger row. */
    private static JsonObject lastEntry(String member) {
        // The last row of the member's ledger array is taken as the newest, since new entries are
        // appended.
        JsonArray rows = server.data().getAsJsonObject("ledger").getAsJsonArray(member);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** Forgets M1001's orders in the web service. */
    private static void forgetOrders() {
        // Gson's asList is a view backed by the JsonArray, so clearing it empties M1001's Orders
        // in the server's data in place; members index 0 is M1001.
        server.data().getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonArray("Orders").asList().clear();
    }

    // The amount rules of each product, a wallet too short, a line added; no week choice when the
    // previous week is closed.
    @Test
    public void startShoppingChecksTheAmount() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        Activity entry = shop(hub);
        // Opening the entry screen clears the cart on the server once.
        assertEquals(1, calls("ClearCart").size());
        assertEquals(": Asha Rao", text(entry, R.id.placeorder_name));
        // Three product types, so the tests pick positions 0, 1 and 2.
        assertEquals(3, ((Spinner) entry.findViewById(R.id.placeorder_selectprodtype)).getCount());
        // Each row is product position, amount and expected toast: an empty amount; 750 for
        // product 0, not a multiple of 500; 1000 for product 1, not a multiple of 750; 30000 for
        // product 2, over 25000; and 22500, within that limit but above the wallet.
        String[][] refused = {{"0", "", "Please Enter Billing Amount"}, {"0", "750", "Minimum should be 500 or multiples of 500."},
                {"1", "1000", "Minimum should be 750 or multiples of 750."}, {"2", "30000", "Maximum Pre-Order Value is Rs.25000/-."},
                {"2", "22500", "In Sufficient Balance"}};
        for (String[] line : refused) {
            assertNull(add(entry, Integer.parseInt(line[0]), line[1]));
            assertEquals(line[2], ShadowToast.getTextOfLatestToast());
        }
        // 1000 is 2 × 500, so product 0 accepts it and the cart opens with that total.
        Activity cart = add(entry, 0, "1000");
        assertEquals("Product Added", ShadowToast.getTextOfLatestToast());
        assertEquals("Total Order Amount : 1000.00", text(cart, R.id.totalorderamt));
        // With shopWeekExtension set to "0", the next visit to the choice screen hides the week
        // choice.
        server.data().addProperty("shopWeekExtension", "0");
        choose(hub, "Start Shopping");
        assertEquals(View.GONE, AppRunner.next(hub, 2000).findViewById(R.id.prev_currweek_layout).getVisibility());
    }

    // With no product to order, adding a line is refused.
    @Test
    public void addWithoutProductsIsRefused() throws Exception {
        // Every shop product marked PreOrder "0" leaves nothing to order.
        for (JsonElement product : server.data().getAsJsonArray("shopProducts")) {
            product.getAsJsonObject().addProperty("PreOrder", "0");
        }
        assertNull(add(shop(signIn("M1001", "Asha@123")), 0, "500"));
        assertEquals("No Records Found", ShadowToast.getTextOfLatestToast());
    }

    // A line deleted leaves the other one; clearing empties the cart and goes home.
    @Test
    public void cartLinesAreDeletedAndCleared() throws Exception {
        Activity entry = shop(signIn("M1001", "Asha@123"));
        add(entry, 0, "1000");
        Activity cart = add(entry, 1, "1500");
        // 1000 + 1500 = 2500, where 1500 is 2 × 750 for product 1.
        assertEquals("Total Order Amount : 2500.00", text(cart, R.id.totalorderamt));
        assertShowsWord(R.drawable.ic_delete);
        // The delete button asks first; the positive button removes the line, and a new cart
        // screen replaces the old one.
        row(cart, R.id.get_products_list, 0).findViewById(R.id.delete_prod_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity left = AppRunner.next(cart, 1500);
        assertTrue(cart.isFinishing());
        assertEquals("Total Order Amount : 1500.00", text(left, R.id.totalorderamt));
        left.findViewById(R.id.product_clearcart).performClick();
        AppRunner.idle(1000);
        assertTrue(left.isFinishing());
        // After clearing, the server cart under key 2001 is empty.
        assertEquals(0, server.data().getAsJsonObject("shopCarts").getAsJsonArray("2001").size());
    }

    // A wrong transaction password is refused; the right one turns the cart into an order paid from
    // the wallet, listed in My Orders, and the next payment sees the lower balance.
    @Test
    public void selfOrderIsPaidFromTheWallet() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        Activity entry = shop(hub);
        // The wrong password opens no screen, yet the 1000 line stays in the cart, so the next
        // payment covers it too.
        assertNull(pay(add(entry, 0, "1000"), "Tx@0000"));
        assertEquals("Invalid Transaction Password", ShadowToast.getTextOfLatestToast());
        // The cart now holds 1000 + 750 = 1750, paid with the right password.
        Activity done = pay(add(entry, 1, "750"), "Tx@1234");
        JsonObject sent = calls("OrderGenerateEwallet").get(0);
        // ThruID "0" marks a self order; the downline test sees the downline's 2002 there.
        assertEquals("0", sent.get("ThruID").getAsString());
        assertTrue(text(done, R.id.placeorder_finalmsg).startsWith("Order INV006 placed for week " + sent.get("Throu").getAsString()));
        assertEquals("1750.00", lastEntry("M1001").get("Debit").getAsString());
        // M1001 has four orders at positions 0 to 3 beforehand, so the new one is at position 4.
        View mine = row(myOrders(hub), R.id.orderrpt_list, 4);
        assertEquals("INV006", ((TextView) mine.findViewById(R.id.myorder_preorderid)).getText().toString());
        assertEquals(" : 1750.00", ((TextView) mine.findViewById(R.id.myorder_amount)).getText().toString());
        Activity cart = add(shop(hub), 0, "500");
        cart.findViewById(R.id.placeorder_next).performClick();
        // The next payment screen shows 18250.00, which is 1750 below the 20000 the wallet held
        // before, the reason 22500 was refused.
        assertEquals(": 18250.00", text(AppRunner.next(cart, 1000), R.id.placeorderfinal_availbal));
    }

    // A second tap on pay before the replies places no second order.
    @Test
    public void secondTapPlacesNoSecondOrder() throws Exception {
        Activity cart = add(shop(signIn("M1001", "Asha@123")), 0, "1000");
        cart.findViewById(R.id.placeorder_next).performClick();
        Activity pay = AppRunner.next(cart, 1000);
        ((EditText) pay.findViewById(R.id.placeorderfinal_transpass)).setText("Tx@1234");
        // Two taps with no idling between, so the second comes before the first reply.
        pay.findViewById(R.id.placeorderfinal).performClick();
        pay.findViewById(R.id.placeorderfinal).performClick();
        assertTrue(AppRunner.next(pay, 1500) instanceof PlaceOrderSuccess);
        AppRunner.idle(1000);
        // Even after a further second of idling, only one OrderGenerateEwallet request was sent.
        assertEquals(1, calls("OrderGenerateEwallet").size());
    }

    // For a downline in the previous week: the id looked up first, then the order is his, paid by
    // his sponsor, and shows in the sponsor's downline orders.
    @Test
    public void downlineOrderIsPaidByTheSponsor() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        // The downline and previous-week radios are chosen before Next.
        Activity entry = shop(hub, R.id.radio_fordownline, R.id.radio_prevweek);
        ((EditText) entry.findViewById(R.id.placeorder_downlineid)).setText("M1999");
        entry.findViewById(R.id.getdetails_button).performClick();
        AppRunner.idle(1000);
        // The unknown id only gives a toast, and the entry screen stays open for another try.
        assertEquals("Invalid Downline ID", ShadowToast.getTextOfLatestToast());
        ((EditText) entry.findViewById(R.id.placeorder_downlineid)).setText("M1002");
        entry.findViewById(R.id.getdetails_button).performClick();
        AppRunner.idle(1000);
        assertEquals(": Ravi Kumar", text(entry, R.id.placeorder_name));
        // The product 2 line of 7500 is paid with the sponsor's own transaction password and must
        // reach the success screen.
        assertTrue(pay(add(entry, 2, "7500"), "Tx@1234") instanceof PlaceOrderSuccess);
        JsonObject sent = calls("OrderGenerateEwallet").get(0);
        // ThruID carries 2002 for the downline, against "0" for a self order.
        assertEquals("2002", sent.get("ThruID").getAsString());
        // substring(5) drops the first five characters of the home's week label and keeps its
        // number; the previous week is one less, so a label number of 12 must give Throu "11".
        assertEquals(String.valueOf(Integer.parseInt(text(hub, R.id.weekvalue).substring(5)) - 1), sent.get("Throu").getAsString());
        // The debit lands on the sponsor M1001's ledger, with a description naming the downline.
        assertEquals("Order INV006 for M1002", lastEntry("M1001").get("Descr").getAsString());
        choose(hub, "My Downline Orders");
        Activity report = AppRunner.next(hub, 2000);
        // The new order is the row at position 1 of the downline orders report.
        View order = row(report, R.id.mydownorderrpt_list, 1);
        assertEquals("INV006", ((TextView) order.findViewById(R.id.mydownorder_invoiceno)).getText().toString());
        assertEquals(" : M1002", ((TextView) order.findViewById(R.id.mydownorder_memberid)).getText().toString());
    }

    private static Activity myOrders(MainActivity hub) throws Exception {
        choose(hub, "My Orders");
        return AppRunner.next(hub, 2000);
    }

    /** Taps that view of a row of My Orders; returns the screen it opens (null if none). */
    private static Activity tap(Activity orders, int position, int view) throws Exception {
        // row scrolls to the position first, so rows off screen can be tapped too; null comes back
        // when the tap opens no screen.
        row(orders, R.id.orderrpt_list, position).findViewById(view).performClick();
        return AppRunner.next(orders, 1500);
    }

    // The member's orders with their status; none gives the notice.
    @Test
    public void myOrdersListsTheOrders() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        Activity orders = myOrders(hub);
        // The fixture holds four orders for M1001.
        assertEquals(4, ((RecyclerView) orders.findViewById(R.id.orderrpt_list)).getAdapter().getItemCount());
        View first = row(orders, R.id.orderrpt_list, 0);
        assertEquals("INV001", ((TextView) first.findViewById(R.id.myorder_preorderid)).getText().toString());
        assertEquals("Not Acknowledged", ((TextView) first.findViewById(R.id.myorder_status)).getText().toString());
        assertEquals(" : 1500.00", ((TextView) first.findViewById(R.id.myorder_amount)).getText().toString());
        forgetOrders();
        // With no orders, My Orders opens no screen and only the notice shows.
        assertNull(myOrders(hub));
        assertEquals("No Records Found", ShadowToast.getTextOfLatestToast());
    }

    // An order's pre-order lines.
    @Test
    public void orderLinesAreShown() throws Exception {
        Activity lines = tap(myOrders(signIn("M1001", "Asha@123")), 2, R.id.myorder_preorderid);
        // Position 2 sends order id 5003 in the PreOrderDetails request, and its lines screen
        // lists three lines.
        assertEquals("5003", calls("PreOrderDetails").get(0).get("OrderID").getAsString());
        assertEquals(3, ((RecyclerView) lines.findViewById(R.id.preorddet_rptlist)).getAdapter().getItemCount());
    }

    /** Ticks (or unticks) the coupon at that position. */
    private static void tick(Activity coupons, int position) {
        // Each call toggles the checkbox, so two calls on one row leave it unticked; idle(0) runs
        // what the click posted.
        row(coupons, R.id.statusnotack_list, position).findViewById(R.id.statusnot_checkbox).performClick();
        AppRunner.idle(0);
    }

    // Exactly the ticked coupons are acknowledged; none ticked is refused.
    @Test
    public void tickedCouponsAreAcknowledged() throws Exception {
        // Tapping the status of the first order, INV001, "Not Acknowledged", opens its two
        // unacknowledged coupons.
        Activity coupons = tap(myOrders(signIn("M1001", "Asha@123")), 0, R.id.myorder_status);
        assertEquals(2, ((RecyclerView) coupons.findViewById(R.id.statusnotack_list)).getAdapter().getItemCount());
        // Ticking then unticking row 0 leaves none ticked, which the acknowledge button refuses.
        tick(coupons, 0);
        tick(coupons, 0);
        coupons.findViewById(R.id.statusnotack).performClick();
        assertEquals("Please Select atleast One Product", ShadowToast.getTextOfLatestToast());
        tick(coupons, 1);
        coupons.findViewById(R.id.statusnotack).performClick();
        AppRunner.idle(1000);
        // Only the coupon in row 1 is sent, as its reference and barcode joined by "|".
        assertEquals("RF50010201|8901250010201", calls("ActivateCoupons").get(0).get("CouponDetails").getAsString());
        assertEquals("1 Products Acknowledged Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(coupons.isFinishing());
        // INV001's Acknowledged list now holds just that reference.
        assertEquals("[\"RF50010201\"]", server.data().getAsJsonObject("shopOrders").getAsJsonObject("INV001").get("Acknowledged").toString());
    }

    // The acknowledgement log of an order; an order without one gives the notice.
    @Test
    public void acknowledgementDetailsAreShown() throws Exception {
        Activity orders = myOrders(signIn("M1001", "Asha@123"));
        // Order 1 has one acknowledgement entry; order 0 has none, so its tap opens no screen.
        Activity log = tap(orders, 1, R.id.acknowledg_details);
        assertEquals(1, ((RecyclerView) log.findViewById(R.id.acknowdetrptlist)).getAdapter().getItemCount());
        assertNull(tap(orders, 0, R.id.acknowledg_details));
        assertEquals("No Records Found", ShadowToast.getTextOfLatestToast());
    }

    // The order's invoice page.
    @Test
    public void invoicePageIsOpened() throws Exception {
        Activity page = tap(myOrders(signIn("M1001", "Asha@123")), 0, R.id.orderdetails);
        // The page loaded for the first order carries its invoice id 5001 in the invoiceID query.
        assertEquals("https://www.shop-portal.example/PrintInvoice/PreOrderInvoice.aspx?invoiceID=5001",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // The orders report; none gives the notice.
    @Test
    public void ordersReportListsTheOrders() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        choose(hub, "Orders");
        // This report is a ListView, not a RecyclerView, so rows are built through the adapter.
        ListView list = AppRunner.next(hub, 2000).findViewById(R.id.list);
        assertEquals(4, list.getAdapter().getCount());
        // getView builds the row for position 2 straight from the adapter, without scrolling; its
        // Payment reads 2250.00.
        assertEquals(" : 2250.00/-", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.Payment)).getText().toString());
        forgetOrders();
        choose(hub, "Orders");
        // After forgetOrders, choosing Orders again only shows the notice once the reply has come.
        AppRunner.idle(1000);
        assertEquals("No Records Found", ShadowToast.getTextOfLatestToast());
    }
}
