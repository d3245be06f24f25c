/*
 * A plain holder for one company bank account, with a row number and text fields for bank, branch,
 * account, IFSC code, state and city.
 */
package com.norbelor.alexworld.Model;

/**
 * One company bank account row, filled from the BanksReport reply.
 */
public class CmpnyBankDtlsData {
    /**
     * Sno can be set, but this class has no getter for it.
     */
    private int Sno;
    private String Bankname;
    private String Branchname;
    /**
     * The account number is kept as text, so any leading zeros stay as they were.
     */
    private String Acno;
    /**
     * The IFSC code is stored as text, exactly as given.
     */
    private String Ifsccode;
    private String State;
    private String City;

    public void setSno(int sno) {
        Sno = sno;
    }

    public String getBankname() {
        return Bankname;
    }

    public void setBankname(String bankname) {
        Bankname = bankname;
    }

    public String getBranchname() {
        return Branchname;
    }

    public void setBranchname(String branchname) {
        Branchname = branchname;
    }

    public String getAcno() {
        return Acno;
    }

    public void setAcno(String acno) {
        Acno = acno;
    }

    public String getIfsccode() {
        return Ifsccode;
    }

    public void setIfsccode(String ifsccode) {
        Ifsccode = ifsccode;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }
}
