/*
 * Holds one row of the STB report as nineteen String values behind plain getters and setters, with
 * no parsing or checks. Every field starts as the empty string, so a getter returns "" rather than
 * null until its setter runs. STBReportAdapter reads each value through its getter and shows it
 * unchanged in its own TextView.
 */
package com.norbelor.mylifestyle;

public class STBResult {
    /**
     * The fields follow the same order as the TextViews in STBReportAdapter's ViewHolder. Adding a
     * value means a field and a getter/setter pair here, plus a holder TextView, a findViewById
     * lookup and a setText call in that adapter.
     */
    private String WeekNo = "", PANNo = "", BFOrg1 = "", BFOrg2 = "", CurOrg1firstsales = "", CurOrg1Repurchase = "",CurOrg1Total = "",
            CurOrg2firstsales = "",CurOrg2Repurchase = "",CurOrg2Total = "",WeakerLegSelfPBVOrg1 = "",WeakerLegSelfPBVOrg2 = "",TotalGBVOrg1 = "",
            TotalGBVOrg2 = "",MatchedBV = "",STBonus = "",CFOrg1 = "",CFOrg2 = "",Weeks = "";

    public String getWeekNo() {
        return WeekNo;
    }

    /**
     * Setters store the given reference as is, with no trimming or format check; a null argument
     * replaces the "" default.
     */
    public void setWeekNo(String WeekNo) {
        this.WeekNo = WeekNo;
    }
    public String getPANNo() {
        return PANNo;
    }

    public void setPANNo(String PANNo) {
        this.PANNo = PANNo;
    }
    public String getBFOrg1() {
        return BFOrg1;
    }

    public void setBFOrg1(String BFOrg1) {
        this.BFOrg1 = BFOrg1;
    }
    public String getBFOrg2() {
        return BFOrg2;
    }

    public void setBFOrg2(String BFOrg2) {
        this.BFOrg2 = BFOrg2;
    }
    /**
     * The first-sales, repurchase and total values are separate strings; nothing here computes a
     * total from the other two.
     */
    public String getCurOrg1firstsales() {
        return CurOrg1firstsales;
    }

    public void setCurOrg1firstsales(String CurOrg1firstsales) {
        this.CurOrg1firstsales = CurOrg1firstsales;
    }
    public String getCurOrg1Repurchase() {
        return CurOrg1Repurchase;
    }

    public void setCurOrg1Repurchase(String CurOrg1Repurchase) {
        this.CurOrg1Repurchase = CurOrg1Repurchase;
    }
    public String getCurOrg1Total() {
        return CurOrg1Total;
    }

    public void setCurOrg1Total(String CurOrg1Total) {
        this.CurOrg1Total = CurOrg1Total;
    }

    public String getCurOrg2firstsales() {
        return CurOrg2firstsales;
    }

    public void setCurOrg2firstsales(String CurOrg2firstsales) {
        this.CurOrg2firstsales = CurOrg2firstsales;
    }
    public String getCurOrg2Repurchase() {
        return CurOrg2Repurchase;
    }

    public void setCurOrg2Repurchase(String CurOrg2Repurchase) {
        this.CurOrg2Repurchase = CurOrg2Repurchase;
    }
    public String getCurOrg2Total() {
        return CurOrg2Total;
    }

    public void setCurOrg2Total(String CurOrg2Total) {
        this.CurOrg2Total = CurOrg2Total;
    }
    public String getWeakerLegSelfPBVOrg1() {
        return WeakerLegSelfPBVOrg1;
    }

    public void setWeakerLegSelfPBVOrg1(String WeakerLegSelfPBVOrg1) {
        this.WeakerLegSelfPBVOrg1 = WeakerLegSelfPBVOrg1;
    }
    public String getWeakerLegSelfPBVOrg2() {
        return WeakerLegSelfPBVOrg2;
    }

    public void setWeakerLegSelfPBVOrg2(String WeakerLegSelfPBVOrg2) {
        this.WeakerLegSelfPBVOrg2 = WeakerLegSelfPBVOrg2;
    }
    public String getTotalGBVOrg1() {
        return TotalGBVOrg1;
    }

    public void setTotalGBVOrg1(String TotalGBVOrg1) {
        this.TotalGBVOrg1 = TotalGBVOrg1;
    }
    public String getTotalGBVOrg2() {
        return TotalGBVOrg2;
    }

    public void setTotalGBVOrg2(String TotalGBVOrg2) {
        this.TotalGBVOrg2 = TotalGBVOrg2;
    }

    /**
     * MatchedBV and STBonus are stored as given and are not derived from the org values above.
     */
    public String getMatchedBV() {
        return MatchedBV;
    }

    public void setMatchedBV(String MatchedBV) {
        this.MatchedBV = MatchedBV;
    }

    public String getSTBonus() {
        return STBonus;
    }

    public void setSTBonus(String STBonus) {
        this.STBonus = STBonus;
    }

    public String getCFOrg1() {
        return CFOrg1;
    }

    public void setCFOrg1(String CFOrg1) {
        this.CFOrg1 = CFOrg1;
    }

    public String getCFOrg2() {
        return CFOrg2;
    }

    public void setCFOrg2(String CFOrg2) {
        this.CFOrg2 = CFOrg2;
    }

    /**
     * Weeks is kept apart from WeekNo; each is set and read on its own.
     */
    public String getWeeks() {
        return Weeks;
    }

    public void setWeeks(String Weeks) {
        this.Weeks = Weeks;
    }
}
