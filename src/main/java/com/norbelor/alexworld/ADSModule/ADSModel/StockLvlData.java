/*
 * Holds one row of a stock level report: product code and name, bv, adsPrice, stock on hand, and
 * the bv and amount in hand. All values are Strings with plain accessors. The in-hand totals are
 * stored as given and are not computed from stockHand with bv or adsPrice.
 */
package com.norbelor.alexworld.ADSModule.ADSModel;

public class StockLvlData {
    private String sno, productCode, productName, bv, adsPrice, stockHand, bvInHand,AmtInHand;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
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

    public String getBv() {
        return bv;
    }

    public void setBv(String bv) {
        this.bv = bv;
    }

    public String getAdsPrice() {
        return adsPrice;
    }

    public void setAdsPrice(String adsPrice) {
        this.adsPrice = adsPrice;
    }

    public String getStockHand() {
        return stockHand;
    }

    public void setStockHand(String stockHand) {
        this.stockHand = stockHand;
    }

    public String getBvInHand() {
        return bvInHand;
    }

    public void setBvInHand(String bvInHand) {
        this.bvInHand = bvInHand;
    }

    public String getAmtInHand() {
        return AmtInHand;
    }

    /**
     * The field AmtInHand starts with a capital letter, so the parameter amtInHand does not shadow
     * it and the assignment needs no this.
     */
    public void setAmtInHand(String amtInHand) {
        AmtInHand = amtInHand;
    }
}
