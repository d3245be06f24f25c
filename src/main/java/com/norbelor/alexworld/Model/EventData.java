/*
 * Holds one event as an Id, EventName and Image, all String and null until set.
 */
package com.norbelor.alexworld.Model;

public class EventData {
    private String Id,EventName,Image;

    /**
     * Accessor names don't match the fields: getValueData and setValueData work on Id, and
     * getTextData and setTextData work on EventName.
     */
    public String getValueData() {
        return Id;
    }

    public void setValueData(String id) {
        this.Id = id;
    }

    public String getTextData() {
        return EventName;
    }

    public void setTextData(String eventName) {
        this.EventName = eventName;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
