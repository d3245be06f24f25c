/*
 * Holds one row of a downline search result as a mutable bean in which every field, SNo included,
 * is a String. Each getter and setter stores or returns the value unchanged, with no parsing or
 * range checks. Values such as counts, percentages and the current and total figures therefore
 * stay text until a caller converts them.
 */
package com.norbelor.alexworld.Model;

public class DownlineSearchData {
    /**
     * Unlike the other row classes, SNo here is a String. Sorting by it as text puts "10" before
     * "9", so numeric order needs parsing. IsLock is also text, not a boolean, so it is up to the
     * caller to compare its contents.
     */
    private String SNo,UserID,Name,Mobile,Status,Percentage,DirRecruits,TeamRecruits,TotRecruits,CurrPBV,CurrGBV,CurrTBV,TotPBV,TotGBV,TotTBV,Regid,IsLock;
    /**
     * A second group of String fields. Their accessors come first in the class, ahead of those for
     * the fields declared above, and no code depends on either order.
     */
    private String PSRBV,GSRBV,TotPSRBV,TotGSRBV;

    public String getPSRBV() {
        return PSRBV;
    }

    public void setPSRBV(String PSRBV) {
        this.PSRBV = PSRBV;
    }

    public String getGSRBV() {
        return GSRBV;
    }

    public void setGSRBV(String GSRBV) {
        this.GSRBV = GSRBV;
    }

    public String getTotPSRBV() {
        return TotPSRBV;
    }

    public void setTotPSRBV(String totPSRBV) {
        TotPSRBV = totPSRBV;
    }

    public String getTotGSRBV() {
        return TotGSRBV;
    }

    public void setTotGSRBV(String totGSRBV) {
        TotGSRBV = totGSRBV;
    }

    /**
     * Regid and IsLock are returned exactly as set; null is returned if they were never filled.
     */
    public String getRegid() {
        return Regid;
    }

    public void setRegid(String regid) {
        Regid = regid;
    }

    public String getIsLock() {
        return IsLock;
    }

    public void setIsLock(String isLock) {
        IsLock = isLock;
    }

    public String getSNo() {
        return SNo;
    }

    /**
     * Takes a String, so a caller copying SNo from a class that keeps it as an int has to convert
     * it first.
     */
    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPercentage() {
        return Percentage;
    }

    public void setPercentage(String percentage) {
        Percentage = percentage;
    }

    public String getDirRecruits() {
        return DirRecruits;
    }

    public void setDirRecruits(String dirRecruits) {
        DirRecruits = dirRecruits;
    }

    public String getTeamRecruits() {
        return TeamRecruits;
    }

    public void setTeamRecruits(String teamRecruits) {
        TeamRecruits = teamRecruits;
    }

    public String getTotRecruits() {
        return TotRecruits;
    }

    public void setTotRecruits(String totRecruits) {
        TotRecruits = totRecruits;
    }

    public String getCurrPBV() {
        return CurrPBV;
    }

    public void setCurrPBV(String currPBV) {
        CurrPBV = currPBV;
    }

    public String getCurrGBV() {
        return CurrGBV;
    }

    public void setCurrGBV(String currGBV) {
        CurrGBV = currGBV;
    }

    public String getCurrTBV() {
        return CurrTBV;
    }

    public void setCurrTBV(String currTBV) {
        CurrTBV = currTBV;
    }

    public String getTotPBV() {
        return TotPBV;
    }

    public void setTotPBV(String totPBV) {
        TotPBV = totPBV;
    }

    public String getTotGBV() {
        return TotGBV;
    }

    public void setTotGBV(String totGBV) {
        TotGBV = totGBV;
    }

    public String getTotTBV() {
        return TotTBV;
    }

    public void setTotTBV(String totTBV) {
        TotTBV = totTBV;
    }
}
