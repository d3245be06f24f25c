/*
 * Represents one row of a product list: code, name, hsnCode, several price columns, bv, gst and
 * standardPack. Each is a String read and written through a getter and setter pair. Nothing is
 * computed or checked, so each value is exactly what the setter received.
 */
package com.norbelor.alexworld.ADSModule.ADSModel;

public class ProductListData {
 /**
  * mrp, adssPrice and arPrice are independent text values, and no relation between the prices is
  * enforced. Any field left unset reads back as null.
  */
 private String sno, hsnCode, productCode, productName, mrp, adssPrice, arPrice, bv, gst, standardPack;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getHsnCode() {
        return hsnCode;
    }

    public void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getAdssPrice() {
        return adssPrice;
    }

    public void setAdssPrice(String adssPrice) {
        this.adssPrice = adssPrice;
    }

    public String getArPrice() {
        return arPrice;
    }

    public void setArPrice(String arPrice) {
        this.arPrice = arPrice;
    }

    public String getBv() {
        return bv;
    }

    public void setBv(String bv) {
        this.bv = bv;
    }

    public String getGst() {
        return gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public String getStandardPack() {
        return standardPack;
    }

    public void setStandardPack(String standardPack) {
        this.standardPack = standardPack;
    }
}
