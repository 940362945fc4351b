/*
 * Holds one row of four String values, Payno, Weekdate, Amt and Remarks, with plain getters and
 * setters; Weekdate and Amt are text, so any date or numeric handling needs parsing by the caller.
 */
package com.norbelor.mylifestyle.pojo;

public class WeekMonthOnholdData {

    private String Payno;
    private String Weekdate;
    private String Amt;
    private String Remarks;

    public String getPayno() {
        return Payno;
    }

    public void setPayno(String payno) {
        Payno = payno;
    }

    public String getWeekdate() {
        return Weekdate;
    }

    public void setWeekdate(String weekdate) {
        Weekdate = weekdate;
    }

    public String getAmt() {
        return Amt;
    }

    public void setAmt(String amt) {
        Amt = amt;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
