/*
 * Holds one row of six String values with plain getters and setters; nothing is parsed, validated
 * or defaulted, so unset fields read as null.
 */
package com.norbelor.mylifestyle.pojo;

public class MyOrdRptData {


    private String InvoiceNo;
    private String InvOrdDt;
    private String Status;
    private String Qty;
    private String Payment;
    /**
     * InvoiceID is a separate field from InvoiceNo; setting one never changes the other, so each
     * must be filled on its own.
     */
    private String InvoiceID;



    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }


    /**
     * Under the JavaBeans rule this getter exposes the property invOrdDt, with only the first
     * letter lowered.
     */
    public String getInvOrdDt() {
        return InvOrdDt;
    }

    public void setInvOrdDt(String invOrdDt) {
        InvOrdDt = invOrdDt;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }



    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getPayment() {
        return Payment;
    }

    public void setPayment(String payment) {
        Payment = payment;
    }

    public String getInvoiceID() {
        return InvoiceID;
    }

    public void setInvoiceID(String invoiceID) {
        InvoiceID = invoiceID;
    }


}
