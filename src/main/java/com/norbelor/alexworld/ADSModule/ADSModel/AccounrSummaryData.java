package com.norbelor.alexworld.ADSModule.ADSModel;

/**
 * One row of the ADS account summary (ledger). Rows whose typeOfInc is "CreditRequest" carry the
 * reqCode of their credit request.
 */
public class AccounrSummaryData {
    private String sno, dated, inamt, outamt, balance, remarks, descr, postingDate, typeOfInc, reqCode;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getDated() {
        return dated;
    }

    public void setDated(String dated) {
        this.dated = dated;
    }

    public String getInamt() {
        return inamt;
    }

    public void setInamt(String inamt) {
        this.inamt = inamt;
    }

    public String getOutamt() {
        return outamt;
    }

    public void setOutamt(String outamt) {
        this.outamt = outamt;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getPostingDate() {
        return postingDate;
    }

    public void setPostingDate(String postingDate) {
        this.postingDate = postingDate;
    }

    public String getTypeOfInc() {
        return typeOfInc;
    }

    public void setTypeOfInc(String typeOfInc) {
        this.typeOfInc = typeOfInc;
    }

    public String getReqCode() {
        return reqCode;
    }

    public void setReqCode(String reqCode) {
        this.reqCode = reqCode;
    }
}
