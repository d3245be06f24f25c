package com.norbelor.alexworld.ADSModule.ADSModel;

import java.io.Serializable;

/**
 * One line of the request-order cart: a product with the quantity ordered. Travels in a
 * HashMap extra, so it is Serializable.
 */
public class OrderManagerGetProductCartData implements Serializable {
    private String itemCode, itemName, mrp, bv, rate, standardPack, productType, pid, qty;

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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
