/*
 * Plain holder for one product in the grid: name, code and image address, each a string that
 * ProdDisp fills from the pdt_name, pdt_code and pdt_img JSON keys.
 */
package com.norbelor.mylifestyle;

public class ProdDispData {
    private String ProdName;
    private String ProdCode;
    private String ProdImg;

    public String getProdCode() {
        return ProdCode;
    }

    public void setProdCode(String prodCode) {
        ProdCode = prodCode;
    }

    public String getProdImg() {
        return ProdImg;
    }

    public void setProdImg(String prodImg) {
        ProdImg = prodImg;
    }

    public String getProdName() {
        return ProdName;
    }

    public void setProdName(String prodName) {
        ProdName = prodName;
    }
}
