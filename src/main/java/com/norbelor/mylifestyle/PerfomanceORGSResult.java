/*
 * Holds one team row of the performance report as four strings: team, target, achieved and
 * required. Each starts empty, so a getter returns null only if its setter was given null.
 */
package com.norbelor.mylifestyle;

public class PerfomanceORGSResult {
    private String TEAM = "";
    private String TARGET = "";
    private String ACHIEVED = "";
    private String REQUIRED = "";

    public String getTEAM() {
        return TEAM;
    }
    public void setTEAM(String TEAM) { this.TEAM = TEAM; }
    public String getTARGET() {
        return TARGET;
    }
    public void setTARGET(String TARGET) { this.TARGET = TARGET; }
    public String getACHIEVED() {
        return ACHIEVED;
    }
    public void setACHIEVED(String ACHIEVED) { this.ACHIEVED = ACHIEVED; }
    public String getREQUIRED() {
        return REQUIRED;
    }
    public void setREQUIRED(String REQUIRED) { this.REQUIRED = REQUIRED; }
}
