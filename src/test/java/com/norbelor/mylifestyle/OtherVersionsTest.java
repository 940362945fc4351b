/*
 * Starts single screens straight from an explicit intent under Robolectric, types into their
 * fields and taps their buttons, then checks toasts, view visibility, the screen started next and
 * what the inherited server recorded in its data or calls. open builds the intent from name and
 * value extras and hands it to AppRunner.start; type and text write and read views by id;
 * lastSmsCode takes the code out of the newest SMS the server stored. Tests that act for a member
 * call signIn before opening the screen, and AppRunner.idle lets time pass so server replies land
 * before the assertions.
 */
package com.norbelor.mylifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbelor.mylifestyle.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

// Screens of other versions that nothing reaches, started as their own code expects.
public class OtherVersionsTest extends AppTest {

    /**
     * Extras come as alternating name and value, so open(X, "uid", "M1001", "InvId", "5001") puts
     * uid=M1001 and InvId=5001; with no extras the loop is skipped, and an odd count throws
     * ArrayIndexOutOfBoundsException when extras[i + 1] is read.
     */
    private static Activity open(Class<? extends Activity> screen, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return AppRunner.start(intent);
    }

    /**
     * The id must name an EditText, else the cast throws ClassCastException; findViewById returns
     * the first match in the tree, so inside a list this is the first row's field.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the Text of the last entry in the server's sms array, so after a resend it gives the
     * newest code; the regex replaces the whole text with the six digits after " is ", e.g. "Your
     * code is 123456." gives "123456". The leading .* is greedy, so the last such match wins, and
     * a text without " is " and six digits comes back unchanged.
     */
    private static String lastSmsCode() {
        JsonArray sms = server.data().getAsJsonArray("sms");
        return sms.get(sms.size() - 1).getAsJsonObject().get("Text").getAsString().replaceAll(".* is (\\d{6}).*", "$1");
    }

    // A wrong number is refused; SENDOTO2MOBILE sends the code, the code entry shows and verify opens the home.
    @Test
    public void sendOtpVerifiesPhone() throws Exception {
        // No extras: this screen starts from a plain intent.
        Activity screen = open(SendOtp.class);
        type(screen, R.id.sendotp_enterphonenum, "5876543210");
        screen.findViewById(R.id.sendotp_button).performClick();
        // The number starting with 5 gets its toast at once, without idling, and the single SMS
        // counted below shows it sent nothing.
        assertEquals("Please Enter Valid Phone Number", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.sendotp_enterphonenum, "9876543210");
        screen.findViewById(R.id.sendotp_button).performClick();
        // One second of idling lets the send request reply before the code entry layout is
        // checked.
        AppRunner.idle(1000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sendotp_layout).getVisibility());
        // Exactly one SMS, so only the accepted number reached the service.
        assertEquals(1, server.data().getAsJsonArray("sms").size());
        screen.findViewById(R.id.verifyotp_button).performClick();
        // The screen started after the verify tap must be BeforeLoginScreen, and the session must
        // then hold the verified number.
        assertTrue(AppRunner.next(screen, 3000) instanceof BeforeLoginScreen);
        assertEquals("9876543210", SessionManager.getPhoneNumber());
    }

    // OTPSend's code is asked for, a wrong one refused, resend after 90 s, then ActivateCoupons with the extras.
    @Test
    public void ackOtpActivatesCoupons() throws Exception {
        // The member is signed in first; the extras carry the coupon and invoice fields that the
        // ActivateCoupons request has to repeat below.
        signIn("M1001", "Asha@123");
        Activity screen = open(SendAckOtp.class, "RefNo", "RF00012345", "barcode", "RF00012345|8901234567890",
                "vstransId", "V1", "InvId", "5001", "InvNo", "INV001", "InvDate", "05/12/2024");
        screen.findViewById(R.id.getotp).performClick();
        // An empty field is refused with a toast before any idling.
        assertEquals("Please Enter Mobile Number", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.sendackotp_mobile, "98765");
        screen.findViewById(R.id.getotp).performClick();
        AppRunner.idle(1000);
        // A five-digit number gets its refusal only after idling, unlike the empty field.
        assertEquals("Please Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.sendackotp_mobile, "9876543210");
        screen.findViewById(R.id.getotp).performClick();
        AppRunner.idle(1000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_enterotp).getVisibility());
        // The main looper is advanced 91 seconds, one past the 90 s wait the resend needs, so the
        // resend tap is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        screen.findViewById(R.id.resendotp).performClick();
        AppRunner.idle(1000);
        // Three of the four taps that ask for a code reach OTPSend.
        assertEquals(3, calls("OTPSend").size());

        // A code that cannot match: if the newest SMS holds 000000 the test types 111111,
        // otherwise 000000.
        type(screen, R.id.sendackotp_otp, "000000".equals(lastSmsCode()) ? "111111" : "000000");
        screen.findViewById(R.id.verifyotp).performClick();
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        // The newest SMS belongs to the resend, so this is the code currently valid.
        type(screen, R.id.sendackotp_otp, lastSmsCode());
        screen.findViewById(R.id.verifyotp).performClick();
        // Acknowledge is tapped straight after verify, with no idling between.
        screen.findViewById(R.id.acknowledge).performClick();
        AppRunner.idle(1000);
        // The first ActivateCoupons request must echo the extras; CouponDetails is the barcode
        // extra exactly as given.
        JsonObject ack = calls("ActivateCoupons").get(0);
        assertEquals("RF00012345|8901234567890", ack.get("CouponDetails").getAsString());
        // Five fields joined by spaces are checked in one assert: MemberID is the signed-in M1001,
        // while InvoiceId, InvoiceNo, invDate and vsTransId come from the InvId, InvNo, InvDate
        // and vstransId extras.
        assertEquals("M1001 5001 INV001 05/12/2024 V1", ack.get("MemberID").getAsString() + " " + ack.get("InvoiceId").getAsString()
                + " " + ack.get("InvoiceNo").getAsString() + " " + ack.get("invDate").getAsString() + " " + ack.get("vsTransId").getAsString());
    }

    /**
     * Signs in, then hosts QuickLinksFragment in a bare FragmentActivity under
     * android.R.id.content; commitNow attaches it at once so its views exist, and 100 ms of idling
     * lets the grid fill before the host is returned.
     */
    private static FragmentActivity quickLinks(String id, String password) throws Exception {
        signIn(id, password);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new QuickLinksFragment()).commitNow();
        AppRunner.idle(100);
        return host;
    }

    // The quick links show the Orders tile only when ordering is enabled; the Dashboard tile opens the old dashboard.
    @Test
    public void quickLinksOpenOldDashboard() throws Exception {
        // M1002's grid has one tile fewer than M1001's.
        assertEquals(5, ((GridView) quickLinks("M1002", "Ravi@456").findViewById(R.id.quicklinks_grid)).getCount());
        FragmentActivity host = quickLinks("M1001", "Asha@123");
        GridView grid = host.findViewById(R.id.quicklinks_grid);
        assertEquals(6, grid.getCount());
        // Position 0 is the Dashboard tile; performItemClick goes through the grid's item click
        // listener as a tap would.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity dashboard = AppRunner.next(host, 3000);
        assertEquals("Name: Asha Rao", text(dashboard, R.id.memname));
        assertEquals("Present Rank : Silver", text(dashboard, R.id.prerank));
        // The four figures are compared as one string; the last equals the sum of the first three,
        // 430 + 738 + 280 = 1448.
        assertEquals("430 738 280 1448", text(dashboard, R.id.st) + " " + text(dashboard, R.id.lt) + " "
                + text(dashboard, R.id.rt) + " " + text(dashboard, R.id.ts));
    }

    // The quantity rules and the balance are checked; MakeOrder places the order and debits the e-wallet.
    @Test
    public void miproductsOrderIsPlaced() throws Exception {
        // Seeds M1001's ledger with one credit row of 3000.00, so the debit placed below becomes
        // the second row, index 1.
        server.data().add("ledger", JsonParser.parseString("{\"M1001\":[{\"Dated\":\"01/12/2026\",\"Descr\":\"Credit\",\"Credit\":\"3000.00\",\"Debit\":\"0.00\"}]}"));
        // p1 to p8 are the unit prices the form works with and Bal the balance it checks against;
        // this screen takes the member id and password as extras rather than from signIn.
        Activity form = open(Miproducts.class, "uid", "M1001", "pwd", "Asha@123", "p1", "500", "p2", "500", "p3", "100",
                "p4", "750", "p5", "750", "p6", "1200", "p7", "900", "p8", "250", "Bal", "3000.00");
        form.findViewById(R.id.order).performClick();
        assertEquals("Product Quantity cannot be empty", ShadowToast.getTextOfLatestToast());
        // Two of item 1 together with one of item 6 breaks the mixing rule.
        type(form, R.id.q1, "2");
        type(form, R.id.q6, "1");
        form.findViewById(R.id.order).performClick();
        assertEquals("Please select Only Gas/Aahar/Combination of Other Products", ShadowToast.getTextOfLatestToast());
        type(form, R.id.q6, "");
        // 2 × 500 + 3 × 750 = 3250, above the 3000.00 balance, so the order is refused.
        type(form, R.id.q4, "3");
        form.findViewById(R.id.order).performClick();
        assertEquals("You have less Balance to purchase", ShadowToast.getTextOfLatestToast());
        // With one of item 4 the sum is 2 × 500 + 750 = 1750, within the balance, and the preview
        // opens showing that total.
        type(form, R.id.q4, "1");
        form.findViewById(R.id.order).performClick();
        Activity preview = AppRunner.next(form, 1000);
        assertEquals("Total Rs. 1750.00", text(preview, R.id.total));
        preview.findViewById(R.id.order).performClick();
        Activity done = AppRunner.next(preview, 3000);
        // The confirmation shows 3000 − 1750 = 1250 left.
        assertEquals("Balance:Rs.1250.00/-", text(done, R.id.mibal));
        assertEquals("1750.00", server.data().getAsJsonObject("ledger").getAsJsonArray("M1001").get(1).getAsJsonObject().get("Debit").getAsString());
        // After going back to the preview and then the form, both are finishing, so placing the
        // order closes the screens behind it.
        AppRunner.returnTo(preview);
        AppRunner.returnTo(form);
        assertTrue(preview.isFinishing() && form.isFinishing());
    }

    // An empty cart is refused; CartSave keeps the line and the cart goes on to the preview.
    @Test
    public void productDisplayFillsCart() throws Exception {
        signIn("M1002", "Ravi@456");
        // The Result extra is the server's legacyProducts array serialized as JSON text, which the
        // screen lists.
        Activity shop = open(ProductDisplay.class, "Result", server.data().getAsJsonArray("legacyProducts").toString());
        assertShowsWord(R.drawable.orders_fragment);
        // The cart button with nothing added only gives a toast.
        shop.findViewById(R.id.myshop_shoppingproducts_fab).performClick();
        assertEquals("Please add atleast One Product", ShadowToast.getTextOfLatestToast());
        // The row at index 2 gets quantity 2 and is added.
        View row = ((RecyclerView) shop.findViewById(R.id.get_products_list)).getChildAt(2);
        ((EditText) row.findViewById(R.id.get_produts_qty)).setText("2");
        row.findViewById(R.id.shoppingproducts_addcart).performClick();
        AppRunner.idle(1000);
        // The count shows one line once the CartSave reply has arrived during the idling.
        assertEquals("1", text(shop, R.id.shopproductscount_products));
        assertEquals("200.00", server.data().getAsJsonArray("legacyCart").get(0).getAsJsonObject().get("Amount").getAsString());
        shop.findViewById(R.id.myshop_shoppingproducts_fab).performClick();
        assertTrue(AppRunner.next(shop, 1000) instanceof ProductsPreview);
    }

    // A typed quantity outlives a rebind; two rows added before the replies are both kept; spaces are ignored.
    @Test
    public void productDisplayKeepsEachRow() throws Exception {
        signIn("M1002", "Ravi@456");
        Activity shop = open(ProductDisplay.class, "Result", server.data().getAsJsonArray("legacyProducts").toString());
        RecyclerView list = shop.findViewById(R.id.get_products_list);
        // type fills the first quantity field in the tree, the first row's; the forced rebind
        // below must not clear it.
        type(shop, R.id.get_produts_qty, "3");
        list.getAdapter().notifyDataSetChanged();
        AppRunner.idle(100);
        assertEquals("3", text(shop, R.id.get_produts_qty));
        ((EditText) list.getChildAt(2).findViewById(R.id.get_produts_qty)).setText(" 2");
        // Both rows are added before any idling, so both requests are pending together and each
        // reply must keep its own line.
        list.getChildAt(0).findViewById(R.id.shoppingproducts_addcart).performClick();
        list.getChildAt(2).findViewById(R.id.shoppingproducts_addcart).performClick();
        AppRunner.idle(1000);
        assertEquals("2", text(shop, R.id.shopproductscount_products));
        assertEquals(2, server.data().getAsJsonArray("legacyCart").size());
    }

    // The KYC page loads its URL; the three shells show their layouts.
    @Test
    public void kycPageAndShellsOpen() throws Exception {
        // The URL extra is loaded exactly as given, with the member id in its query.
        String url = server.address() + "KycProcess?Uid=M1001";
        WebView page = open(KycProcessWebView.class, "URL", url).findViewById(R.id.webView1);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // Both screens must still be open right after start.
        assertTrue(!open(LoginActivityNew.class).isFinishing() && !open(RegistrationNew.class).isFinishing());
        // This screen takes uid and pwd extras and shows this title.
        assertEquals("MiLife Style", open(MainActivityNew.class, "uid", "M1001", "pwd", "Asha@123").getTitle().toString());
    }
}
