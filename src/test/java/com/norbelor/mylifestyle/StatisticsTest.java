package com.norbelor.mylifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// Figures follow data.json: all-time GBV of M1001's ORG 1 (M1002's leg) is 738, of ORG 2 (M1003's) 280.
public class StatisticsTest extends AppTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks the drawer entry and returns the screen it opens (null if none). */
    private static Activity open(MainActivity hub, String label) throws Exception {
        choose(hub, label);
        return AppRunner.next(hub, 2000);
    }

    /** Taps the view and returns the screen it opens (null if none). */
    private static Activity tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return AppRunner.next(screen, 2000);
    }

    /** Chooses the entry and returns the toast it shows. */
    private static String refused(MainActivity hub, String label) {
        ShadowToast.reset();
        choose(hub, label);
        AppRunner.idle(1000);
        assertNull(shadowOf(hub).getNextStartedActivity());
        return ShadowToast.getTextOfLatestToast();
    }

    private static JsonObject member(String id) {
        for (JsonElement m : server.data().getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("MemberID").getAsString().equals(id)) {
                return m.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private static int rows(Activity screen, int list) {
        return ((ListView) screen.findViewById(list)).getAdapter().getCount();
    }

    // The group summary from the home dashboard; the Dashboard screen shows the home content; the group summary counts today's ORG 1 order
    // (M1005's); the contest banner opens the reply's contest picture.
    @Test
    public void dashboardGroupSummaryAndContest() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        assertEquals("40", text(tap(hub, R.id.mygroup_buss_summ), R.id.gbv_org3_week));
        Activity dashboard = open(hub, "Dashboard");
        AppRunner.idle(1000);
        assertEquals(" : 12", text(dashboard, R.id.dash_team));
        assertEquals("1500.00", text(dashboard, R.id.ordvalue_today));
        Activity summary = tap(dashboard, R.id.mygroup_buss_summ);
        assertEquals("1", text(summary, R.id.nooford_org3_week));
        assertEquals("500.00", text(summary, R.id.ordvalue_org3_week));
        assertEquals("40", text(summary, R.id.gbv_org3_week));
        assertEquals("0", text(summary, R.id.nooford_org4_week));
        Activity contest = tap(dashboard, R.id.clickhereforrepurchasbonus);
        assertTrue(contest.getIntent().getStringExtra("Contest").endsWith("/images/contest1.png"));
    }

    // My Statistics of M1002; a password the service no longer takes gives "Invalid Details".
    @Test
    public void myStatistics() throws Exception {
        MainActivity hub = signIn("M1002", "Ravi@456");
        Activity stats = open(hub, "My Statistics");
        assertEquals(" : asha1001", text(stats, R.id.dash_sponsor));
        assertEquals(" : 6", text(stats, R.id.dash_team));
        assertEquals("1", text(stats, R.id.dash_consorderstoday));
        assertEquals("500.00", text(stats, R.id.dash_consvaluetoday));
        assertTrue(tap(stats, R.id.thailand_button).getIntent().getStringExtra("Contest").endsWith("/thailand.jpg"));
        member("M1002").addProperty("Password", "Other@1");
        assertEquals("Invalid Details", refused(hub, "My Statistics"));
    }

    // This week's own PBV; the BV to date of self and both orgs; none for a member without any.
    @Test
    public void businessStatisticsAndBvDetails() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        Activity weeks = open(hub, "My Business Statistics");
        assertEquals("120", text(weeks, R.id.currweek_pbv));
        assertTrue(text(weeks, R.id.currweek_bussstats).matches("Current Week \\d+"));
        Activity bv = open(hub, "BV Details");
        assertEquals(" :  430", text(bv, R.id.bvdetails_pbv));
        assertEquals(" :  738", text(bv, R.id.bvdetails_org1));
        assertEquals(" :  280", text(bv, R.id.bvdetails_org2));
        assertEquals("No Records Found", refused(signIn("M1009", "Divya@009"), "BV Details"));
    }

    private static Activity checkSponsor(MainActivity hub, String id) throws Exception {
        Activity check = open(hub, "Statistics");
        ((EditText) check.findViewById(R.id.checksponsor_userid)).setText(id);
        return tap(check, R.id.checksponsor_submit);
    }

    // M1001 looks at M1002 (profile, STB weeks, bonus months, repurchase status); M1009 has no STB
    // or bonus rows; M1002 may not look at M1003, outside his team.
    @Test
    public void downlineStatistics() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        Activity menu = checkSponsor(hub, "M1002");
        Activity profile = tap(menu, R.id.profiledata);
        assertEquals(": Ravi Kumar", text(profile, R.id.profiledata_name));
        assertEquals(": 272", text(profile, R.id.profiledata_Org1Gbv));
        assertEquals(": 216", text(profile, R.id.profiledata_Org2Gbv));
        assertLabelledOnce(tap(menu, R.id.stbreport), R.id.stb_list);
        assertLabelledOnce(tap(menu, R.id.bonussummaryreport), R.id.bonus_list);
        assertNotNull(tap(menu, R.id.monthlyrepurchasestatus));

        Activity leaf = checkSponsor(hub, "M1009");
        for (int button : new int[]{R.id.stbreport, R.id.bonussummaryreport}) {
            assertNull(tap(leaf, button));
            assertEquals("No Records Found", ShadowToast.getTextOfLatestToast());
        }
        assertNull(checkSponsor(signIn("M1002", "Ravi@456"), "M1003"));
        assertEquals("Member ID is not in your Team", ShadowToast.getTextOfLatestToast());
    }

    /** The list has rows; row 0 shows each value once with its label ("Weeks  :  …"), no bare label beside it. */
    private static void assertLabelledOnce(Activity screen, int list) {
        ListView view = screen.findViewById(list);
        assertTrue(rows(screen, list) > 0);
        for (String text : texts(view.getAdapter().getView(0, null, view))) {
            assertTrue(text, text.matches("[^:]+  :  .*"));
        }
    }

    /** Taps row 0 of the list as a user would. */
    private static Activity tapRow(Activity screen, int list) throws Exception {
        ListView view = screen.findViewById(list);
        view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
        return AppRunner.next(screen, 2000);
    }

    // ORG 1 / ORG 2 of M1001; tapping M1002 shows his own tree; a member without entries gets the notice.
    @Test
    public void treeView() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        Activity tree = open(hub, "Tree View");
        assertEquals("ORG 1 (1)", text(tree, R.id.org1cnt));
        assertEquals("ORG 2 (1)", text(tree, R.id.org2cnt));
        Activity ravi = tapRow(tree, R.id.lstLeft);
        assertTrue(text(ravi, R.id.heading).endsWith("M1002"));
        assertEquals(1, rows(ravi, R.id.lstRight));
        assertEquals("No Records Found", refused(signIn("M1009", "Divya@009"), "Tree View"));
    }

    private static View node(Activity tree, int column) {
        return ((ViewGroup) ((ViewGroup) tree.findViewById(column)).getChildAt(0)).getChildAt(0);
    }

    // Drill down M1001 → M1002 → M1005; M1005 bought today (green), M1010 is on hold (grey, "Hold").
    @Test
    public void graphicalView() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        Activity tree = open(hub, "Graphical View");
        node(tree, R.id.secondow_layout).performClick();
        Activity ravi = AppRunner.next(tree, 2000);
        View lata = node(ravi, R.id.third_layout);
        assertEquals(R.drawable.greenimage, shadowOf(lata.getBackground()).getCreatedFromResId());
        lata.performClick();
        Activity lataTree = AppRunner.next(ravi, 2000);
        View suresh = node(lataTree, R.id.secondow_layout);
        assertEquals(R.drawable.graycolour, shadowOf(suresh.getBackground()).getCreatedFromResId());
        suresh.performLongClick();
        assertEquals(" : Hold", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_status)).getText().toString());
    }

    // M1001 (Silver) checked against Gold: one of three legs reached, both orgs listed; a member
    // without a team gets the service's Status.
    @Test
    public void performanceCheck() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        Activity check = open(hub, "Performance Check");
        assertEquals(" : Gold", text(check, R.id.EffRank));
        assertEquals(" : 2", text(check, R.id.ReqLegs));
        assertEquals(" : 120", text(check, R.id.ReqGBV));
        assertEquals(2, rows(tap(check, R.id.list_detail1), R.id.listdetails));
        assertEquals(2, rows(tap(check, R.id.list_detail_orgs), R.id.listdetails_orgs));
        assertEquals("No team business to check", refused(signIn("M1009", "Divya@009"), "Performance Check"));
    }

    // The ranks above Silver; the Gold report lists both legs; errors: no legs, top rank.
    @Test
    public void myGoal() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        Activity goal = open(hub, "Check My Goal");
        Spinner ranks = goal.findViewById(R.id.mygoal_targetrank);
        assertEquals(4, ranks.getCount());
        ranks.setSelection(1);
        AppRunner.idle(0);
        Activity report = tap(goal, R.id.mygoal_submit);
        ListView legs = report.findViewById(R.id.mygoarpt_list);
        assertEquals(2, legs.getAdapter().getCount());
        View row = legs.getAdapter().getView(1, null, legs);
        assertEquals("Achieved GBV :  280", ((TextView) row.findViewById(R.id.mygoalrep_achievedgbv)).getText().toString());
        assertEquals(": 120", text(report, R.id.mygoal_requiredrank));

        Activity leaf = open(signIn("M1009", "Divya@009"), "Check My Goal");
        ((Spinner) leaf.findViewById(R.id.mygoal_targetrank)).setSelection(1);
        AppRunner.idle(0);
        assertNull(tap(leaf, R.id.mygoal_submit));
        assertEquals("No legs found under your ID", ShadowToast.getTextOfLatestToast());
        member("M1001").addProperty("Rank", "Diamond");
        assertEquals("You hold the highest rank", refused(hub, "Check My Goal"));
    }

    // Last 30 / 35 days' GBV of ORG 1 (618) and ORG 2 (280) against the targets; a stale
    // password is refused.
    @Test
    public void contestAndThailandGbv() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        Activity contest = open(hub, "Check my CONTEST GBV");
        assertEquals("TEAM COORDINATOR", text(contest, R.id.org1_rank1));
        assertEquals("618", text(contest, R.id.org1_achevd1_notach));
        for (int table : new int[]{R.id.first_table, R.id.second_table}) {
            assertTrue(contest.findViewById(table).getParent() instanceof HorizontalScrollView); // wider than 320dp
        }
        Activity thai = open(hub, "Check my Thailand Contest GBV");
        assertEquals(": Active", text(thai, R.id.thai_status));
        assertEquals("618", text(thai, R.id.org1_g35_achievedbv));
        assertEquals("20", text(thai, R.id.org2_g35_requiredbv));
        assertEquals("738", text(thai, R.id.org1_g75_achievedbv));
        member("M1001").addProperty("Password", "Other@1");
        assertEquals("Invalid UserID or Password", refused(hub, "Check my CONTEST GBV"));
    }

    // M1001 has both orgs: seven months, the last one's details; M1009 is not eligible.
    @Test
    public void bakuContest() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        Activity baku = open(hub, "Check my BAKU Contest GBV");
        assertEquals(": Silver", text(baku, R.id.baku_rank));
        Activity month = tap(baku, R.id.month7);
        assertEquals(text(baku, R.id.month7), text(month, R.id.month_textview));
        assertEquals("738", text(month, R.id.org1_g75_achievedbv_baku));
        assertEquals("Status : In Progress", text(month, R.id.baku_status));
        assertEquals("Not Eligible for the Contest", refused(signIn("M1009", "Divya@009"), "Check my BAKU Contest GBV"));
    }
}
