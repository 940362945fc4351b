/*
 * Tests for the hub screen. Each test signs a member in through the shared test base, then drives
 * the drawer, the action bar, the options menu or the back key. It checks the results against the
 * service's recorded "calls" array, the toasts and dialogs shown, and the session. outcome()
 * classifies one drawer tap, confirm() accepts the latest dialog, and badge() reads what the bell
 * draws. Server data and toasts carry over between steps within a test, so counts are taken before
 * each action and compared after it.
 */
package com.norbelor.mylifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.norbelor.mylifestyle.Firebase.NotificationRpt;
import com.norbelor.mylifestyle.Firebase.SavedNotifications;
import com.norbelor.mylifestyle.chat.adapters.Child;
import com.norbelor.mylifestyle.chat.adapters.Group;
import com.norbelor.mylifestyle.utils.SessionManager;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivityTest extends AppTest {

    /**
     * Compared in order with the adapter's group names, and indexOf on this list gives the drawer
     * positions of "Chat" and "Logout".
     */
    private static final List<String> GROUPS = Arrays.asList("Dashboard", "Change Password", "My Statistics",
            "My Business Statistics", "Notifications", "Statistics", "Reports", "New Signup", "Tools",
            "Income Calculator", "Chat", "Meeting Venue", "Logout");
    /**
     * Checked only by size and containsAll, so the order of children across groups does not
     * matter.
     */
    private static final List<String> CHILDREN = Arrays.asList("EWallet", "NEFT Details", "PAN Details",
            "Update GST No", "KYC Process", "PAN Details Downline", "GST Details Downline", "NEFT Details Downline",
            "Check My NTC Bonus", "KYC For Downline", "Orders", "Start Shopping", "My Orders", "My Downline Orders",
            "Income", "Tree View", "Graphical View", "Check my CONTEST GBV", "Check my Thailand Contest GBV",
            "Check my BAKU Contest GBV", "Reward Bonus", "BV Details", "Performance Check", "Check My Goal",
            "Check My Rewards", "Repurchase Bonus", "Loyalty Bonus", "Contact Us", "Settings", "Help Us");
    /**
     * Expanding these groups must produce no outcome at all (null) and leave the group expanded.
     */
    private static final List<String> EXPAND_ONLY = Arrays.asList("Reports", "Tools", "Income Calculator");

    /** What a drawer entry did: the activity it opened, the call it made, the toast or dialog it showed. */
    private static String outcome(MainActivity hub, int callsBefore) {
        // The checks run in a fixed order: a started activity, then a new service call, then a
        // showing dialog, then a toast. Robolectric pops the next started intent, so a later entry
        // does not see it again.
        Intent started = shadowOf(hub).getNextStartedActivity();
        if (started != null) {
            // An intent without a component, such as an implicit one, is reported by its action
            // instead.
            return started.getComponent() != null ? started.getComponent().getShortClassName() : started.getAction();
        }
        int calls = server.data().getAsJsonArray("calls").size();
        if (calls > callsBefore) {
            // callsBefore is the array size before the tap, so it indexes the first new call. For
            // example, a size of 5 before and 6 after returns element 5's Name.
            return server.data().getAsJsonArray("calls").get(callsBefore).getAsJsonObject().get("Name").getAsString();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            // The dialog is dismissed so that the next entry's check does not see it still
            // showing.
            dialog.dismiss();
            return "dialog";
        }
        return ShadowToast.getTextOfLatestToast();
    }

    // The header shows the member; the action bar's icon toggles the drawer; every group and child label of the drawer is there, and each one
    // reaches its code (an activity, a call, a toast or a dialog); the three parent groups only expand.
    @Test
    public void drawerEntriesReachTheirCode() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        assertTrue(((TextView) hub.findViewById(R.id.header_uniquedid)).getText().toString().contains("M1001"));
        assertTrue(((TextView) hub.findViewById(R.id.header_name)).getText().toString().contains("Asha Rao"));
        assertNotNull(hub.findViewById(R.id.circleView_nav_main));

        // the action bar shows the menu icon, with its word; tapping the icon opens the drawer, tapping again closes it
        assertTrue((hub.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_HOME) != 0);
        // assertShowsWord comes from the test base.
        assertShowsWord(R.drawable.menu_laticon);
        DrawerLayout drawerLayout = hub.findViewById(R.id.drawer_layout);
        View homeIcon = hub.getWindow().getDecorView().findViewById(android.R.id.home);
        assertTrue(homeIcon.isShown());
        // The home image itself may not take clicks, so the loop climbs to its first clickable
        // ancestor.
        while (!homeIcon.isClickable()) {
            homeIcon = (View) homeIcon.getParent();
        }
        homeIcon.performClick();
        // Frames run so that the drawer's slide finishes before its state is read.
        AppRunner.frames(hub, 1000);
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        homeIcon.performClick();
        AppRunner.frames(hub, 1000);
        assertTrue(!drawerLayout.isDrawerOpen(GravityCompat.START));

        ExpandableListView drawer = hub.findViewById(R.id.list_slidermenu);
        List<String> groups = new ArrayList<>();
        List<String> children = new ArrayList<>();
        for (int g = 0; g < drawer.getExpandableListAdapter().getGroupCount(); g++) {
            Group group = (Group) drawer.getExpandableListAdapter().getGroup(g);
            groups.add(group.getName());
            // The call count and toasts are reset before expanding, so outcome reflects only this
            // group.
            int callsBefore = server.data().getAsJsonArray("calls").size();
            ShadowToast.reset();
            drawer.expandGroup(g);
            AppRunner.idle(300);
            String outcome = outcome(hub, callsBefore);
            if (EXPAND_ONLY.contains(group.getName())) {
                assertEquals(group.getName(), null, outcome);
                assertTrue(drawer.isGroupExpanded(g));
            } else {
                assertNotNull(group.getName(), outcome);
            }
            for (int c = 0; c < group.getItems().size(); c++) {
                String child = ((Child) group.getItems().get(c)).getName();
                children.add(child);
                // Expanding again before each child keeps the child rows in the list;
                // getFlatListPosition maps children of expanded groups only.
                drawer.expandGroup(g);
                callsBefore = server.data().getAsJsonArray("calls").size();
                // The flat index counts every visible group and child row above this child.
                int flat = drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                drawer.performItemClick(null, flat, 0);
                AppRunner.idle(300);
                assertNotNull(child, outcome(hub, callsBefore));
            }
        }
        assertEquals(GROUPS, groups);
        assertEquals(CHILDREN.size(), children.size());
        assertTrue(children.containsAll(CHILDREN));
        // Expanding "Chat" itself shows a toast rather than opening anything.
        drawer.expandGroup(GROUPS.indexOf("Chat"));
        assertEquals("Coming Soon......", ShadowToast.getTextOfLatestToast());
    }

    static void confirm() {
        // Idling first lets the dialog show before its positive button is found.
        AppRunner.idle(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The extra idle gives any request started by the confirmation time to get its reply.
        AppRunner.idle(1000);
    }

    // The menu item, the back key (two confirmations) and the drawer group all sign out: SignOut is sent
    // and the session forgets the member.
    @Test
    public void everyLogoutSignsOut() throws Exception {
        for (int way = 0; way < 3; way++) {
            MainActivity hub = signIn("M1001", "Asha@123");
            if (way == 0) {
                // The first way uses the menu item, the second the back key, and the third expands
                // the drawer's "Logout" group.
                shadowOf(hub).getOptionsMenu().performIdentifierAction(R.id.logout, 0);
            } else if (way == 1) {
                hub.onBackPressed();
                // The back key needs a confirmation here, before the shared confirm below.
                confirm();
            } else {
                ((ExpandableListView) hub.findViewById(R.id.list_slidermenu)).expandGroup(GROUPS.indexOf("Logout"));
            }
            confirm();
            // SignOut calls accumulate across the three ways, so the expected count is way + 1,
            // and the newest call sits at index way.
            assertEquals(way + 1, calls("SignOut").size());
            assertEquals("M1001", calls("SignOut").get(way).get("Memberid").getAsString());
            // A signed-out session reports an empty user id.
            assertEquals("", new SessionManager(hub).getUserId());
            assertTrue(hub.isFinishing());
        }
    }

    /** The text the bell's badge draws. */
    static String badge(MainActivity hub) {
        Menu menu = shadowOf(hub).getOptionsMenu();
        LayerDrawable bell = (LayerDrawable) menu.findItem(R.id.mi_notici).getIcon();
        StringBuilder drawn = new StringBuilder();
        // The count layer is drawn onto a canvas that only records drawText. A layer that draws no
        // text yields "".
        bell.findDrawableByLayerId(R.id.ic_notif_count).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        });
        return drawn.toString();
    }

    // The bell counts the member's saved notifications, draws nothing at 0 and "99+" above 99.
    @Test
    public void bellCountsSavedNotifications() throws Exception {
        // With no saved notifications, the bell draws no count.
        assertEquals("", badge(signIn("M1001", "Asha@123")));
        assertShowsWord(R.drawable.ic_notif_bell);
        // A fresh sign-in builds a new hub, which reads the saved count again.
        SavedNotifications saved = new SavedNotifications(signIn("M1001", "Asha@123"));
        for (int i = 0; i < 100; i++) {
            NotificationRpt rpt = new NotificationRpt();
            rpt.setTitle("Offer " + i);
            rpt.setBody("New offer");
            saved.addNotification(rpt);
            if (i == 1) {
                // At i == 1, two notifications are saved, so the badge shows "2".
                assertEquals("2", badge(signIn("M1001", "Asha@123")));
            }
        }
        // After the loop, 100 are saved, which is above 99, so the badge shows "99+".
        assertEquals("99+", badge(signIn("M1001", "Asha@123")));
    }
}
