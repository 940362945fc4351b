/*
 * Tests the pre-login screen's navigation drawer and login button. The select helper starts a
 * fresh screen for each call and hands the menu item straight to onNavigationItemSelected,
 * skipping a tap on the drawer. It returns the intent that started, which tests either inspect or
 * start with AppRunner to check the page it opens.
 */
package com.norbelor.mylifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;


import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

public class BeforeLoginScreenTest extends AppTest {

    /**
     * Holds the screen started by the latest select, so a test can reach its views and later
     * intents.
     */
    private BeforeLoginScreen home;

    private Intent select(int item) throws Exception {
        home = (BeforeLoginScreen) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), BeforeLoginScreen.class));
        Menu menu = ((NavigationView) home.findViewById(R.id.videoscreen_nav_view)).getMenu();
        // Calling the listener directly gives the same result as tapping the item, but without
        // opening the drawer.
        home.onNavigationItemSelected(menu.findItem(item));
        // Takes, and so consumes, the intent started by the item; this is null if the item started
        // nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    // The drawer holds the 18 pages, the login button and the drawer item open sign-in, back leaves.
    @Test
    public void homeOffersPagesAndLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), select(R.id.nav_login).getComponent().getClassName());
        // Counts every item in the drawer menu, the login item included.
        assertEquals(18, ((NavigationView) home.findViewById(R.id.videoscreen_nav_view)).getMenu().size());
        home.findViewById(R.id.login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    // Each of the 13 information items shows its own page.
    @Test
    public void informationPagesShowTheirOwnText() throws Exception {
        int[] items = {R.id.nav_whatmarketing, R.id.nav_whymarketing, R.id.nav_indiashoppe, R.id.nav_cusinddist,
                R.id.nav_dirselling, R.id.nav_cancellationrefund, R.id.nav_termsofuse, R.id.nav_aboutus,
                R.id.nav_visionmisson, R.id.nav_privacy_policy, R.id.nav_termsandconditions, R.id.nav_disclaimer,
                R.id.nav_website_disclaimer};
        Set<String> pages = new HashSet<>();
        for (int item : items) {
            // Each pass starts a new pre-login screen and its page. All of them stay open until
            // the closing hook after the test.
            Activity page = AppRunner.start(select(item));
            // The page's text is loaded into the WebView as data, so the shadow's last data holds
            // the HTML shown.
            String html = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
            assertTrue(html.contains("<title>"));
            pages.add(html);
        }
        // The set reaches 13 entries only if every item's HTML differs from all the others.
        assertEquals(items.length, pages.size());
    }

    // The legal section opens its web page.
    @Test
    public void legalSectionOpensItsPage() throws Exception {
        // Unlike the information items, this page is loaded by URL, so the last loaded URL is
        // checked instead of data.
        Activity page = AppRunner.start(select(R.id.nav_legalsection));
        assertEquals("https://www.company.example/printInvoice/Legalsection.htm",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
