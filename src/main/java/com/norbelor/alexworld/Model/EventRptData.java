/*
 * Holds one row of an event report as a mutable bean: an int SNo plus String columns for contact
 * person and numbers, date, state, type, venue, city, chief guest, tehsil and district. Each
 * getter and setter stores or returns the value unchanged. Its columns overlap with
 * EventReqRptData but use other names, such as ContactNumber, EventDate, Venue and StateName, and
 * it has no status, sponsor or event id fields.
 */
package com.norbelor.alexworld.Model;

public class EventRptData {
    private String ContactPerson;
    private String ContactNumber;
    /**
     * A second, optional contact number; nothing here links it to ContactNumber or requires it to
     * be set.
     */
    private String ContactNumbertwo;
    private String EventDate;
    private String StateName;
    private String EventType,Venue,City,ChiefGuest;
    private String Tehsil;
    private String District;
    /**
     * Declared last, but like any int field it starts at 0, while the String fields above start
     * null.
     */
    private int SNo;


    public String getTehsil() {
        return Tehsil;
    }

    /**
     * The parameter differs from the field Tehsil only in case, so the assignment needs no this.
     * The same applies to the other capitalised fields.
     */
    public void setTehsil(String tehsil) {
        Tehsil = tehsil;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getContactNumbertwo() {
        return ContactNumbertwo;
    }

    public void setContactNumbertwo(String contactNumbertwo) {
        ContactNumbertwo = contactNumbertwo;
    }

    public String getEventDate() {
        return EventDate;
    }

    public void setEventDate(String eventDate) {
        EventDate = eventDate;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public int getSNo() {
        return SNo;
    }

    /**
     * The only setter here that uses this, because its parameter name matches the field SNo
     * exactly.
     */
    public void setSNo(int SNo) {
        this.SNo = SNo;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
    }

    public String getVenue() {
        return Venue;
    }

    public void setVenue(String venue) {
        Venue = venue;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getChiefGuest() {
        return ChiefGuest;
    }

    public void setChiefGuest(String chiefGuest) {
        ChiefGuest = chiefGuest;
    }
}
