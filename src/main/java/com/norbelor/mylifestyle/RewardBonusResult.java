/*
 * Mutable holder for the four display strings of one reward-bonus row, filled by
 * RewardBonusReports and read by RewardBonusAdapter. Each field starts as an empty string, so an
 * unset value reads as "" rather than null.
 */
package com.norbelor.mylifestyle;

public class RewardBonusResult {
	private String USERID="";
	private String REQUIRED="";
	private String ACHIEVED="";
	private String BALANCE="";
	
	public String getUSERID() {
		return USERID;
	}
	public void setUSERID(String uSERID) {
		USERID = uSERID;
	}
	public String getREQUIRED() {
		return REQUIRED;
	}
	public void setREQUIRED(String rEQUIRED) {
		REQUIRED = rEQUIRED;
	}
	public String getACHIEVED() {
		return ACHIEVED;
	}
	public void setACHIEVED(String aCHIEVED) {
		ACHIEVED = aCHIEVED;
	}
	public String getBALANCE() {
		return BALANCE;
	}
	public void setBALANCE(String bALANCE) {
		BALANCE = bALANCE;
	}

}
