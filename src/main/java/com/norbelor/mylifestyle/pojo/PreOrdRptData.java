/*
 * Holds one row of five String values, ProductCode, ProductName, Category, Qty and Payment, with
 * plain getters and setters that store and return them unchanged.
 */
package com.norbelor.mylifestyle.pojo;

public class PreOrdRptData {

    private String ProductCode;
    private String ProductName;
    private String Category;
    /**
     * Kept as text; a string comparison orders "12" before "9", so numeric sorting or totals need
     * parsing first.
     */
    private String Qty;
    private String Payment;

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

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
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


}
