/*
 * Holds one grievance-report record as plain private fields, with a getter and a setter for each
 * and no validation or derived values. The serial number is an int; every other field, including
 * the date and the photo, is a String kept exactly as set, and unset fields stay null.
 */
package com.norbelor.alexworld.Model;

public class GrieRptData {

    private int SNo;
    private String GrievNo, DistID, Name, Mobile, Email, NatureGrie, Sub, Descr, Date, GrieStatus, AdminRemarks;
    private String Photo;

    public int getSNo() {
        return SNo;
    }

    /**
     * The parameter has the field's exact name, so this. is what makes the assignment reach the
     * field; without it the parameter would be assigned to itself.
     */
    public void setSNo(int SNo) {
        this.SNo = SNo;
    }

    public String getGrievNo() {
        return GrievNo;
    }

    /**
     * Here the parameter differs from the field only in letter case, which Java treats as a
     * different name, so no this. is needed.
     */
    public void setGrievNo(String grievNo) {
        GrievNo = grievNo;
    }

    public String getDistID() {
        return DistID;
    }

    public void setDistID(String distID) {
        DistID = distID;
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

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getNatureGrie() {
        return NatureGrie;
    }

    public void setNatureGrie(String natureGrie) {
        NatureGrie = natureGrie;
    }

    public String getSub() {
        return Sub;
    }

    public void setSub(String sub) {
        Sub = sub;
    }

    public String getDescr() {
        return Descr;
    }

    public void setDescr(String descr) {
        Descr = descr;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getGrieStatus() {
        return GrieStatus;
    }

    public void setGrieStatus(String grieStatus) {
        GrieStatus = grieStatus;
    }

    public String getAdminRemarks() {
        return AdminRemarks;
    }

    public void setAdminRemarks(String adminRemarks) {
        AdminRemarks = adminRemarks;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }
}
