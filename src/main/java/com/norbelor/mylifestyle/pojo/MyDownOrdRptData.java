/*
 * Holds one row of six String values, InvoiceNo, MemberID, Name, InvDate, Qty and Amount, each
 * with a plain getter and setter; nothing is parsed or validated.
 */
package com.norbelor.mylifestyle.pojo;

public class MyDownOrdRptData {

    private String InvoiceNo;
    private String MemberID;
    private String Name;
    private String InvDate;
    /**
     * Qty and Amount are text, so a total across rows requires parsing each value, and the caller
     * must handle a null or non-numeric string.
     */
    private String Qty;
    private String Amount;

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public String getMemberID() {
        return MemberID;
    }
    public void setMemberID(String memberID) {
        MemberID = memberID;
    }


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }


    public String getInvDate() {
        return InvDate;
    }

    public void setInvDate(String invDate) {
        InvDate = invDate;
    }


    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }
}
