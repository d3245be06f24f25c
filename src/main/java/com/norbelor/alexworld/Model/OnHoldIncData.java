/*
 * Holds one row of on-hold income: amount, income type and remarks as strings, plus an int serial
 * number, read and set through plain accessors.
 */
package com.norbelor.alexworld.Model;

public class OnHoldIncData {
    /**
     * Amount is kept as text, so no arithmetic or number formatting happens here.
     */
    private String Amount, IncomeType, Remarks;
    private int SNo;

    public int getSNo() {
        return SNo;
    }

    public void setSNo(int SNo) {
        this.SNo = SNo;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getIncomeType() {
        return IncomeType;
    }

    public void setIncomeType(String incomeType) {
        IncomeType = incomeType;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
