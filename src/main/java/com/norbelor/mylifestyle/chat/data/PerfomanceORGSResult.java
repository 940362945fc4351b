package com.norbelor.mylifestyle.chat.data;

/**
 * Holds one team's target, achieved and required figures as text; every field starts as an empty
 * string rather than null.
 */
public class PerfomanceORGSResult {

	private String TEAM = "";
	private String TARGET = "";
	private String ACHIEVED = "";
	private String REQUIRED = "";

	public String getTEAM() {
		return TEAM;
	}

	public void setTEAM(String tEAM) {
		TEAM = tEAM;
	}

	public String getTARGET() {
		return TARGET;
	}

	public void setTARGET(String tARGET) {
		TARGET = tARGET;
	}

	public String getACHIEVED() {
		return ACHIEVED;
	}

	public void setACHIEVED(String aCHIEVED) {
		ACHIEVED = aCHIEVED;
	}

	public String getREQUIRED() {
		return REQUIRED;
	}

	public void setREQUIRED(String rEQUIRED) {
		REQUIRED = rEQUIRED;
	}
}
