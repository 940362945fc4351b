/*
 * Mutable holder whose constructor stores the image resource id, quantity text and price text as
 * given, with no checks; each getter and setter pair reads or replaces one value on its own.
 */
package com.norbelor.mylifestyle;

/**
 * One row of the order preview: a product image with its quantity and price text.
 */
public class RowItem {

    /**
     * A drawable resource id, kept as a plain int and not checked against any resource.
     */
    private int imageId;

    private String qty;
    private String price;

    public RowItem(int imageId, String qty, String price) {
        this.imageId = imageId;

        this.qty = qty;
        this.price = price;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    @Override
    public String toString() {
        return qty + "\n" + qty;
    }

}
