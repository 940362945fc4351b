package com.norbelor.mylifestyle;

/**
 * getTitle and setTitle read and write qty, while getDesc and setDesc read and write price. The
 * accessor names do not match the fields.
 */
public class RowItem {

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

    public String getDesc() {
        return price;
    }

    public void setDesc(String desc) {
        this.price = desc;
    }

    public String getTitle() {
        return qty;
    }

    public void setTitle(String title) {
        this.qty = title;
    }

    @Override
    public String toString() {
        return qty + "\n" + qty;
    }

}
