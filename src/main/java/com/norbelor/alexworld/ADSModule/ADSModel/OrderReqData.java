package com.norbelor.alexworld.ADSModule.ADSModel;

/**
 * One row of the request-order, stock-inward or kit-order report.
 */
public class OrderReqData {
    private String sno, orderNo, orderDate, invoiceNo, courierDtls, quantity, amount, bv, remarks, date, satstus;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getCourierDtls() {
        return courierDtls;
    }

    public void setCourierDtls(String courierDtls) {
        this.courierDtls = courierDtls;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBv() {
        return bv;
    }

    public void setBv(String bv) {
        this.bv = bv;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSatstus() {
        return satstus;
    }

    public void setSatstus(String satstus) {
        this.satstus = satstus;
    }
}
