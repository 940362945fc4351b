/*
 * A plain Serializable bean: callers fill it through the setters and read it back through the
 * getters, and Serializable lets a whole instance be put into a Bundle or Intent as one extra.
 */
package com.norbelor.mylifestyle.Firebase;

import java.io.Serializable;

// One saved push notification of a member (table of SavedNotifications).
public class NotificationRpt implements Serializable {

    /**
     * sno is a primitive int, so it reads 0 until setSno is called, while the String fields stay
     * null until set.
     */
    private int sno;
    private String date;
    private String title;
    private String body;
    private String userid;

    public int getSno() {
        return sno;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
