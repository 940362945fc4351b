/*
 * Holds one bonus report row as display-ready strings, filled through setters and read by
 * BonusReportAdapter. Every field except SNo starts as an empty string, and SNo starts as null
 * until setSNo is called.
 */
package com.norbelor.mylifestyle;

/**
 * Setters store values unchanged. BonusSummaryReport prefixes each value with its label, for
 * example "Rank  :  " followed by the RankName from JSON.
 */
public class BonusResult {
    /**
     * Has no default, unlike the other fields; BonusSummaryReport sets it for each row as "SNo  :
     * " followed by the 1-based index.
     */
    private String SNo;
    /**
     * The empty-string defaults mean that a row built without calling a given setter shows that
     * field empty.
     */
    private String MonthNo = "";
    private String PANNo = "";
    private String Rank = "";
    private String RankIncome = "";
    private String OverridingBonus = "";
    private String PerformanceBonus = "";
    private String RoyaltyIncome = "";
    private String NTCClubBonus = "";
    private String LoyaltyBonus = "";
    private String TotalBonus = "";
    private String Weeks = "";

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    public String getMonthNo() {
        return MonthNo;
    }

    public void setMonthNo(String monthNo) {
        MonthNo = monthNo;
    }

    public String getPANNo() {
        return PANNo;
    }

    public void setPANNo(String PANNo) {
        this.PANNo = PANNo;
    }

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

    public String getRankIncome() {
        return RankIncome;
    }

    public void setRankIncome(String rankIncome) {
        RankIncome = rankIncome;
    }

    public String getOverridingBonus() {
        return OverridingBonus;
    }

    public void setOverridingBonus(String overridingBonus) {
        OverridingBonus = overridingBonus;
    }

    public String getPerformanceBonus() {
        return PerformanceBonus;
    }

    public void setPerformanceBonus(String performanceBonus) {
        PerformanceBonus = performanceBonus;
    }

    public String getRoyaltyIncome() {
        return RoyaltyIncome;
    }

    public void setRoyaltyIncome(String royaltyIncome) {
        RoyaltyIncome = royaltyIncome;
    }

    public String getNTCClubBonus() {
        return NTCClubBonus;
    }

    public void setNTCClubBonus(String NTCClubBonus) {
        this.NTCClubBonus = NTCClubBonus;
    }

    public String getLoyaltyBonus() {
        return LoyaltyBonus;
    }

    public void setLoyaltyBonus(String loyaltyBonus) {
        LoyaltyBonus = loyaltyBonus;
    }

    public String getTotalBonus() {
        return TotalBonus;
    }

    public void setTotalBonus(String totalBonus) {
        TotalBonus = totalBonus;
    }

    public String getWeeks() {
        return Weeks;
    }

    public void setWeeks(String weeks) {
        Weeks = weeks;
    }

}
