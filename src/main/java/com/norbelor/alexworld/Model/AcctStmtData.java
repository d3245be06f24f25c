/*
 * Holds one row of an account statement as a plain mutable bean: one int and ten String columns,
 * each with a getter and setter that pass the value through unchanged. There is no explicit
 * constructor, so a new instance has SNo 0 and every String null until its setter runs. Nothing
 * here parses, validates or relates one column to another.
 */
package com.norbelor.alexworld.Model;

public class AcctStmtData {
    /**
     * The only numeric field; it reads 0 if setSNo is never called, while the String fields read
     * null.
     */
    private int SNo;
    private String Date;
    private String Narration;
    private String Level;
    private String PBV;
    /**
     * Income, Debit, Credit and the other text columns keep whatever String was set, so any sum or
     * comparison needs the caller to parse them first.
     */
    private String Income;
    private String TDS;
    private String PCH;
    private String PayBal;
    private String Debit;
    private String Credit;


    public int getSNo() {
        return SNo;
    }

    public void setSNo(int SNo) {
        this.SNo = SNo;
    }

    public String getDate() {
        return Date;
    }

    /**
     * The parameter differs from the field Date only in case, so a bare assignment without this
     * still reaches the field.
     */
    public void setDate(String date) {
        Date = date;
    }

    public String getNarration() {
        return Narration;
    }

    public void setNarration(String narration) {
        Narration = narration;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getPBV() {
        return PBV;
    }

    public void setPBV(String PBV) {
        this.PBV = PBV;
    }

    public String getIncome() {
        return Income;
    }

    public void setIncome(String income) {
        Income = income;
    }

    public String getTDS() {
        return TDS;
    }

    public void setTDS(String TDS) {
        this.TDS = TDS;
    }

    public String getPCH() {
        return PCH;
    }

    public void setPCH(String PCH) {
        this.PCH = PCH;
    }

    public String getPayBal() {
        return PayBal;
    }

    public void setPayBal(String payBal) {
        PayBal = payBal;
    }

    public String getDebit() {
        return Debit;
    }

    public void setDebit(String debit) {
        Debit = debit;
    }

    public String getCredit() {
        return Credit;
    }

    public void setCredit(String credit) {
        Credit = credit;
    }
}
