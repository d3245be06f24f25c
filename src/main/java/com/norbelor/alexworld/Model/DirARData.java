/*
 * Holds one row of direct AR data as a mutable bean: an int SNo plus seven String columns, each
 * with a getter and setter that store and return the value as given, with no checks.
 */
package com.norbelor.alexworld.Model;

public class DirARData {
    private int SNo;
    /**
     * Declared in one statement, so all seven Strings start null. TotTeamBV is text even though it
     * is named as a total.
     */
    private String ARId,Name,City,Mobile,JoiningDate,TotTeamBV,Status;

    public int getSNo() {
        return SNo;
    }

    /**
     * This setter uses this because its parameter has the same name as the field. The others are
     * named in lower camel case and assign without it.
     */
    public void setSNo(int SNo) {
        this.SNo = SNo;
    }

    public String getARId() {
        return ARId;
    }

    public void setARId(String ARId) {
        this.ARId = ARId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getJoiningDate() {
        return JoiningDate;
    }

    public void setJoiningDate(String joiningDate) {
        JoiningDate = joiningDate;
    }

    public String getTotTeamBV() {
        return TotTeamBV;
    }

    public void setTotTeamBV(String totTeamBV) {
        TotTeamBV = totTeamBV;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
