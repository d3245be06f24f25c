/*
 * A plain holder for one notification: a row number, date, title, body and user ID. Serializable
 * lets a list of these travel in an intent extra.
 */
package com.norbelor.alexworld.Firebase;

import java.io.Serializable;

/**
 * One saved notification row. Serializable because lists of them go into intent extras.
 */
public class NotificationRpt implements Serializable {
    /**
     * The row number in the list.
     */
    private int Sno;
    private String Date, Title, Body, Userid;

    public int getSno() {
        return Sno;
    }

    public void setSno(int sno) {
        Sno = sno;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    /**
     * Userid has a setter but no getter in this class.
     */
    public void setUserid(String userid) {
        Userid = userid;
    }
}
