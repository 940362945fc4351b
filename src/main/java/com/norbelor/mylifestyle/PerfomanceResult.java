/*
 * Holds one row of the individual performance report as five strings that start empty.
 * PerformanceDetails fills UniqueID, TargetGBV, AchGBV and ReqGBV from JSON, and
 * PerfomanceListViewAdapter displays them.
 */
package com.norbelor.mylifestyle;

public class PerfomanceResult {
	private String UniqueID = "";
	private String TargetGBV = "";
	private String AchGBV = "";
	private String ReqGBV = "";
	private String Status="";
	
	public void setUniqueID(String UniqueID){
		this.UniqueID=UniqueID;
	}
	public String getUniqueID(){
		return UniqueID;
	}
	
	public void setTargetGBV(String TargetGBV){
		this.TargetGBV=TargetGBV;
	}
	public String getTargetGBV(){
		return TargetGBV;
	}
	
	public void setAchGBV(String AchGBV){
		this.AchGBV=AchGBV;
	}
	public String getAchGBV(){
		return AchGBV;
	}
	public void setReqGBV(String ReqGBV){
		this.ReqGBV=ReqGBV;
	}
	public String getReqGBV(){
		return ReqGBV;
	}
	public void setStatus(String Status){
		this.Status=Status;
	}
	public String getStatus(){
		return Status;
	}

}
