package com.norbelor.mylifestyle;

/**
 * Holds one meeting row. Field names match the JSON keys that MeetingVenueDisplay copies in one by
 * one. Because the fields are public, callers may bypass the getters and setters.
 */
public class MeetingVenuData {

    public String City;
    public String ConNo;
    public String ConPerson;
    public String State;
    public String Time;
    public String Venue;
    public String WeekDays;

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getConNo() {
        return ConNo;
    }

    public void setConNo(String conNo) {
        ConNo = conNo;
    }

    public String getConPerson() {
        return ConPerson;
    }

    public void setConPerson(String conPerson) {
        ConPerson = conPerson;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getVenue() {
        return Venue;
    }

    public void setVenue(String venue) {
        Venue = venue;
    }

    public String getWeekDays() {
        return WeekDays;
    }

    public void setWeekDays(String weekDays) {
        WeekDays = weekDays;
    }
}
