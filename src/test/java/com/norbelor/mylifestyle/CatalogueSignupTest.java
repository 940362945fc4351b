/*
 * Tests two flows: the product catalogue reached from the pre-login drawer, and new-member signup
 * reached from the hub. The catalogue tests find views by their text with shown, tap the nearest
 * clickable ancestor, and follow the screen each tap opens. The signup tests keep the Registration
 * screen in form. They fill it in the order its fields unlock, and read each check's result as the
 * alert dialog that appeared since the one before the action. The fill helper must run before
 * field, type, enter, press or submit are used.
 */
package com.norbelor.mylifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class CatalogueSignupTest extends AppTest {

    /** The view under root showing exactly that text, or null. */
    private static TextView shown(View root, String text) {
        // Depth-first, parent before children, so the first match in layout order is returned.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        // The loop condition also stops at views that are not groups, which have no children to
        // search.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            // Returns the first match found in a child's subtree without searching the remaining
            // children.
            TextView found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Activity tap(Activity screen, String text) throws Exception {
        // When no view shows the text, row is null and the loop below throws a
        // NullPointerException.
        View row = shown(screen.getWindow().getDecorView(), text);
        // Climbs from the text to the first clickable ancestor, such as the card row holding the
        // label, because the label itself takes no click.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Returns the screen the tap opened within three seconds, or null if none opened.
        return AppRunner.next(screen, 3000);
    }

    /** Pre-login drawer "Our products": the categories screen. */
    private static Activity categories() throws Exception {
        BeforeLoginScreen home = (BeforeLoginScreen) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), BeforeLoginScreen.class));
        Menu drawer = ((NavigationView) home.findViewById(R.id.videoscreen_nav_view)).getMenu();
        home.onNavigationItemSelected(drawer.findItem(R.id.nav_ourproducts));
        Activity categories = AppRunner.next(home, 3000);
        // The categories screen loads its data from the service after opening, so the test waits
        // before reading it.
        AppRunner.idle(1000);
        return categories;
    }

    private static int count(Activity products) {
        // The adapter's count reflects the search filter, so it drops as a query narrows the list.
        return ((RecyclerView) products.findViewById(R.id.product_display_listview)).getAdapter().getItemCount();
    }

    // One page per main category, each listing its sub-categories.
    @Test
    public void categoriesListTheirSubCategories() throws Exception {
        Activity categories = categories();
        ViewPager pager = categories.findViewById(R.id.ourproducts_pager);
        assertEquals("Health", pager.getAdapter().getPageTitle(0));
        // There is one page per main category in the stub data, so the count is 3.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, ((RecyclerView) categories.findViewById(R.id.product_frament_list)).getAdapter().getItemCount());
        assertNotNull(shown(pager, "Wellness"));
        // Switches to the third page and waits, so its list is built before its text is looked
        // for.
        pager.setCurrentItem(2);
        AppRunner.idle(1000);
        assertNotNull(shown(pager, "Cleaning"));
    }

    // A category page rebuilt by the framework (as on rotation) lists its sub-categories again.
    @Test
    public void categoryPageIsRebuilt() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Hosts the fragment in a plain activity, built with an empty JSON object and the category
        // name.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ProductFragment(host.get(), "{}", "Health")).commitNow();
        // Destroys and rebuilds the activity. The fragment manager then restores the fragment
        // itself, not the instance built above.
        host.recreate();
        AppRunner.idle(1000);
        // Two rows after recreation means the restored fragment loaded its sub-categories again.
        assertEquals(2, ((RecyclerView) host.get().findViewById(R.id.product_frament_list)).getAdapter().getItemCount());
    }

    // A sub-category's products in a grid, searched by code and by name.
    @Test
    public void productsAreSearchedByCodeAndName() throws Exception {
        Activity products = tap(categories(), "Nutrition");
        assertEquals("Nutrition", ((TextView) products.findViewById(R.id.category_name)).getText().toString());
        assertEquals(2, count(products));
        assertNotNull(shown(products.findViewById(R.id.product_display_listview), "Product Code : P1002"));
        // Builds the options menu by hand to reach the search view in its action item.
        Menu menu = new MenuBuilder(products);
        products.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // The lower-case query still matches code P1002, leaving one of the two products, so the
        // match ignores case.
        search.setQuery("p1002", false);
        assertEquals(1, count(products));
        search.setQuery("SHAKE", false);
        // Lets the filter post its result before the grid is searched for the product name.
        AppRunner.idle(0);
        assertNotNull(shown(products.findViewById(R.id.product_display_listview), "Protein Shake"));
        // Clearing the query brings back both products.
        search.setQuery("", false);
        assertEquals(2, count(products));
    }

    // A product card opens its details; the picture zooms and Read More opens the browser.
    @Test
    public void productDetailsZoomAndReadMore() throws Exception {
        // Taps three levels down: from categories to a sub-category, then to a product card, which
        // opens its details.
        Activity details = tap(tap(categories(), "Skin Care"), "Rose Face Wash");
        assertEquals("MRP :Rs.249", ((TextView) details.findViewById(R.id.single_mrp)).getText().toString());
        assertEquals("Contents :100 ml", ((TextView) details.findViewById(R.id.single_contents)).getText().toString());
        details.findViewById(R.id.single_prodimage).performClick();
        AppRunner.idle(500);
        assertEquals(View.VISIBLE, details.findViewById(R.id.expanded_image).getVisibility());
        details.findViewById(R.id.expanded_image).performClick();
        AppRunner.idle(500);
        // Tapping the expanded picture hides it again.
        assertEquals(View.GONE, details.findViewById(R.id.expanded_image).getVisibility());
        details.findViewById(R.id.single_readmore).performClick();
        Intent browser = shadowOf(details).getNextStartedActivity();
        // Read More opens the product's web page in a browser through a view intent.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.shop-portal.example/products/P2001.html", browser.getDataString());
        // Removes WhenDes from every product in the stub data, then reopens the same details, so
        // Read More has no page to open and starts nothing.
        server.data().getAsJsonArray("products").forEach(product -> product.getAsJsonObject().remove("WhenDes"));
        details = tap(tap(categories(), "Skin Care"), "Rose Face Wash");
        details.findViewById(R.id.single_readmore).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    // ---- New member signup, from the hub of Asha (M1001) ----

    private Registration form;

    private EditText field(int id) {
        // Only works after fill has set form.
        return form.findViewById(id);
    }

    private void type(int id, String text) {
        field(id).setText(text);
    }

    /** The message of the alert shown since the dialog before (dismissing it), or null. */
    private static String alertSince(Dialog before) {
        // Waits a second so checks that wait on a service reply have shown their alert.
        AppRunner.idle(1000);
        Dialog alert = ShadowDialog.getLatestDialog();
        // A date picker is also an AlertDialog, so it is excluded explicitly. If the latest dialog
        // is the same one as before the action, no new alert came and null is returned.
        if (alert == before || !(alert instanceof AlertDialog) || alert instanceof DatePickerDialog) {
            return null;
        }
        // Dismisses the alert, so the next action compares against it rather than seeing it again.
        alert.dismiss();
        return shadowOf((AlertDialog) alert).getMessage().toString();
    }

    /** Focuses the field (its entry check runs); the message of the alert that came, or null. */
    private String enter(int id) {
        Dialog before = ShadowDialog.getLatestDialog();
        // Moving focus makes the field that loses it run its check. For example, focusing the
        // address checks the mobile number.
        form.findViewById(id).requestFocus();
        return alertSince(before);
    }

    private String press(int button) {
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(button).performClick();
        return alertSince(before);
    }

    private String pickBirthDate(int year, int month, int day) {
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.imageButton1).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero, as in Calendar, so (1995, 4, 10) is the tenth of May and the
        // preview later shows 10/05/1995.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return alertSince(before);
    }

    /** Opens "New Signup" and fills the form in its order with a new member's details. */
    private void fill(String sponsor) throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        choose(hub, "New Signup");
        form = (Registration) AppRunner.next(hub, 3000);
        // The first field is locked when the form opens; the fields unlock as the ones before them
        // are filled.
        assertFalse(field(R.id.editText1).isFocusable());
        type(R.id.sponsorid_check, sponsor);
        type(R.id.idname, "Neha Sharma");
        // Email stays locked until a birth date has been picked.
        assertFalse(field(R.id.email).isFocusable());
        // A valid birth date brings no alert.
        assertNull(pickBirthDate(1995, 4, 10));
        type(R.id.email, "neha@mail.example");
        type(R.id.mobile, "9988776655");
        assertNull(enter(R.id.address));
        type(R.id.address, "5 Park Lane");
        type(R.id.city, "Mysuru");
        type(R.id.pincode, "570001");
        type(R.id.pan, "PQRSX1234K");
        assertNull(enter(R.id.username));
        type(R.id.username, "nehasharma95");
        assertNull(enter(R.id.passwd));
        type(R.id.passwd, "Neha@2024");
        assertNull(enter(R.id.confirmpasswd));
        type(R.id.confirmpasswd, "Neha@2024");
        type(R.id.nominee_name, "Ravi Sharma");
        type(R.id.nominee_relation, "Father");
        type(R.id.nominee_age, "58");
        ((Spinner) form.findViewById(R.id.circle)).setSelection(2);
        ((CheckBox) form.findViewById(R.id.reg_checkbox)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.reg_checkbox2)).setChecked(true);
        // The signature matches the name typed above, which the submit check requires.
        type(R.id.reg_signature, "Neha Sharma");
    }

    private Activity submit() throws Exception {
        form.findViewById(R.id.btn_submit).performClick();
        // Returns the preview screen, or null when the sponsor check keeps the form open.
        return AppRunner.next(form, 2000);
    }

    // The fields unlock in turn; an under-age birth date, a taken PAN or login name, a wrong mobile and a
    // signature other than the name are refused; the terms open in their page.
    @Test
    public void signupFormRefusesWhatItChecks() throws Exception {
        // Fills a valid form first, then breaks one field at a time.
        fill("M1003");
        // The last nominee field is focusable, so the whole form has unlocked.
        assertTrue(field(R.id.nominee_age).isFocusable());
        Calendar seventeen = Calendar.getInstance();
        seventeen.add(Calendar.YEAR, -17);
        // The first of January seventeen years before the current year gives an age of 17, below
        // the minimum of 18.
        assertEquals("Your Age should be min 18 yrs", pickBirthDate(seventeen.get(Calendar.YEAR), 0, 1));
        pickBirthDate(1995, 4, 10);
        // A mobile starting with 5 is refused once focus moves on to the address.
        type(R.id.mobile, "5988776655");
        assertEquals("First Character should be 6 to 9 and Minimum Mobile length is 10", enter(R.id.address));
        type(R.id.mobile, "9988776655");
        // The PAN field is focused before the lower-case PAN is typed, so the PAN check runs when
        // the username is focused.
        enter(R.id.pan);
        type(R.id.pan, "abcde1234f");
        assertEquals("PAN not available", enter(R.id.username));
        // After a refused PAN, the username stays locked.
        assertFalse(field(R.id.username).isFocusable());
        type(R.id.pan, "PQRSX1234K");
        assertNull(enter(R.id.username));
        // This login name already belongs to another member in the stub's data.
        type(R.id.username, "KiranDas1030");
        assertEquals("Username not available", enter(R.id.passwd));
        // A refused login name clears the password field.
        assertEquals("", field(R.id.passwd).getText().toString());
        type(R.id.reg_signature, "Neha");
        // With the password now empty, submit reports missing fields before it compares the
        // signature.
        assertEquals("Please fill Required fields", press(R.id.btn_submit));
        type(R.id.username, "nehasharma95");
        type(R.id.passwd, "Neha@2024");
        // Once everything else is filled, the shortened signature is what submit refuses.
        assertEquals("Please see your name entered above and in Signature Box should match", press(R.id.btn_submit));
        form.findViewById(R.id.termswebview).performClick();
        // The terms screen receives its page as a URL extra.
        assertEquals("https://www.shop-portal.example/PrintInvoice/terms.html", shadowOf(form).getNextStartedActivity().getStringExtra("URL"));
        // No sponsor request was sent, so all of these checks run before the sponsor is checked
        // with the service.
        assertEquals(0, calls("CheckSponser").size());
    }

    // The sponsor must be in the member's team; then the details are previewed under the sponsor.
    @Test
    public void sponsorIsCheckedBeforePreview() throws Exception {
        fill("M1030");
        // The sponsor is not in the member's team, so no preview opens and a toast explains why.
        assertNull(submit());
        assertEquals("Member ID is not in your Team", ShadowToast.getTextOfLatestToast());
        type(R.id.sponsorid_check, "M1003");
        Activity preview = submit();
        assertTrue(preview instanceof Regpreview);
        // The preview shows the sponsor's id under each label's " : " prefix. The state shown
        // comes from the circle spinner's position 2.
        assertEquals(" : M1003", ((TextView) preview.findViewById(R.id.uname)).getText().toString());
        // The birth date picked as month 4 shows as 05, because the picker counts months from
        // zero.
        assertEquals(" : 10/05/1995", ((TextView) preview.findViewById(R.id.dateofbir)).getText().toString());
        assertEquals(" : Kerala", ((TextView) preview.findViewById(R.id.statename)).getText().toString());
    }

    // The new member is registered under the sponsor, shown his id, and can sign in.
    @Test
    public void newMemberIsRegisteredAndSignsIn() throws Exception {
        fill("M1003");
        Activity preview = submit();
        // Confirming the preview sends the registration request; the confirmation screen then
        // shows the id the stub assigned.
        preview.findViewById(R.id.submit).performClick();
        Activity confirm = AppRunner.next(preview, 3000);
        assertEquals("Registration Successful. Your Member ID is M1100 and login name nehasharma95.",
                ((TextView) confirm.findViewById(R.id.msg)).getText().toString());
        assertEquals(1, calls("CustomerReg").size());
        // The registration is sent under the sponsor's id, not the id of the member filling in the
        // form.
        assertEquals("M1003", calls("CustomerReg").get(0).get("Uid").getAsString());
        // The new id signs in with the password chosen on the form.
        assertNotNull(signIn("M1100", "Neha@2024"));
        // Confirming the same preview again sends the same PAN, which is now registered, so the
        // service refuses it with a toast.
        preview.findViewById(R.id.submit).performClick();
        AppRunner.idle(1000);
        assertEquals("PAN not available", ShadowToast.getTextOfLatestToast());
    }
}
