/*
 * Holds one row of four String values, MonthNo, ReqPBV, AchPBV and BalPBV, with plain getters and
 * setters; BalPBV is stored as given and is not computed from the other two.
 */
package com.norbelor.mylifestyle.pojo;

public class RepurBonusData {

    private String MonthNo;
    private String ReqPBV;
    private String AchPBV;
    private String BalPBV;

    public String getMonthNo() {
        return MonthNo;
    }

    public void setMonthNo(String monthNo) {
        MonthNo = monthNo;
    }

    public String getReqPBV() {
        return ReqPBV;
    }

    public void setReqPBV(String reqPBV) {
        ReqPBV = reqPBV;
    }

    public String getAchPBV() {
        return AchPBV;
    }

    public void setAchPBV(String achPBV) {
        AchPBV = achPBV;
    }

    public String getBalPBV() {
        return BalPBV;
    }

    public void setBalPBV(String balPBV) {
        BalPBV = balPBV;
    }


}
