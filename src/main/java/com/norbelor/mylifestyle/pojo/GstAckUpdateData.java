/*
 * Four String properties with bean-style accessors; each setter stores its argument unchanged, and
 * unset fields stay null.
 */
package com.norbelor.mylifestyle.pojo;

public class GstAckUpdateData {

    private String PayNo;
    private String GSTStatus;
    private String GHId;


    public String getPayNo() {
        return PayNo;
    }

    public void setPayNo(String payNo) {
        PayNo = payNo;
    }

    public String getGSTStatus() {
        return GSTStatus;
    }

    public void setGSTStatus(String GSTStatus) {
        // The this prefix is required because the parameter shadows the field; a bare GSTStatus =
        // GSTStatus would leave the field null.
        this.GSTStatus = GSTStatus;
    }

    private String GSTAmount;

    public String getGHId() {
        return GHId;
    }

    public void setGHId(String GHId) {
        this.GHId = GHId;
    }

    public String getGSTAmount() {
        return GSTAmount;
    }

    public void setGSTAmount(String GSTAmount) {
        this.GSTAmount = GSTAmount;
    }
}
