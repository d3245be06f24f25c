package com.norbelor.alexworld.ADSModule.ADSModel;

/**
 * One line of the request-order cart: a product with the quantity ordered. Travels in a
 * HashMap extra, so it is Serializable, as its product is.
 */
public class OrderManagerGetProductCartData extends OrderManagerGetProductData {
    private String qty;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
