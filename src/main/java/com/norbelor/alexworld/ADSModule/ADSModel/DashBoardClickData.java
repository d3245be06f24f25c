package com.norbelor.alexworld.ADSModule.ADSModel;

/**
 * One stock transfer note of the dashboard drill-down.
 */
public class DashBoardClickData {
    private String sno, stnNo, qty, amt, date, remarks;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getStnNo() {
        return stnNo;
    }

    public void setStnNo(String stnNo) {
        this.stnNo = stnNo;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
