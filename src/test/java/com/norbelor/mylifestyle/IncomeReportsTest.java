package com.norbelor.mylifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The income and bonus reports of the hub, against the member's figures in the local web service. */
public class IncomeReportsTest extends AppTest {

    /** Signs Asha in and opens the drawer entry's screen. */
    private static Activity open(String label) throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        choose(hub, label);
        return AppRunner.next(hub, 3000);
    }

    /** Taps the view and returns the screen it opens. */
    private static Activity tap(Activity screen, View view) throws Exception {
        view.performClick();
        return AppRunner.next(screen, 3000);
    }

    /** Waits for the toast that the action shows. */
    private static String toast(Runnable action) {
        ShadowToast.reset();
        action.run();
        for (int i = 0; i < 30 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppRunner.idle(100);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** A row of the screen's list (ListView or RecyclerView) as its adapter builds it. */
    @SuppressWarnings("unchecked")
    private static View row(Activity screen, int list, int row) {
        View view = screen.findViewById(list);
        if (view instanceof ListView) {
            return ((ListView) view).getAdapter().getView(row, null, (ListView) view);
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = ((RecyclerView) view).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) view, 0);
        adapter.bindViewHolder(holder, row);
        return holder.itemView;
    }

    private static int rows(Activity screen, int list) {
        View view = screen.findViewById(list);
        return view instanceof ListView ? ((ListView) view).getAdapter().getCount() : ((RecyclerView) view).getAdapter().getItemCount();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text a view shows, without the ": " the screens put before values. */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString().replaceFirst("^\\s*:\\s*", "");
    }

    // The income menu's sales turnover: each week matches the BV carried forward plus the new BV.
    @Test
    public void salesTurnoverCarriesUnmatchedBvForward() throws Exception {
        Activity menu = open("Income");
        Activity sales = tap(menu, menu.findViewById(R.id.salesturnover));
        assertEquals("M1001", calls("IncRpt").get(0).get("Uid").getAsString());
        assertEquals(3, rows(sales, R.id.list));
        View week = row(sales, R.id.list, 1);
        assertEquals("1700", text(week, R.id.Bforg1));
        assertEquals("4700", text(week, R.id.MatBv));
        assertEquals("470.00", text(week, R.id.Stbonus));
    }

    // A weekly bonus below the minimum payout is brought forward to the next payout.
    @Test
    public void weeklyPayoutBringsHeldBonusForward() throws Exception {
        Activity menu = open("Income");
        View payout = row(tap(menu, menu.findViewById(R.id.weekly)), R.id.list, 0);
        assertEquals("W42", text(payout, R.id.PayNo));
        assertEquals("450.00", text(payout, R.id.BFAmt));
        assertEquals("828.00", text(payout, R.id.NetAmt));
        assertEquals("Asha Rao", text(payout, R.id.PayTo));
    }

    // The monthly payout of the month's total bonus, less handling charges and TDS.
    @Test
    public void monthlyPayoutOfTheTotalBonus() throws Exception {
        Activity menu = open("Income");
        Activity monthly = tap(menu, menu.findViewById(R.id.monthly));
        assertEquals(1, rows(monthly, R.id.list));
        assertEquals("1120.00", text(row(monthly, R.id.list, 0), R.id.GrossAmt));
        assertEquals("1008.00", text(row(monthly, R.id.list, 0), R.id.NetAmt));
    }

    // What is on hold now, by week and by month.
    @Test
    public void onHoldAmountsByWeekAndMonth() throws Exception {
        Activity menu = open("Income");
        View week = row(tap(menu, menu.findViewById(R.id.weeklyonhold)), R.id.weekmonthonhold_list, 0);
        assertEquals("Week No", text(week, R.id.weekmonth_text));
        assertEquals("43", text(week, R.id.weekmonthonhold_weekno));
        assertEquals("260.00", text(week, R.id.weekmonthonhold_amount));
        View month = row(tap(menu, menu.findViewById(R.id.monthlyonhold)), R.id.weekmonthonhold_list, 0);
        assertEquals("Month No", text(month, R.id.weekmonth_text));
        assertEquals("150.00", text(month, R.id.weekmonthonhold_amount));
    }

    // The monthly bonus and a month's rank income by downline member; a month without overriding bonus.
    @Test
    public void monthlyBonusAndItsBreakdown() throws Exception {
        Activity menu = open("Income");
        Activity bonus = tap(menu, menu.findViewById(R.id.monthlybonus));
        assertEquals("2001", calls("MonthlyBonus").get(0).get("Regid").getAsString());
        View october = row(bonus, R.id.monthlybonus_rptlist, 0);
        assertEquals("500.00", text(october, R.id.monthbonus_rankincome));
        assertEquals("1120.00", text(october, R.id.monthbonus_totalbonus));
        Activity shares = tap(bonus, october.findViewById(R.id.monthbonus_rankincome));
        assertEquals("Month : 10", ((TextView) shares.findViewById(R.id.monthno)).getText().toString());
        assertEquals(2, rows(shares, R.id.rankincome_rptlist));
        assertEquals("Ravi Kumar", text(row(shares, R.id.rankincome_rptlist, 0), R.id.rankinc_name));
        assertEquals("300.00", text(row(shares, R.id.rankincome_rptlist, 0), R.id.rankinc_amount));
        View november = row(bonus, R.id.monthlybonus_rptlist, 1);
        assertEquals("No Records Found", toast(() -> november.findViewById(R.id.monthbonus_overridingbonus).performClick()));
    }

    // The e-wallet report lists the member's ledger, including what is debited later.
    @Test
    public void ewalletListsTheLedger() throws Exception {
        JsonObject debit = server.data().getAsJsonObject("ledger").getAsJsonArray("M1001").get(2).getAsJsonObject().deepCopy();
        debit.addProperty("Debit", "1500.00");
        server.data().getAsJsonObject("ledger").getAsJsonArray("M1001").add(debit);
        Activity wallet = open("EWallet");
        assertEquals(4, rows(wallet, R.id.list));
        assertEquals("15000.00/-", text(row(wallet, R.id.list, 0), R.id.Credit));
        assertEquals("1500.00/-", text(row(wallet, R.id.list, 3), R.id.Debit));
    }

    // The NTC bonus: repurchase BV required is 25% of last month's matched BV; the note is red.
    @Test
    public void ntcBonusRequiresAShareOfMatchedBv() throws Exception {
        Activity ntc = open("Check My NTC Bonus");
        assertEquals("2001", calls("NTCBonusDetails").get(0).get("Uid").getAsString());
        assertEquals("11800", text(ntc, R.id.matchedgbv_value));
        assertEquals("2950", text(ntc, R.id.repurchase_matching_value));
        assertEquals("2350", text(ntc, R.id.balance));
        Spanned note = (Spanned) ((TextView) ntc.findViewById(R.id.ntcbonus_textview)).getText();
        ForegroundColorSpan[] colours = note.getSpans(0, note.length(), ForegroundColorSpan.class);
        assertEquals(Color.RED, colours[colours.length - 1].getForegroundColor());
    }

    // The repurchase bonus: PBV required, achieved and still due per month.
    @Test
    public void repurchaseBonusByMonth() throws Exception {
        Activity repurchase = open("Repurchase Bonus");
        assertEquals("Silver", text(repurchase, R.id.repurbonus_rank));
        assertEquals(2, rows(repurchase, R.id.repurchasebonus_list));
        assertEquals("40", text(row(repurchase, R.id.repurchasebonus_list, 1), R.id.repur_balancepbv));
    }

    // The loyalty bonus targets of both legs.
    @Test
    public void loyaltyBonusTargets() throws Exception {
        Activity loyalty = open("Loyalty Bonus");
        assertEquals(View.VISIBLE, loyalty.findViewById(R.id.mainlayout).getVisibility());
        assertEquals("900", text(loyalty, R.id.loyalty_org2_required1));
        assertEquals("800", text(loyalty, R.id.loyalty_3rdbranch_1_required));
    }

    // The reward bonus: GBV still required per organisation.
    @Test
    public void rewardBonusBalance() throws Exception {
        Activity reward = open("Reward Bonus");
        assertEquals("Not Eligible: 200 GBV still required", text(reward, R.id.rewardbonus_gbvtext));
        // Row 0 shows just the bound texts: no "User ID" over the organisation, no "Required" beside "Required : …".
        assertEquals(Arrays.asList(":Org 1 GBV", ":Required  :  12000", ":Achieved  :  11800", ":Balance  :  200"),
                texts(row(reward, R.id.list_rewardbonus, 0)));
    }

    // The ranks above the member's; the reply for the chosen one is shown.
    @Test
    public void checkMyRewardsShowsTheReply() throws Exception {
        Activity rewards = open("Check My Rewards");
        Spinner ranks = rewards.findViewById(R.id.myreward_targetrank);
        assertEquals(4, ranks.getCount());
        View submit = rewards.findViewById(R.id.myreward_submit);
        assertEquals("Please Select the Rank", toast(submit::performClick));
        ranks.setSelection(1);
        AppRunner.idle(0);
        assertEquals("Congratulations! You have achieved the Gold (Smart phone) reward", toast(submit::performClick));
        ranks.setSelection(2);
        AppRunner.idle(0);
        assertEquals("For the Ruby (Laptop) reward each organisation needs 25000 GBV: Org 1 has 11800, Org 2 has 12000",
                toast(submit::performClick));
        assertEquals("5", calls("CheckMyRewards").get(1).get("DesgNo").getAsString());
    }

    // The empty branches: a member without income figures is told so, and the NTC entry opens nothing.
    @Test
    public void emptyReportsSayNoRecords() throws Exception {
        server.data().getAsJsonObject("ledger").add("M1003", new JsonArray());
        MainActivity hub = signIn("M1003", "Meena@789");
        for (String label : new String[]{"EWallet", "Loyalty Bonus", "Reward Bonus"}) {
            assertEquals(label, "No Records Found", toast(() -> choose(hub, label)));
        }
        choose(hub, "Check My NTC Bonus");
        assertNull(AppRunner.next(hub, 1000));
        assertEquals(1, calls("NTCBonusDetails").size());
        choose(hub, "Income");
        Activity menu = AppRunner.next(hub, 3000);
        int[] buttons = {R.id.salesturnover, R.id.weekly, R.id.monthly, R.id.monthlybonus, R.id.weeklyonhold, R.id.monthlyonhold};
        String[] notices = {"No Records Found", "No Records Found", "No Records Found", "No Records Found",
                "Weekly On Hold information doesn't exist", "Monthly On Hold information doesn't exist"};
        for (int i = 0; i < buttons.length; i++) {
            View button = menu.findViewById(buttons[i]);
            assertEquals(notices[i], toast(button::performClick));
        }
    }
}
