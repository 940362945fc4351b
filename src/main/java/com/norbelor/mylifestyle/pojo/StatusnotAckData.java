/*
 * Holds one row of seven String values plus a Boolean flag, each with a getter and setter. The
 * strings are stored unchanged, and unset fields, the flag included, read as null.
 */
package com.norbelor.mylifestyle.pojo;

public class StatusnotAckData {


    private String ReferenceNo;
    private String Barcode;
    private String ProductCode;
    private String ProductName;
    private String Qty;
    private String Amount;
    private String VSTransID;
    /**
     * A Boolean wrapper, so it has three states: null until set, then true or false; unboxing a
     * null, as in if (getChecked()), throws NullPointerException.
     */
    private Boolean isChecked;

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        ReferenceNo = referenceNo;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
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

    public String getVSTransID() {
        return VSTransID;
    }

    /**
     * The this prefix is required because the parameter shadows the field; without it the field
     * would stay null.
     */
    public void setVSTransID(String VSTransID) {
        this.VSTransID = VSTransID;
    }

    /**
     * Named getChecked rather than isChecked; for a Boolean wrapper JavaBeans recognises only the
     * get prefix, so this pair forms the property named checked, not isChecked.
     */
    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }


}
