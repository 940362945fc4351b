package com.norbelor.mylifestyle;

/**
 * Holds one weekly income record as plain text fields. Every field starts as an empty string, so a
 * getter returns "" rather than null until its setter is called. Passing null to a setter stores
 * null.
 */
public class WeeklyIncomeResult {


    private String PayNo = "";
    private String SchAmt = "";
    private String BFAmt = "";
    private String GrossAmt = "";
    private String HC = "";
    private String TDS = "";
    private String NetAmt = "";
    private String PayTo = "";

    public void setPayNo(String str) {
        this.PayNo = str;
    }

    public String getPayNo() {
        return this.PayNo;
    }

    public void setSchAmt(String str) {
        this.SchAmt = str;
    }

    public String getSchAmt() {
        return this.SchAmt;
    }

    public void setBFAmt(String str) {
        this.BFAmt = str;
    }

    public String getBFAmt() {
        return this.BFAmt;
    }

    public void setGrossAmt(String str) {
        this.GrossAmt = str;
    }

    public String getGrossAmt() {
        return this.GrossAmt;
    }

    public void setHC(String str) {
        this.HC = str;
    }

    public String getHC() {
        return this.HC;
    }

    public void setTDS(String str) {
        this.TDS = str;
    }

    public String getTDS() {
        return this.TDS;
    }

    public void setNetAmt(String str) {
        this.NetAmt = str;
    }

    public String getNetAmt() {
        return this.NetAmt;
    }

    public void setPayTo(String str) {
        this.PayTo = str;
    }

    public String getPayTo() {
        return this.PayTo;
    }
}
