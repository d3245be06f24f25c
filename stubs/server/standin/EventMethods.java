package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

/** Stand-in company server, methods of one area: Events (types, public events, event requests, venue edit), grievances, notifications. */
final class EventMethods extends Methods {

    EventMethods(Data d) {
        super(d);
    }

    @Override
    void register(Map<String, StandInServer.Method> m) {
        m.put("Events", this::events);
        m.put("EventCatData", this::eventCatData);
        m.put("EventsData", this::eventsData);
        m.put("AddEvent", this::addEvent);
        m.put("UpdateEventVenue", this::updateEventVenue);
        m.put("AddGrievance", this::addGrievance);
        m.put("GrievanceRpt", this::grievanceRpt);
    }

    /**
     * {Condition, Item, Action}: EventType / DispEventTypeForAR (Item = a member's Regid) and EventNames
     * (ADS, Item "0") give the event types (AdsOrderMethods takes the kit order's GetPackages).
     * Array of {TextData, ValueData}; an unknown member or action gives [].
     */
    JsonElement events(JsonObject req) {
        JsonArray out = new JsonArray();
        switch (s(req, "Action")) {
            case "EventType":
            case "DispEventTypeForAR":
                if (d.memberByRegid(s(req, "Item")) != null) out.addAll(d.list("eventTypes").deepCopy());
                break;
            case "EventNames":
                out.addAll(d.list("eventTypes").deepCopy());
                break;
            default:
                break;
        }
        return out;
    }

    /** Public events {Action:"GetEventListOpensite"}: array of {Id, EventName, Image}. */
    JsonElement eventCatData(JsonObject req) {
        JsonArray out = new JsonArray();
        if ("GetEventListOpensite".equals(s(req, "Action"))) out.addAll(d.list("publicEvents").deepCopy());
        return out;
    }

    /**
     * EventReportOpenSite {EventID = public event Id}: its approved event requests. EventReport {EventID =
     * event type, CreateFrom, UserType}: the requests of that type the user made. Array of rows.
     */
    JsonElement eventsData(JsonObject req) {
        JsonArray out = new JsonArray();
        String id = s(req, "EventID");
        for (JsonElement e : d.list("eventRequests")) {
            JsonObject r = e.getAsJsonObject();
            if ("EventReportOpenSite".equals(s(req, "Action"))) {
                if (s(r, "PublicEventId").equals(id) && "Approved".equals(s(r, "Status"))) out.add(eventRow(r));
            } else if ("EventReport".equals(s(req, "Action"))) {
                if (s(r, "EventTypeId").equals(id) && s(r, "CreateFrom").equals(s(req, "CreateFrom"))
                        && s(r, "Usertype").equalsIgnoreCase(s(req, "UserType"))) {
                    JsonObject row = eventRow(r);
                    row.addProperty("EventId", s(r, "EventId"));
                    row.addProperty("Status", s(r, "Status"));
                    out.add(row);
                }
            }
        }
        return out;
    }

    private JsonObject eventRow(JsonObject r) {
        JsonObject row = copy(r, "EventDate", "Venue", "City", "ChiefGuest", "Tehsil", "District",
                "ContactPerson", "ContactNumber", "ContactNumbertwo", "SponsorName", "SponsorNo");
        JsonObject type = d.find("eventTypes", "ValueData", s(r, "EventTypeId"));
        row.addProperty("EventType", type == null ? "" : s(type, "TextData"));
        JsonObject state = d.find("states", "StateID", s(r, "StateID"));
        row.addProperty("StateName", state == null ? "" : s(state, "StateName"));
        return row;
    }

    /**
     * AddEveReq: {EventType, EventDate, Venue, City, ChiefGuest, SponsorName, SponsorNo, Tehsil, ContactPerson,
     * ContactNumber, ContactNumbertwo, Time, Remarks, State, CreatedBy, Usertype, District} (+ CreateFrom for
     * members). A franchise's request is filed under its ADS code, the CreateFrom its report sends.
     */
    JsonElement addEvent(JsonObject req) {
        String createFrom;
        if ("member".equals(s(req, "Usertype")) && d.memberByRegid(s(req, "CreatedBy")) != null) {
            createFrom = s(req, "CreateFrom");
        } else if ("Franchise".equals(s(req, "Usertype")) && d.ads(s(req, "CreatedBy")) != null) {
            createFrom = s(d.ads(s(req, "CreatedBy")), "Fcode");
        } else {
            return failure("Invalid User");
        }
        if (d.find("eventTypes", "ValueData", s(req, "EventType")) == null) return failure("Invalid Event Type");
        if (d.find("states", "StateID", s(req, "State")) == null) return failure("Invalid State");
        LocalDate date = Data.parseDate(s(req, "EventDate"));
        if (date == null) return failure("Invalid Meet Date");
        JsonObject r = copy(req, "Time", "Venue", "City", "District", "Tehsil", "ChiefGuest", "ContactPerson",
                "ContactNumber", "ContactNumbertwo", "SponsorName", "SponsorNo", "Remarks", "CreatedBy", "Usertype");
        String id = String.valueOf(d.nextNumber("eventRequests", "EventId"));
        r.addProperty("EventId", id);
        r.addProperty("EventTypeId", s(req, "EventType"));
        r.addProperty("PublicEventId", "");
        r.addProperty("EventDate", Data.format(date));
        r.addProperty("StateID", s(req, "State"));
        r.addProperty("CreateFrom", createFrom);
        r.addProperty("Status", "Pending");
        d.list("eventRequests").add(r);
        return success("Event Request Added Successfully. Event ID : " + id);
    }

    /** EventRptEdit: {EventId, Venue, CreatedBy}; only the member who made the request may change it. */
    JsonElement updateEventVenue(JsonObject req) {
        JsonObject r = d.find("eventRequests", "EventId", s(req, "EventId"));
        if (r == null || !s(r, "CreatedBy").equals(s(req, "CreatedBy"))) return failure("Event Not Found");
        r.addProperty("Venue", s(req, "Venue"));
        return success("Venue Updated Successfully");
    }

    /**
     * AddGrievance (plain JSON): {Idno, Pwd, Name, Mobile, Email, Address (the nature), Subject, Message, Image
     * (Base64 or "")}. A grievance with an image gets a photo URL.
     */
    JsonElement addGrievance(JsonObject req) {
        JsonObject m = d.member(s(req, "Idno"));
        if (m == null || !s(m, "Pwd").equals(s(req, "Pwd"))) return failure("Invalid AR ID or Password");
        String no = "G" + d.nextNumber("grievances", "GriNo");
        JsonObject g = copy(req, "Name", "Mobile", "Email", "Subject", "Message", "Image");
        g.addProperty("GriNo", no);
        g.addProperty("Idno", s(m, "Idno"));
        g.addProperty("Regid", s(m, "Regid"));
        g.addProperty("Nature", s(req, "Address"));
        g.addProperty("Dated", Data.today());
        g.addProperty("Status", "0");
        g.addProperty("GrievanceStatus", "Pending");
        g.addProperty("Remarks", "");
        g.addProperty("photo", s(req, "Image").isEmpty() ? "" : "https://www.shop.example/grievances/" + no + ".jpg");
        d.list("grievances").add(g);
        return success("Your Grievance has been registered. Grievance No : " + no);
    }

    /**
     * GrievanceRptMenu: {Idno, Pwd, FromDate, Todate, Action, TypeID 2 all / 0 pending / 1 resolved}: the
     * member's grievances dated in the range; wrong credentials give [].
     */
    JsonElement grievanceRpt(JsonObject req) {
        JsonArray out = new JsonArray();
        JsonObject m = d.member(s(req, "Idno"));
        if (m == null || !s(m, "Pwd").equals(s(req, "Pwd"))) return out;
        String type = s(req, "TypeID");
        for (JsonObject g : d.where("grievances", "Idno", s(m, "Idno"))) {
            if (!Data.inRange(s(g, "Dated"), s(req, "FromDate"), s(req, "Todate"))) continue;
            if (!"2".equals(type) && !s(g, "Status").equals(type)) continue;
            JsonObject row = copy(g, "GriNo", "Idno", "Name", "Mobile", "Email", "Subject", "Message", "Dated",
                    "GrievanceStatus", "Remarks", "photo");
            row.addProperty("Address", s(g, "Nature"));
            out.add(row);
        }
        return out;
    }
}
