/*
 * A plain holder for one store locator row: a row number plus text fields for name, level, contact
 * details, location and designation value. All values except the row number are strings and are
 * stored without checks.
 */
package com.norbelor.alexworld.Model;

/**
 * One store row of the store locator report. Designationvalue holds a number as text.
 */
public class StoreLocationRptData {
    /**
     * The row number shown in the list.
     */
    private int SNo;
    private String Storename;
    private String Level;
    private String Mobile;
    private String Address;
    private String Email;
    private String City;
    private String District;
    private String State;
    /**
     * A number kept as text; this class does no parsing or range check.
     */
    private String Designationvalue;
    /**
     * Stored and returned under this name, with no change to the value.
     */
    private String Thesil;

    public int getSNo() {
        return SNo;
    }

    public void setSNo(int sNo) {
        SNo = sNo;
    }

    public String getStorename() {
        return Storename;
    }

    public void setStorename(String storename) {
        Storename = storename;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getDesignationvalue() {
        return Designationvalue;
    }

    public void setDesignationvalue(String designationvalue) {
        Designationvalue = designationvalue;
    }

    public String getThesil() {
        return Thesil;
    }

    public void setThesil(String thesil) {
        Thesil = thesil;
    }
}
