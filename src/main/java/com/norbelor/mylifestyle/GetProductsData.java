/*
 * Serializable holder for one product's id, name, MRP, quantity and amount, all kept as text;
 * callers such as GetProductsAdapter parse MRP and quantity when they need numbers.
 */
package com.norbelor.mylifestyle;

import java.io.Serializable;

public class GetProductsData implements Serializable {

    private String Pid;
    private String PName;
    private String Mrp;
    private  String Quantity;
    private String Amount;


    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }



    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }



    public String getPName() {
        return PName;
    }

    public void setPName(String PName) {
        this.PName = PName;
    }

    public String getPid() {
        return Pid;
    }

    public void setPid(String pid) {
        this.Pid = pid;
    }

    /**
     * MRP must be numeric text, since GetProductsAdapter multiplies it by the quantity with
     * Double.parseDouble.
     */
    public String getMrp() {
        return Mrp;
    }

    public void setMrp(String mrp) {
        this.Mrp = mrp;
    }
}
