/*
 * Holds one product entry for ordering: code, name, prices, pack size, type, balance amount, pid
 * and available quantity. All values are text behind getter and setter pairs with no checks. The
 * class implements Serializable, so instances can pass through standard Java serialization, and
 * every field is a String, which is itself serializable.
 */
package com.norbelor.alexworld.ADSModule.ADSModel;

import java.io.Serializable;

public class OrderManagerGetProductData implements Serializable {
    /**
     * availqty and balAmt are plain text with no range check, so a caller must parse them before
     * comparing them with an ordered quantity. Unset fields are null.
     */
    private String sno, itemCode, itemName, mrp, bv, rate, standardPack,productType,balAmt,pid,availqty;


    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getBv() {
        return bv;
    }

    public void setBv(String bv) {
        this.bv = bv;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getStandardPack() {
        return standardPack;
    }

    public void setStandardPack(String standardPack) {
        this.standardPack = standardPack;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getBalAmt() {
        return balAmt;
    }

    public void setBalAmt(String balAmt) {
        this.balAmt = balAmt;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAvailqty() {
        return availqty;
    }

    public void setAvailqty(String availqty) {
        this.availqty = availqty;
    }
}
