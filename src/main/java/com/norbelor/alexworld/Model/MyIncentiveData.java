/*
 * Carries one incentive-payout row: a pay number, the closing month and date, BV figures, the
 * incentive amount and a PAN, each with a plain getter and setter. The amounts and BV values are
 * Strings, so no arithmetic or formatting happens here.
 */
package com.norbelor.alexworld.Model;

public class MyIncentiveData {

    private int SNo;

    private String PayNo,ClosingMon, ClosingDate, CuuBV, BFBV, TotBV, IncentiveAmt, pan;

    public String getPayNo() {
        return PayNo;
    }

    public void setPayNo(String payNo) {
        PayNo = payNo;
    }

    public int getSNo() {
        return SNo;
    }

    public void setSNo(int SNo) {
        this.SNo = SNo;
    }

    public String getClosingMon() {
        return ClosingMon;
    }

    public void setClosingMon(String closingMon) {
        ClosingMon = closingMon;
    }

    public String getClosingDate() {
        return ClosingDate;
    }

    public void setClosingDate(String closingDate) {
        ClosingDate = closingDate;
    }

    public String getCuuBV() {
        return CuuBV;
    }

    public void setCuuBV(String cuuBV) {
        CuuBV = cuuBV;
    }

    public String getBFBV() {
        return BFBV;
    }

    /**
     * setBFBV and setPan need this. because their parameters have the exact field names; the other
     * setters differ from their fields only by letter case.
     */
    public void setBFBV(String BFBV) {
        this.BFBV = BFBV;
    }

    public String getTotBV() {
        return TotBV;
    }

    public void setTotBV(String totBV) {
        TotBV = totBV;
    }

    public String getIncentiveAmt() {
        return IncentiveAmt;
    }

    public void setIncentiveAmt(String incentiveAmt) {
        IncentiveAmt = incentiveAmt;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }
}
