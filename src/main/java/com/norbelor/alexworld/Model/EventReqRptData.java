/*
 * Holds one row of an event request report as a mutable bean: an int SNo plus String columns for
 * the event, its place, its contacts, a status, a sponsor and an event id. Each getter and setter
 * stores or returns the value unchanged, with no validation. Compared with EventRptData, it also
 * carries sts, the sponsor fields and eventId, and it names the date, venue and state columns
 * MeetDate, MeetVenue and State.
 */
package com.norbelor.alexworld.Model;

public class EventReqRptData {
    /**
     * SNo defaults to 0 when never set, while every String field defaults to null.
     */
    private int SNo;
    /**
     * The capitalised fields are assigned in their setters without this, because the lower-camel
     * parameter names differ from them in case.
     */
    private String EventType,MeetDate,MeetVenue,City,State,ChiefGuest;
    /**
     * The lowercase fields from here on share their parameter names exactly, so their setters must
     * use this.field. A bare assignment would only reassign the parameter.
     */
    private String tehsil;
    private String district;
    private String contactPerson;
    private String contactNo;
    private String contactNotwo;
    /**
     * The accessors for spsrName, spsrNo and eventId sit at the top of the class, apart from this
     * declaration. sts is returned and stored as given, with no set of allowed values enforced
     * here.
     */
    private String sts,spsrName,spsrNo,eventId;

    public String getSpsrName() {
        return spsrName;
    }

    public void setSpsrName(String spsrName) {
        this.spsrName = spsrName;
    }

    public String getSpsrNo() {
        return spsrNo;
    }

    public void setSpsrNo(String spsrNo) {
        this.spsrNo = spsrNo;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getSNo() {
        return SNo;
    }

    public void setSNo(int SNo) {
        this.SNo = SNo;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
    }

    public String getMeetDate() {
        return MeetDate;
    }

    public void setMeetDate(String meetDate) {
        MeetDate = meetDate;
    }

    public String getMeetVenue() {
        return MeetVenue;
    }

    public void setMeetVenue(String meetVenue) {
        MeetVenue = meetVenue;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getChiefGuest() {
        return ChiefGuest;
    }

    public void setChiefGuest(String chiefGuest) {
        ChiefGuest = chiefGuest;
    }

    public String getTehsil() {
        return tehsil;
    }

    public void setTehsil(String tehsil) {
        this.tehsil = tehsil;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getContactNotwo() {
        return contactNotwo;
    }

    /**
     * There are two independent contact number fields, and nothing requires the second to be set
     * or to differ from contactNo.
     */
    public void setContactNotwo(String contactNotwo) {
        this.contactNotwo = contactNotwo;
    }

    public String getSts() {
        return sts;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }
}
