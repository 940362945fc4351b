/*
 * Part of the stand-in for the app's web service (see WebService): the income and bonus reports, computed
 * from the member's business weeks, monthly bonuses and bonus figures under "income", the rules under
 * "incomeRules", the reward ranks and the e-wallet "ledger" of data.json.
 */
package stubserver;

import static stubserver.WebService.FAILED;
import static stubserver.WebService.SUCCESS;
import static stubserver.WebService.message;
import static stubserver.WebService.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

class IncomeCalls {

    private final WebService service;

    private IncomeCalls(WebService service) {
        this.service = service;
    }

    static void register(WebService service, Map<String, Function<JsonObject, JsonElement>> calls) {
        IncomeCalls income = new IncomeCalls(service);
        calls.put("IncRpt", request -> income.turnover(service.member(text(request, "Uid"))));
        calls.put("WeeklyIncRpt", request -> income.payouts(service.member(text(request, "Uid")), true, false));
        calls.put("MonthlyIncRpt", request -> income.payouts(service.member(text(request, "Uid")), false, false));
        calls.put("WeeklyOnHold", request -> income.payouts(service.member(text(request, "Uid")), true, true));
        calls.put("MonthlyOnHold", request -> income.payouts(service.member(text(request, "Uid")), false, true));
        calls.put("MonthlyBonus", request -> income.monthlyBonus(service.byRegId(text(request, "Regid"))));
        calls.put("RankIncome", request -> income.breakdown(request, "RankIncome"));
        calls.put("OverridingBonus", request -> income.breakdown(request, "OverridingBonus"));
        calls.put("EwalletRpt", income::ewallet);
        calls.put("NTCBonusDetails", income::ntcBonus);
        calls.put("RepurchaseBonus", income::repurchaseBonus);
        calls.put("ChkMyLoyaltyBonus", income::loyaltyBonus);
        calls.put("ChkMyRwdBonus", income::rewardBonus);
        calls.put("RewardRanks", income::rewardRanks);
        calls.put("CheckMyRewards", income::checkMyRewards);
    }

    // ---- helpers ----

    /** The member's income data, or an empty object. */
    private JsonObject income(JsonObject member) {
        JsonObject all = service.data().has("income") ? service.data().getAsJsonObject("income") : new JsonObject();
        return member != null && all.has(text(member, "MemberID")) ? all.getAsJsonObject(text(member, "MemberID")) : new JsonObject();
    }

    private static JsonArray array(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static double number(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsDouble() : 0;
    }

    private double rule(String key) {
        return number(service.data().getAsJsonObject("incomeRules"), key);
    }

    private static String amount(double value) {
        return String.format("%.2f", value);
    }

    private static String bv(double value) {
        return String.format("%.0f", value);
    }

    // ---- turnover and payouts ----

    /** Weekly sales turnover: the carried-forward BV of each organisation is matched, 10% of the match paid. */
    private JsonArray turnover(JsonObject member) {
        JsonArray rows = new JsonArray();
        double cf1 = 0, cf2 = 0;
        for (JsonElement element : array(income(member), "Weeks")) {
            JsonObject week = element.getAsJsonObject();
            double t1 = cf1 + number(week, "CurOrg1") + number(week, "WspOrg1");
            double t2 = cf2 + number(week, "CurOrg2") + number(week, "WspOrg2");
            double matched = Math.min(t1, t2);
            JsonObject row = new JsonObject();
            row.addProperty("WeekNo", text(week, "WeekNo"));
            row.addProperty("WDate", text(week, "WDate"));
            row.addProperty("Bforg1", bv(cf1));
            row.addProperty("Bforg2", bv(cf2));
            for (String key : new String[]{"CurOrg1", "CurOrg2", "WspOrg1", "WspOrg2"}) {
                row.addProperty(key, bv(number(week, key)));
            }
            row.addProperty("TgbvOrg1", bv(t1));
            row.addProperty("TgbvOrg2", bv(t2));
            row.addProperty("MatBv", bv(matched));
            row.addProperty("Stbonus", amount(matched * rule("StbonusPercent") / 100));
            cf1 = t1 - matched;
            cf2 = t2 - matched;
            row.addProperty("Cforg1", bv(cf1));
            row.addProperty("Cforg2", bv(cf2));
            rows.add(row);
        }
        return rows;
    }

    /**
     * Weekly payouts schedule each week's sales turnover bonus, monthly ones each month's total bonus. A gross
     * amount below the minimum payout is held and brought forward; onHold gives what is held now.
     */
    private JsonArray payouts(JsonObject member, boolean weekly, boolean onHold) {
        JsonArray periods = weekly ? turnover(member) : monthlyBonus(member);
        double minimum = rule(weekly ? "MinWeeklyPayout" : "MinMonthlyPayout");
        JsonArray paid = new JsonArray(), held = new JsonArray();
        double brought = 0;
        for (JsonElement element : periods) {
            JsonObject period = element.getAsJsonObject();
            double scheduled = number(period, weekly ? "Stbonus" : "TotalBonus");
            double gross = scheduled + brought;
            String no = text(period, weekly ? "WeekNo" : "MonthNo");
            held = new JsonArray();
            if (gross < minimum) {
                JsonObject row = new JsonObject();
                row.addProperty("Payno", no);
                row.addProperty("Weekdate", text(period, weekly ? "WDate" : "ScheduleDate"));
                row.addProperty("Amt", amount(gross));
                row.addProperty("Remarks", "Below the minimum payout of " + amount(minimum) + ", carried forward");
                held.add(row);
                brought = gross;
                continue;
            }
            double charges = gross * rule("HandlingPercent") / 100, tds = gross * rule("TdsPercent") / 100;
            JsonObject row = new JsonObject();
            row.addProperty("PayNo", (weekly ? "W" : "M") + no);
            row.addProperty("SchAmt", amount(scheduled));
            row.addProperty("BFAmt", amount(brought));
            row.addProperty("GrossAmt", amount(gross));
            row.addProperty("HC", amount(charges));
            row.addProperty("TDS", amount(tds));
            row.addProperty("NetAmt", amount(gross - charges - tds));
            row.addProperty("PayTo", text(member, "Name"));
            paid.add(row);
            brought = 0;
        }
        return onHold ? held : paid;
    }

    // ---- monthly bonus ----

    /** The rank income or overriding bonus rows of a month: each a downline member's BV share. */
    private JsonArray shares(JsonObject month, String kind) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : array(month, kind)) {
            JsonObject share = element.getAsJsonObject();
            JsonObject from = service.member(text(share, "MemberId"));
            JsonObject row = new JsonObject();
            row.addProperty("MemberId", text(share, "MemberId"));
            row.addProperty("Name", from == null ? "" : text(from, "Name"));
            row.addProperty("Desg", from == null ? "" : text(from, "Rank"));
            row.addProperty("Lvl", text(share, "Lvl"));
            row.addProperty("PCent", text(share, "PCent"));
            row.addProperty("Amt", amount(number(share, "BV") * number(share, "PCent") / 100));
            rows.add(row);
        }
        return rows;
    }

    private JsonArray breakdown(JsonObject request, String kind) {
        for (JsonElement month : array(income(service.member(text(request, "Uid"))), "MonthlyBonus")) {
            if (text(month.getAsJsonObject(), "MonthNo").equals(text(request, "MonthNo"))) {
                return shares(month.getAsJsonObject(), kind);
            }
        }
        return new JsonArray();
    }

    private static double sum(JsonArray rows, String key) {
        double total = 0;
        for (JsonElement row : rows) {
            total += number(row.getAsJsonObject(), key);
        }
        return total;
    }

    private JsonArray monthlyBonus(JsonObject member) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : array(income(member), "MonthlyBonus")) {
            JsonObject month = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("MonthNo", text(month, "MonthNo"));
            row.addProperty("ScheduleDate", text(month, "ScheduleDate"));
            row.addProperty("Rank", text(month, "Rank"));
            double total = 0;
            for (String kind : new String[]{"RankIncome", "OverridingBonus"}) {
                double value = sum(shares(month, kind), "Amt");
                row.addProperty(kind, amount(value));
                total += value;
            }
            for (String key : new String[]{"PerformanceBonus", "RoyaltyIncome", "NTCB", "LOYB", "SLOYB"}) {
                row.addProperty(key, amount(number(month, key)));
                total += number(month, key);
            }
            row.addProperty("TotalBonus", amount(total));
            rows.add(row);
        }
        return rows;
    }

    // ---- e-wallet ----

    private JsonElement ewallet(JsonObject request) {
        JsonObject ledger = service.data().has("ledger") ? service.data().getAsJsonObject("ledger") : new JsonObject();
        JsonObject member = service.member(text(request, "Uid"));
        return member != null && ledger.has(text(member, "MemberID")) ? ledger.get(text(member, "MemberID")) : new JsonArray();
    }

    // ---- bonus figures ----

    /** NTC bonus: the repurchase matching BV required this month is a share of last month's matched BV. */
    private JsonElement ntcBonus(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "Uid"));
        JsonObject ntc = income(member).getAsJsonObject("NTC");
        if (ntc == null) {
            JsonObject reply = message("NTC Bonus details not found");
            reply.addProperty("Msg", FAILED);
            return reply;
        }
        String month = String.format("%02d", Integer.parseInt(text(ntc, "PrvMonthNo")));
        double matched = 0;
        for (JsonElement week : turnover(member)) {
            if (text(week.getAsJsonObject(), "WDate").substring(3, 5).equals(month)) {
                matched += number(week.getAsJsonObject(), "MatBv");
            }
        }
        double required = matched * rule("NtcRepurchasePercent") / 100, achieved = number(ntc, "AchRepurMBV");
        JsonObject reply = new JsonObject();
        reply.addProperty("Msg", SUCCESS);
        reply.addProperty("Period", text(ntc, "Period"));
        reply.addProperty("EffectiveRank", text(member, "Rank"));
        reply.addProperty("PrvMonthNo", text(ntc, "PrvMonthNo"));
        reply.addProperty("TotMBV", bv(matched));
        reply.addProperty("ReqRepurchaseMBV", bv(required));
        reply.addProperty("AchRepurMBV", bv(achieved));
        reply.addProperty("BalRepurchaseMBV", bv(Math.max(0, required - achieved)));
        return reply;
    }

    private JsonElement repurchaseBonus(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "Regid"));
        JsonArray details = new JsonArray();
        for (JsonElement element : array(income(member), "Repurchase")) {
            JsonObject month = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("MonthNo", text(month, "MonthNo"));
            row.addProperty("ReqPBV", bv(number(month, "ReqPBV")));
            row.addProperty("AchPBV", bv(number(month, "AchPBV")));
            row.addProperty("BalPBV", bv(Math.max(0, number(month, "ReqPBV") - number(month, "AchPBV"))));
            details.add(row);
        }
        JsonObject bonus = new JsonObject();
        bonus.addProperty("Rank", member == null ? "" : text(member, "Rank"));
        bonus.add("BonusDetails", details);
        JsonArray reply = new JsonArray();
        reply.add(bonus);
        return reply;
    }

    /** Copies the targets and achievements of the keys given, each with what is still required. */
    private static JsonObject targets(JsonObject from, String... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 3) {
            row.addProperty(pairs[i], bv(number(from, pairs[i])));
            row.addProperty(pairs[i + 1], bv(number(from, pairs[i + 1])));
            row.addProperty(pairs[i + 2], bv(Math.max(0, number(from, pairs[i]) - number(from, pairs[i + 1]))));
        }
        return row;
    }

    private JsonElement loyaltyBonus(JsonObject request) {
        JsonObject loyalty = income(service.member(text(request, "Uid"))).getAsJsonObject("Loyalty");
        JsonArray reply = new JsonArray();
        if (loyalty == null) {
            return reply;
        }
        JsonObject row = new JsonObject();
        row.addProperty("Msg", SUCCESS);
        for (String key : new String[]{"BvUpdateDt", "Period", "EffRank3Leg", "EffRank2Leg"}) {
            row.addProperty(key, text(loyalty, key));
        }
        for (String leg : new String[]{"3", "2"}) {
            JsonArray orgs = new JsonArray();
            for (JsonElement org : array(loyalty, "Leg" + leg)) {
                orgs.add(targets(org.getAsJsonObject(), "Target", "Achieved", "Required"));
            }
            row.add("LoyalBonusDataLeg" + leg, orgs);
            JsonArray rank = new JsonArray();
            JsonObject figures = loyalty.getAsJsonObject("Rank" + leg);
            rank.add(leg.equals("3") ? targets(figures, "Target3Leg", "Ach3Leg", "Req3Leg", "Target4Leg", "Ach4Leg", "Req4Leg")
                    : targets(figures, "Target3Leg", "Ach3Leg", "Req3Leg"));
            row.add("LoyaltyBonusRank" + leg + "Data", rank);
        }
        reply.add(row);
        return reply;
    }

    /** The member's GBV per organisation over his business weeks. */
    private double[] gbv(JsonObject member) {
        double[] gbv = new double[2];
        for (JsonElement week : array(income(member), "Weeks")) {
            for (int org = 0; org < 2; org++) {
                gbv[org] += number(week.getAsJsonObject(), "CurOrg" + (org + 1)) + number(week.getAsJsonObject(), "WspOrg" + (org + 1));
            }
        }
        return gbv;
    }

    /** Reward bonus: the GBV each organisation must reach; eligible once both have. */
    private JsonElement rewardBonus(JsonObject request) {
        JsonObject member = service.member(text(request, "Uid"));
        JsonObject bonus = income(member).getAsJsonObject("RewardBonus");
        JsonArray reply = new JsonArray();
        if (bonus == null) {
            return reply;
        }
        double[] gbv = gbv(member);
        JsonArray rows = new JsonArray();
        double balance = 0;
        for (int org = 0; org < array(bonus, "Rows").size(); org++) {
            JsonObject target = array(bonus, "Rows").get(org).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("RowText", text(target, "RowText"));
            row.addProperty("Required", bv(number(target, "Required")));
            row.addProperty("Achieved", bv(gbv[org]));
            row.addProperty("Balance", bv(Math.max(0, number(target, "Required") - gbv[org])));
            balance += Math.max(0, number(target, "Required") - gbv[org]);
            rows.add(row);
        }
        JsonObject row = new JsonObject();
        row.addProperty("Period", text(bonus, "Period"));
        row.addProperty("BvUpdateDt", text(bonus, "BvUpdateDt"));
        row.addProperty("EffRank", text(bonus, "EffRank"));
        row.addProperty("NotEligible", balance == 0 ? "Eligible" : "Not Eligible: " + bv(balance) + " GBV still required");
        row.add("ReRewardRpt", rows);
        reply.add(row);
        return reply;
    }

    // ---- rewards ----

    private JsonObject rewardRank(String key, String value) {
        for (JsonElement rank : service.list("rewardRanks")) {
            if (text(rank.getAsJsonObject(), key).equals(value)) {
                return rank.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member's rank and the reward ranks above it. */
    private JsonElement rewardRanks(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "Uid"));
        JsonArray reply = new JsonArray();
        if (member == null) {
            return reply;
        }
        JsonObject current = rewardRank("Desg", text(member, "Rank"));
        JsonArray targets = new JsonArray();
        for (JsonElement rank : service.list("rewardRanks")) {
            if (current == null || number(rank.getAsJsonObject(), "DesgNo") > number(current, "DesgNo")) {
                JsonObject target = new JsonObject();
                target.addProperty("Desg", text(rank.getAsJsonObject(), "Desg"));
                target.addProperty("DesgNo", text(rank.getAsJsonObject(), "DesgNo"));
                targets.add(target);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("Rank", text(member, "Rank"));
        row.add("TargetRanks", targets);
        reply.add(row);
        return reply;
    }

    /** Whether both organisations have reached the GBV of the target rank, and what its reward is. */
    private JsonElement checkMyRewards(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "Regid"));
        JsonObject rank = rewardRank("DesgNo", text(request, "DesgNo"));
        if (member == null || rank == null) {
            JsonObject reply = message("Invalid Rank");
            reply.addProperty("Msg", FAILED);
            return reply;
        }
        double[] gbv = gbv(member);
        double target = number(rank, "GBV");
        String name = text(rank, "Desg") + " (" + text(rank, "Reward") + ")";
        JsonObject reply = message(Math.min(gbv[0], gbv[1]) >= target ? "Congratulations! You have achieved the " + name + " reward"
                : "For the " + name + " reward each organisation needs " + bv(target) + " GBV: Org 1 has " + bv(gbv[0])
                + ", Org 2 has " + bv(gbv[1]));
        reply.addProperty("Msg", SUCCESS);
        return reply;
    }
}
