/*
 * Holds one purchase bill row: invoice number, invoice date, BV, net amount, order number and SRBV
 * as strings, plus an int serial number, read and set through plain accessors.
 */
package com.norbelor.alexworld.Model;

public class ViewPurBillData {
    /**
     * Dates and amounts are all stored as text, so no parsing or validation happens in this class.
     */
    private String InvoiceNo, InvDate, BV, NetAmt, OrdNo, SRBV;
    private int SNo;

    public String getSRBV() {
        return SRBV;
    }

    public void setSRBV(String SRBV) {
        this.SRBV = SRBV;
    }

    public String getOrdNo() {
        return OrdNo;
    }

    public void setOrdNo(String ordNo) {
        OrdNo = ordNo;
    }

    public int getSNo() {
        return SNo;
    }

    public void setSNo(int SNo) {
        this.SNo = SNo;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public String getInvDate() {
        return InvDate;
    }

    public void setInvDate(String invDate) {
        InvDate = invDate;
    }

    public String getBV() {
        return BV;
    }

    public void setBV(String BV) {
        this.BV = BV;
    }

    public String getNetAmt() {
        return NetAmt;
    }

    public void setNetAmt(String netAmt) {
        NetAmt = netAmt;
    }
}
