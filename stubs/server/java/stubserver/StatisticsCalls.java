/*
 * Part of the stand-in for the app's web service (see WebService): dashboards, statistics, team reports and
 * contests. Every figure is summed from the members' orders (PBV = business volume)
 * over the sponsor tree: ORG 1 is everyone under a member's direct "Left" entries, ORG 2 under his "Right"
 * ones. Ranks, contest periods and targets, and bonus percentages come from data.json (statisticsRanks,
 * statisticsContests).
 */
package stubserver;

import static stubserver.WebService.FAILED;
import static stubserver.WebService.SUCCESS;
import static stubserver.WebService.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class StatisticsCalls {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final LocalDate EVER = LocalDate.of(1900, 1, 1);

    private final WebService service;

    private StatisticsCalls(WebService service) {
        this.service = service;
    }

    static void register(WebService service, Map<String, Function<JsonObject, JsonElement>> calls) {
        StatisticsCalls stats = new StatisticsCalls(service);
        calls.put("MyGroupSummary", stats::groupSummary);
        calls.put("MemberDashboard", stats::memberDashboard);
        calls.put("MyBusinessStatistics", stats::businessStatistics);
        calls.put("BVDetails", stats::bvDetails);
        calls.put("DwnProfileDetails", stats::profile);
        calls.put("StbReportDetails", stats::stbReport);
        calls.put("BonusSummaryDetails", stats::bonusSummary);
        calls.put("MonthlyRepurStatus", stats::repurchaseStatus);
        calls.put("TreeViewByMemberID", stats::treeView);
        calls.put("PerchkRpt", stats::performance);
        calls.put("MyGoalData", stats::goalData);
        calls.put("MygoalRpt", stats::goalReport);
        calls.put("CheckMyContestGBV", stats::contestGbv);
        calls.put("CheckMyThailandContestGBV", stats::thailand);
        calls.put("CheckMyBAKUContestGBV", stats::baku);
    }

    // ---- business weeks and months (as HubCalls: counted from BusinessStart) ----

    private LocalDate start() {
        return LocalDate.parse(text(service.data(), "BusinessStart"));
    }

    private long weekNo(LocalDate day) {
        return ChronoUnit.WEEKS.between(start(), day) + 1;
    }

    private long monthNo(LocalDate day) {
        return ChronoUnit.MONTHS.between(start().withDayOfMonth(1), day.withDayOfMonth(1)) + 1;
    }

    private LocalDate weekStart(LocalDate day) {
        return day.minusDays(ChronoUnit.DAYS.between(start(), day) % 7);
    }

    // ---- the sponsor tree ----

    private List<JsonObject> children(String memberId, String side) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement member : service.list("members")) {
            JsonObject child = member.getAsJsonObject();
            if (text(child, "Sponsor").equalsIgnoreCase(memberId) && (side == null || text(child, "Position").equals(side))) {
                children.add(child);
            }
        }
        return children;
    }

    /** The member's whole downline on that side ("Left" = ORG 1, "Right" = ORG 2, null = both). */
    private List<JsonObject> org(JsonObject member, String side) {
        List<JsonObject> org = new ArrayList<>();
        for (JsonObject child : children(text(member, "MemberID"), side)) {
            org.add(child);
            org.addAll(org(child, null));
        }
        return org;
    }

    /** A direct entry with everyone below him: one leg. */
    private List<JsonObject> leg(JsonObject head) {
        List<JsonObject> leg = org(head, null);
        leg.add(0, head);
        return leg;
    }

    // ---- business of a group of members between two days (inclusive) ----

    private static List<JsonObject> one(JsonObject member) {
        List<JsonObject> members = new ArrayList<>();
        members.add(member);
        return members;
    }

    /** Sum of the key ("PBV", "Amount") over the orders, or their count when key is null. */
    private static double sum(List<JsonObject> members, LocalDate from, LocalDate to, String key) {
        double total = 0;
        for (JsonObject member : members) {
            for (JsonElement order : member.has("Orders") ? member.getAsJsonArray("Orders") : new JsonArray()) {
                LocalDate day = LocalDate.now().minusDays(order.getAsJsonObject().get("DaysAgo").getAsLong());
                if (!day.isBefore(from) && !day.isAfter(to)) {
                    total += key == null ? 1 : order.getAsJsonObject().get(key).getAsDouble();
                }
            }
        }
        return total;
    }

    private static double bv(List<JsonObject> members, LocalDate from, LocalDate to) {
        return sum(members, from, to, "PBV");
    }

    private static String amount(double value) {
        return String.format("%.2f", value);
    }

    private static String whole(double value) {
        return String.valueOf(Math.round(value));
    }

    private JsonObject config(String name) {
        return service.data().getAsJsonObject("statisticsContests").getAsJsonObject(name);
    }

    private static String status(JsonObject member) {
        String status = text(member, "Status");
        return status.equals("3") ? "Hold" : status.equals("4") ? "Blocked" : "Active";
    }

    // ---- group business summary ----

    private JsonElement groupSummary(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "RegID"));
        JsonObject reply = new JsonObject();
        LocalDate today = LocalDate.now();
        reply.addProperty("WeekNo", String.valueOf(weekNo(today)));
        reply.addProperty("MonthNo", String.valueOf(monthNo(today)));
        String[][] periods = {{"Week", "", weekStart(today).toString(), today.minusDays(1).toString()},
                {"Week", "Today", today.toString(), today.toString()},
                {"Month", "", today.withDayOfMonth(1).toString(), today.toString()}};
        for (String[] period : periods) {
            for (int org = 1; org <= 2; org++) {
                List<JsonObject> members = member == null ? new ArrayList<>() : org(member, org == 1 ? "Left" : "Right");
                LocalDate from = LocalDate.parse(period[2]), to = LocalDate.parse(period[3]);
                String suffix = period[0] + "Org" + org + period[1];
                reply.addProperty("NoOfOrder" + suffix, whole(sum(members, from, to, null)));
                reply.addProperty("OrderValue" + suffix, amount(sum(members, from, to, "Amount")));
                reply.addProperty("GBV" + suffix, whole(bv(members, from, to)));
            }
        }
        return reply;
    }

    // ---- My Statistics ----

    private double walletBalance(String memberId) {
        JsonObject ledger = service.data().getAsJsonObject("ledger");
        double balance = 0;
        if (ledger != null && ledger.has(memberId)) {
            for (JsonElement entry : ledger.getAsJsonArray(memberId)) {
                balance += entry.getAsJsonObject().get("Credit").getAsDouble() - entry.getAsJsonObject().get("Debit").getAsDouble();
            }
        }
        return balance;
    }

    private JsonElement memberDashboard(JsonObject request) {
        JsonObject member = service.signedIn(text(request, "UniqueID"), text(request, "Password"));
        JsonObject reply = new JsonObject();
        reply.addProperty("MSG", member == null ? FAILED : SUCCESS);
        if (member == null) {
            return reply;
        }
        LocalDate today = LocalDate.now();
        List<JsonObject> self = one(member), team = org(member, null);
        JsonObject sponsor = service.member(text(member, "Sponsor"));
        reply.addProperty("date", today.format(DAY));
        reply.addProperty("Mrank", text(member, "Rank"));
        reply.addProperty("sponsoruname", sponsor == null ? "" : text(sponsor, "Uname"));
        reply.addProperty("Team", String.valueOf(team.size()));
        reply.addProperty("PBVtoday", whole(bv(self, today, today)));
        reply.addProperty("PBVtotal", whole(bv(self, EVER, today)));
        reply.addProperty("walletbal", amount(walletBalance(text(member, "MemberID"))));
        reply.addProperty("MonthNo", String.valueOf(monthNo(today)));
        reply.addProperty("FromDt", today.withDayOfMonth(1).format(DAY));
        reply.addProperty("ToDt", today.withDayOfMonth(today.lengthOfMonth()).format(DAY));
        for (String document : HubCalls.DOCUMENTS) {
            reply.addProperty(document + "Status", text(member.getAsJsonObject("Documents"), document));
        }
        String[] names = {"Week3", "Week2", "Week1", "weekPresent"};
        String[] dates = {"Week3date", "Week2date", "Week1date", "PresentWeekdate"};
        String[] amounts = {"Week3Amt", "Week2Amt", "Week1Amt", "PresentWeekAmt"};
        for (int i = 0; i < 4; i++) {
            LocalDate from = weekStart(today).minusWeeks(3 - i);
            reply.addProperty(names[i], String.valueOf(weekNo(from)));
            reply.addProperty(dates[i], from.format(DAY));
            reply.addProperty(amounts[i], whole(bv(self, from, from.plusDays(6))));
        }
        double purchased = sum(self, today.withDayOfMonth(1), today, "Amount");
        double balance = Math.max(0, service.data().get("MonthlyPurchaseTarget").getAsDouble() - purchased);
        reply.addProperty("TotPurAmt", amount(purchased));
        reply.addProperty("BalPur", amount(balance));
        reply.addProperty("alert", balance > 0 ? "Purchase " + amount(balance) + " more this month to stay active"
                : "You are active for this month");
        String[][] groups = {{"My", ""}, {"MyC", "team"}};
        for (String[] group : groups) {
            List<JsonObject> members = group[1].isEmpty() ? self : team;
            reply.addProperty(group[0] + "OrdToday", whole(sum(members, today, today, null)));
            reply.addProperty(group[0] + "OrdTotal", whole(sum(members, EVER, today, null)));
            reply.addProperty(group[0] + "ValueToday", amount(sum(members, today, today, "Amount")));
            reply.addProperty(group[0] + "ValueTotal", amount(sum(members, EVER, today, "Amount")));
        }
        return reply;
    }

    // ---- four closed weeks and the current one ----

    private JsonElement businessStatistics(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "RegID"));
        JsonObject reply = new JsonObject();
        if (member == null) {
            return reply;
        }
        String[] weeks = {"Week4", "Week3", "Week2", "Week1", "CurrentWeek"};
        for (int i = 0; i < weeks.length; i++) {
            LocalDate from = weekStart(LocalDate.now()).minusWeeks(4 - i), to = from.plusDays(6);
            reply.addProperty(weeks[i], String.valueOf(weekNo(from)));
            reply.addProperty(weeks[i] + "PBV", whole(bv(one(member), from, to)));
            reply.addProperty(weeks[i] + "ORG1", whole(bv(org(member, "Left"), from, to)));
            reply.addProperty(weeks[i] + "ORG2", whole(bv(org(member, "Right"), from, to)));
        }
        return reply;
    }

    // ---- BV to the end of each of the last six months, for months with any ----

    private JsonElement bvDetails(JsonObject request) {
        JsonObject member = service.member(text(request, "Uid"));
        JsonArray reply = new JsonArray();
        for (int i = 5; member != null && i >= 0; i--) {
            LocalDate to = LocalDate.now().minusMonths(i).withDayOfMonth(1).plusMonths(1).minusDays(1);
            double pbv = bv(one(member), EVER, to), org1 = bv(org(member, "Left"), EVER, to), org2 = bv(org(member, "Right"), EVER, to);
            if (pbv + org1 + org2 > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("Pbv", whole(pbv));
                row.addProperty("Org1", whole(org1));
                row.addProperty("Org2", whole(org2));
                reply.add(row);
            }
        }
        return reply;
    }

    // ---- a downline member's statistics, asked by his RegID ----

    private JsonElement profile(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "Uid"));
        JsonObject reply = new JsonObject();
        if (member != null) {
            reply.addProperty("Name", text(member, "Name"));
            reply.addProperty("MemberId", text(member, "MemberID"));
            reply.addProperty("JoinDate", text(member, "DateOfJoining"));
            reply.addProperty("City", text(member, "City"));
            reply.addProperty("Org1Gbv", whole(bv(org(member, "Left"), EVER, LocalDate.now())));
            reply.addProperty("Org2Gbv", whole(bv(org(member, "Right"), EVER, LocalDate.now())));
            reply.addProperty("Rank", text(member, "Rank"));
        }
        return reply;
    }

    private double percent(String bonus) {
        return config("BonusPercent").get(bonus).getAsDouble() / 100;
    }

    /**
     * Weekly sales-team bonus over the last eight closed weeks: each org's brought-forward, new-member and
     * repurchase volume (a member's first order ever counts as first sales); the member's own PBV goes to the
     * weaker org; the matched (smaller) total earns StBonus percent, the rest is carried forward.
     */
    private JsonElement stbReport(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "Uid"));
        JsonArray reply = new JsonArray();
        if (member == null) {
            return reply;
        }
        double[] carried = new double[3];
        for (int w = 8; w >= 1; w--) {
            LocalDate from = weekStart(LocalDate.now()).minusWeeks(w), to = from.plusDays(6);
            JsonObject row = new JsonObject();
            row.addProperty("PayNo", String.valueOf(weekNo(from)));
            row.addProperty("PanNo", text(member, "PAN"));
            double[] total = new double[3];
            for (int org = 1; org <= 2; org++) {
                List<JsonObject> members = org(member, org == 1 ? "Left" : "Right");
                double first = 0;
                for (JsonObject one : members) {
                    LocalDate joined = firstOrder(one);
                    first += joined != null && !joined.isBefore(from) && !joined.isAfter(to) ? firstBv(one) : 0;
                }
                double current = bv(members, from, to);
                row.addProperty("BfOrg" + org, whole(carried[org]));
                row.addProperty(org == 1 ? "CurOrgOne1StSales" : "CurOrgTwo1StSales", whole(first));
                row.addProperty("CurOrg" + org + "Repurchase", whole(current - first));
                row.addProperty("CurOrg" + org + "Total", whole(current));
                total[org] = carried[org] + current;
            }
            double own = bv(one(member), from, to);
            int weaker = total[1] <= total[2] ? 1 : 2;
            total[weaker] += own;
            row.addProperty("WeakerLegSelfPbvOrg1", whole(weaker == 1 ? own : 0));
            row.addProperty("WeakerLegSelfPbvOrg2", whole(weaker == 2 ? own : 0));
            double matched = Math.min(total[1], total[2]);
            for (int org = 1; org <= 2; org++) {
                row.addProperty("TotalGbvOrg" + org, whole(total[org]));
                carried[org] = total[org] - matched;
            }
            row.addProperty("MatchedBv", whole(matched));
            row.addProperty("StBonus", amount(matched * percent("StBonus")));
            row.addProperty("CfOrg1", whole(carried[1]));
            row.addProperty("CfOrg2", whole(carried[2]));
            row.addProperty("Weeks", from.format(DAY) + " - " + to.format(DAY));
            if (total[1] + total[2] > 0) {
                reply.add(row);
            }
        }
        return reply;
    }

    private static LocalDate firstOrder(JsonObject member) {
        long daysAgo = -1;
        for (JsonElement order : member.has("Orders") ? member.getAsJsonArray("Orders") : new JsonArray()) {
            daysAgo = Math.max(daysAgo, order.getAsJsonObject().get("DaysAgo").getAsLong());
        }
        return daysAgo < 0 ? null : LocalDate.now().minusDays(daysAgo);
    }

    private static double firstBv(JsonObject member) {
        LocalDate day = firstOrder(member);
        return bv(one(member), day, day);
    }

    /**
     * Monthly bonuses over the last six closed months: rank income on the matched (smaller) org GBV,
     * overriding bonus on the whole team's GBV, performance bonus on the own PBV (percentages of the data).
     */
    private JsonElement bonusSummary(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "Uid"));
        JsonArray reply = new JsonArray();
        for (int m = 6; member != null && m >= 1; m--) {
            LocalDate from = LocalDate.now().withDayOfMonth(1).minusMonths(m), to = from.plusMonths(1).minusDays(1);
            double rank = Math.min(bv(org(member, "Left"), from, to), bv(org(member, "Right"), from, to)) * percent("RankIncome");
            double overriding = bv(org(member, null), from, to) * percent("OverridingBonus");
            double performance = bv(one(member), from, to) * percent("PerformanceBonus");
            if (rank + overriding + performance > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("MonthNo", String.valueOf(monthNo(from)));
                row.addProperty("PanNo", text(member, "PAN"));
                row.addProperty("RankName", text(member, "Rank"));
                row.addProperty("RankIncome", amount(rank));
                row.addProperty("OverridingBonus", amount(overriding));
                row.addProperty("PerformanceBonus", amount(performance));
                row.addProperty("RoyaltyIncome", amount(0));
                row.addProperty("NtcClubBonus", amount(0));
                row.addProperty("LoyaltyBonus", amount(0));
                row.addProperty("TotalBonus", amount(rank + overriding + performance));
                row.addProperty("Weeks", weekNo(from) + " to " + weekNo(to));
                reply.add(row);
            }
        }
        return reply;
    }

    private JsonElement repurchaseStatus(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "Uid"));
        JsonObject reply = new JsonObject();
        if (member != null) {
            LocalDate today = LocalDate.now();
            double purchased = sum(one(member), today.withDayOfMonth(1), today, "Amount");
            double target = service.data().get("MonthlyPurchaseTarget").getAsDouble();
            reply.addProperty("Name", text(member, "Name"));
            reply.addProperty("MemberId", text(member, "MemberID"));
            reply.addProperty("Doj", text(member, "DateOfJoining"));
            reply.addProperty("City", text(member, "City"));
            reply.addProperty("State", text(member, "State"));
            reply.addProperty("MonthlyStatus", "Month " + monthNo(today) + ": purchased " + amount(purchased) + " of " + amount(target));
            reply.addProperty("Status", purchased >= target ? "Active" : "Inactive");
        }
        return reply;
    }

    // ---- a member's direct entries ----

    private JsonElement treeView(JsonObject request) {
        JsonObject member = service.member(text(request, "Uid"));
        JsonArray reply = new JsonArray();
        LocalDate today = LocalDate.now();
        for (JsonObject child : member == null ? new ArrayList<JsonObject>() : children(text(member, "MemberID"), null)) {
            JsonObject row = new JsonObject();
            row.addProperty("Position", text(child, "Position"));
            row.addProperty("MemberID", text(child, "MemberID"));
            row.addProperty("Name", text(child, "Name"));
            row.addProperty("DateOfJoin", text(child, "DateOfJoining"));
            row.addProperty("SprMemID", text(member, "MemberID"));
            row.addProperty("SprName", text(member, "Name"));
            double month = sum(one(child), today.withDayOfMonth(1), today, "Amount");
            row.addProperty("Purchase", amount(month) + "|" + amount(sum(one(child), EVER, today, "Amount")) + "|"
                    + whole(bv(one(child), EVER, today)) + "|" + (month > 0 ? "YES" : "NO"));
            row.addProperty("Status", text(child, "Status").isEmpty() ? "1" : text(child, "Status"));
            row.addProperty("IsOld", text(child, "IsOld").isEmpty() ? "1" : text(child, "IsOld"));
            row.addProperty("Leg", String.valueOf(org(child, null).size()));
            reply.add(row);
        }
        return reply;
    }

    // ---- ranks; a rank asks for Legs legs of LegGBV each (all-time GBV of a direct entry's leg) ----

    private JsonArray ranks() {
        return service.list("statisticsRanks");
    }

    /** The rank after the member's own, or null at the top. */
    private JsonObject nextRank(JsonObject member) {
        boolean passed = false;
        for (JsonElement rank : ranks()) {
            if (passed) {
                return rank.getAsJsonObject();
            }
            passed = text(rank.getAsJsonObject(), "RankName").equals(text(member, "Rank"));
        }
        return null;
    }

    private JsonObject goalRow(String id, double target, double achieved) {
        JsonObject row = new JsonObject();
        row.addProperty("UniqueID", id);
        row.addProperty("TargetGBV", whole(target));
        row.addProperty("AchGBV", whole(achieved));
        row.addProperty("ReqGBV", whole(Math.max(0, target - achieved)));
        return row;
    }

    /** One row per leg against the rank's LegGBV; sets ReqLegs (legs still short) and ReqGBV on the reply. */
    private JsonArray legRows(JsonObject member, JsonObject rank, JsonObject reply, String suffix) {
        JsonArray rows = new JsonArray();
        double target = rank.get("LegGBV").getAsDouble(), required = 0;
        int reached = 0;
        for (JsonObject head : children(text(member, "MemberID"), null)) {
            double achieved = bv(leg(head), EVER, LocalDate.now());
            rows.add(goalRow(text(head, "MemberID"), target, achieved));
            reached += achieved >= target ? 1 : 0;
            required += Math.max(0, target - achieved);
        }
        reply.addProperty("ReqLegs" + suffix, String.valueOf(Math.max(0, rank.get("Legs").getAsInt() - reached)));
        reply.addProperty("ReqGBV" + suffix, whole(required));
        return rows;
    }

    private JsonElement performance(JsonObject request) {
        JsonObject member = service.member(text(request, "Uid"));
        JsonObject next = member == null ? null : nextRank(member);
        JsonObject reply = new JsonObject();
        boolean team = next != null && !children(text(member, "MemberID"), null).isEmpty();
        reply.addProperty("Msg", team ? SUCCESS : FAILED);
        reply.addProperty("Status", team ? SUCCESS : member == null ? "Invalid UserID" : next == null
                ? "You hold the highest rank" : "No team business to check");
        if (!team) {
            return reply;
        }
        LocalDate today = LocalDate.now();
        reply.addProperty("EffRank1", text(next, "RankName"));
        reply.addProperty("Period", today.withDayOfMonth(1).format(DAY) + " to " + today.format(DAY));
        reply.add("PerfRpt", legRows(member, next, reply, "1"));
        JsonArray orgs = new JsonArray();
        List<JsonObject> left = org(member, "Left"), right = org(member, "Right");
        if (!left.isEmpty() && !right.isEmpty()) {
            double target = next.get("LegGBV").getAsDouble() * next.get("Legs").getAsInt() / 2;
            orgs.add(goalRow("ORG 1", target, bv(left, EVER, today)));
            orgs.add(goalRow("ORG 2", target, bv(right, EVER, today)));
            reply.addProperty("EffRank2", text(next, "RankName"));
            reply.addProperty("ReqLegs2", "2");
            reply.addProperty("ReqGBV2", whole(target));
        }
        reply.add("TeamRpt", orgs);
        return reply;
    }

    private JsonElement goalData(JsonObject request) {
        JsonObject member = service.member(text(request, "Uid"));
        JsonObject reply = new JsonObject();
        JsonArray above = new JsonArray();
        boolean passed = false;
        for (JsonElement rank : ranks()) {
            if (passed) {
                JsonObject detail = new JsonObject();
                detail.addProperty("RankName", text(rank.getAsJsonObject(), "RankName"));
                detail.addProperty("RankID", text(rank.getAsJsonObject(), "RankID"));
                above.add(detail);
            }
            passed |= member != null && text(rank.getAsJsonObject(), "RankName").equals(text(member, "Rank"));
        }
        reply.addProperty("Msg", above.size() > 0 ? "Success" : member == null ? "Invalid UserID" : "You hold the highest rank");
        reply.addProperty("RankAch", member == null ? "" : text(member, "Rank"));
        reply.add("RankDetails", above);
        return reply;
    }

    private JsonElement goalReport(JsonObject request) {
        JsonObject member = service.member(text(request, "Uid"));
        JsonObject rank = null;
        for (JsonElement each : ranks()) {
            rank = text(each.getAsJsonObject(), "RankID").equals(text(request, "RankPos")) ? each.getAsJsonObject() : rank;
        }
        JsonObject reply = new JsonObject();
        boolean legs = member != null && rank != null && !children(text(member, "MemberID"), null).isEmpty();
        reply.addProperty("Msg", legs ? SUCCESS : rank == null ? "Invalid Rank" : "No legs found under your ID");
        if (legs) {
            reply.add("GoalRptDt", legRows(member, rank, reply, ""));
        }
        return reply;
    }

    // ---- contests (periods and targets in statisticsContests) ----

    private JsonElement contestGbv(JsonObject request) {
        JsonObject member = service.signedIn(text(request, "UniqueID"), text(request, "Password"));
        JsonObject reply = new JsonObject();
        reply.addProperty("MSG", member == null ? "Invalid UserID or Password" : SUCCESS);
        if (member == null) {
            return reply;
        }
        JsonObject contest = config("Contest");
        String desgNo = "1";
        for (JsonElement rank : ranks()) {
            desgNo = text(rank.getAsJsonObject(), "RankName").equals(text(member, "Rank")) ? text(rank.getAsJsonObject(), "RankID") : desgNo;
        }
        LocalDate today = LocalDate.now();
        double[] gbv = new double[5];
        for (int stage = 1; stage <= 2; stage++) {
            LocalDate from = today.minusDays(contest.get("Stage" + stage + "Days").getAsLong() - 1);
            gbv[stage * 2 - 1] = bv(org(member, "Left"), from, today);
            gbv[stage * 2] = bv(org(member, "Right"), from, today);
            reply.addProperty("S" + stage + "Left", whole(gbv[stage * 2 - 1]));
            reply.addProperty("S" + stage + "Right", whole(gbv[stage * 2]));
        }
        double reward = contest.get("RewardGBV").getAsDouble();
        reply.addProperty("Elg4Rew", gbv[1] >= reward && gbv[2] >= reward ? "1" : "0");
        reply.addProperty("DesgNo", desgNo);
        return reply;
    }

    /** Target, achieved and required GBV of both orgs: G35 over the days from35, G75 over from75, to the day to. */
    private void gbv(JsonObject row, JsonObject member, JsonObject contest, LocalDate from35, LocalDate from75, LocalDate to) {
        for (String group : new String[]{"G35", "G75"}) {
            double target = contest.get("Target" + group).getAsDouble();
            LocalDate from = group.equals("G35") ? from35 : from75;
            row.addProperty("Target" + group, whole(target));
            for (int org = 1; org <= 2; org++) {
                double achieved = bv(org(member, org == 1 ? "Left" : "Right"), from, to);
                row.addProperty("AchOrg" + org + group, whole(achieved));
                row.addProperty("Req" + (org == 1 ? "L" : "R") + group, whole(Math.max(0, target - achieved)));
            }
        }
    }

    /** Thailand: GBV of the last 35 and the last 75 days. */
    private JsonElement thailand(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "Regid"));
        JsonObject reply = new JsonObject();
        if (member != null) {
            LocalDate today = LocalDate.now();
            reply.addProperty("RankName", text(member, "Rank"));
            reply.addProperty("IdStatus", status(member));
            gbv(reply, member, config("Thailand"), today.minusDays(34), today.minusDays(74), today);
        }
        return reply;
    }

    /**
     * Baku: for members with both orgs, the contest's months up to the current one, each with the GBV of
     * the month (G35) and of the contest so far (G75); "Achieved" when both orgs reach both targets.
     */
    private JsonElement baku(JsonObject request) {
        JsonObject member = service.byRegId(text(request, "Regid"));
        JsonArray reply = new JsonArray();
        if (member == null) {
            return reply;
        }
        boolean eligible = !org(member, "Left").isEmpty() && !org(member, "Right").isEmpty();
        JsonObject contest = config("Baku");
        int months = contest.get("Months").getAsInt();
        LocalDate first = LocalDate.now().withDayOfMonth(1).minusMonths(months - 1);
        for (int m = 0; m < (eligible ? months : 1); m++) {
            LocalDate from = first.plusMonths(m), to = from.plusMonths(1).minusDays(1);
            JsonObject row = new JsonObject();
            if (m == 0) {
                row.addProperty("Message", eligible ? "Eligible For Contest" : "Not Eligible For Contest");
                row.addProperty("UniqueId", text(member, "MemberID"));
                row.addProperty("Name", text(member, "Name"));
                row.addProperty("Rank", text(member, "Rank"));
            }
            row.addProperty("MonthNo", String.valueOf(monthNo(from)));
            row.addProperty("WF", String.valueOf(weekNo(from)));
            row.addProperty("WT", String.valueOf(weekNo(to)));
            gbv(row, member, contest, from, first, to);
            boolean achieved = true;
            for (String key : new String[]{"ReqLG35", "ReqRG35", "ReqLG75", "ReqRG75"}) {
                achieved &= text(row, key).equals("0");
            }
            row.addProperty("MonthStatus", achieved ? "Achieved" : to.isBefore(LocalDate.now()) ? "Not Achieved" : "In Progress");
            reply.add(row);
        }
        return reply;
    }
}
