package com.norbelor.alexworld.ADSModule.ADSModel;

/**
 * One line of the sales-entry cart as the server returns it: a product with its quantity and
 * totals. Travels in a HashMap extra, so it is Serializable, as its product is.
 */
public class SalsEntryGetProductsCartData extends SalsGetProductsdata {
    private String qty, totAmt, totBV;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getTotAmt() {
        return totAmt;
    }

    public void setTotAmt(String totAmt) {
        this.totAmt = totAmt;
    }

    public String getTotBV() {
        return totBV;
    }

    public void setTotBV(String totBV) {
        this.totBV = totBV;
    }
}
