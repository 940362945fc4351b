/*
 * Holds one row of three String values, Request, Response and AddedOn, with plain getters and
 * setters; each setter stores its argument unchanged, and unset fields read as null.
 */
package com.norbelor.mylifestyle.pojo;

public class AcknowDetRptData {

    private String Request;
    private String Response;
    private String AddedOn;

    public String getRequest() {
        return Request;
    }

    public void setRequest(String request) {
        Request = request;
    }

    public String getResponse() {
        return Response;
    }

    public void setResponse(String response) {
        Response = response;
    }

    public String getAddedOn() {
        return AddedOn;
    }

    public void setAddedOn(String addedOn) {
        AddedOn = addedOn;
    }
}
