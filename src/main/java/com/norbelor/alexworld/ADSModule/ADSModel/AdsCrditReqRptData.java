/*
 * Holds one row of a credit request report as nine text fields, each read and written through a
 * plain getter and setter pair with no checks or conversion. Callers fill an instance through the
 * setters and read it back through the getters, and nothing is shared between instances.
 */
package com.norbelor.alexworld.ADSModule.ADSModel;

public class AdsCrditReqRptData {
    /**
     * Every field stays null until its setter runs. Points and dates are kept as text, so any
     * arithmetic, comparison or date handling is left to callers.
     */
    private String sno,reqCode,reqpoints,updatedDate,bankDepositeDtls,adminRemarks,reqStus,reqDate,depositeSlip;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getReqCode() {
        return reqCode;
    }

    public void setReqCode(String reqCode) {
        this.reqCode = reqCode;
    }

    public String getReqpoints() {
        return reqpoints;
    }

    public void setReqpoints(String reqpoints) {
        this.reqpoints = reqpoints;
    }

    public String getBankDepositeDtls() {
        return bankDepositeDtls;
    }

    public void setBankDepositeDtls(String bankDepositeDtls) {
        this.bankDepositeDtls = bankDepositeDtls;
    }

    public String getReqDate() {
        return reqDate;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getAdminRemarks() {
        return adminRemarks;
    }

    public void setAdminRemarks(String adminRemarks) {
        this.adminRemarks = adminRemarks;
    }

    public String getReqStus() {
        return reqStus;
    }

    public void setReqStus(String reqStus) {
        this.reqStus = reqStus;
    }

    public String getDepositeSlip() {
        return depositeSlip;
    }

    public void setDepositeSlip(String depositeSlip) {
        this.depositeSlip = depositeSlip;
    }
}
