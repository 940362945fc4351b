/*
 * Holds one row of eleven String values with plain getters and setters, and computes nothing.
 * TotalBonus holds whatever was set and is not derived from the other fields. Every value stays
 * text, so any arithmetic or numeric ordering needs parsing by the caller.
 */
package com.norbelor.mylifestyle.pojo;

public class MonthlyBonusRptData {

    private String MonthNo;
    private String ScheduleDate;
    private String Rank;
    private String RankIncome;
    private String OverridingBonus;
    private String PerformanceBonus;
    private String RoyaltyIncome;
    private String NTCB;
    private String LOYB;
    private String SLOYB;
    /**
     * Set independently of the other bonus fields; changing RankIncome or any other figure leaves
     * this value as it was.
     */
    private String TotalBonus;

    public String getMonthNo() {
        return MonthNo;
    }

    public void setMonthNo(String monthNo) {
        MonthNo = monthNo;
    }

    public String getScheduleDate() {
        return ScheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        ScheduleDate = scheduleDate;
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

    /**
     * With two or more leading capitals the JavaBeans rule keeps the name as it stands, so this
     * pair maps to the property NTCB; LOYB and SLOYB below behave the same way.
     */
    public String getNTCB() {
        return NTCB;
    }

    public void setNTCB(String NTCB) {
        // The this prefix is needed because the parameter shadows the field; a bare NTCB = NTCB
        // would assign the parameter to itself and leave the field null.
        this.NTCB = NTCB;
    }

    public String getLOYB() {
        return LOYB;
    }

    public void setLOYB(String LOYB) {
        this.LOYB = LOYB;
    }

    public String getSLOYB() {
        return SLOYB;
    }

    public void setSLOYB(String SLOYB) {
        this.SLOYB = SLOYB;
    }

    public String getTotalBonus() {
        return TotalBonus;
    }

    public void setTotalBonus(String totalBonus) {
        TotalBonus = totalBonus;
    }
}
