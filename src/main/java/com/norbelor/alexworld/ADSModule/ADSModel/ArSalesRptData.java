package com.norbelor.alexworld.ADSModule.ADSModel;

/**
 * One invoice of the AR sales report. totSRBV is filled only for the kit report.
 */
public class ArSalesRptData {
    private String sno, invoiceNo, invoiceDt, orderNo, orderDt, ar, name, tot_qty, totBv, totBillingAmt, totTaxAmt, totNetAmt, mop, shippingAddress, totSRBV;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceDt() {
        return invoiceDt;
    }

    public void setInvoiceDt(String invoiceDt) {
        this.invoiceDt = invoiceDt;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderDt() {
        return orderDt;
    }

    public void setOrderDt(String orderDt) {
        this.orderDt = orderDt;
    }

    public String getAr() {
        return ar;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTot_qty() {
        return tot_qty;
    }

    public void setTot_qty(String tot_qty) {
        this.tot_qty = tot_qty;
    }

    public String getTotBv() {
        return totBv;
    }

    public void setTotBv(String totBv) {
        this.totBv = totBv;
    }

    public String getTotBillingAmt() {
        return totBillingAmt;
    }

    public void setTotBillingAmt(String totBillingAmt) {
        this.totBillingAmt = totBillingAmt;
    }

    public String getTotTaxAmt() {
        return totTaxAmt;
    }

    public void setTotTaxAmt(String totTaxAmt) {
        this.totTaxAmt = totTaxAmt;
    }

    public String getTotNetAmt() {
        return totNetAmt;
    }

    public void setTotNetAmt(String totNetAmt) {
        this.totNetAmt = totNetAmt;
    }

    public String getMop() {
        return mop;
    }

    public void setMop(String mop) {
        this.mop = mop;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public String getTotSRBV() {
        return totSRBV;
    }

    public void setTotSRBV(String totSRBV) {
        this.totSRBV = totSRBV;
    }
}
