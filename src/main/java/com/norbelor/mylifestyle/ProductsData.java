/*
 * Holds one cart entry's product id, cart id, quantity, amount and product type, all as strings,
 * each with a plain getter and setter. Nothing here converts or validates them, and each field
 * stays null until its setter is called.
 */
package com.norbelor.mylifestyle;

public class ProductsData {
    private String ProdId;
    private String CartID;
    private String QTY;
    private String Amount;
    private String ProdType;

    public String getProdType() {
        return ProdType;
    }

    public void setProdType(String prodType) {
        ProdType = prodType;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getQTY() {
        return QTY;
    }

    public void setQTY(String QTY) {
        this.QTY = QTY;
    }

    public String getCartID() {
        return CartID;
    }

    public void setCartID(String cartID) {
        CartID = cartID;
    }

    public String getProdId() {
        return ProdId;
    }

    public void setProdId(String prodId) {
        ProdId = prodId;
    }


}
