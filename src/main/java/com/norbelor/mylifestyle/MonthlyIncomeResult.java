/*
 * Holds one monthly income entry as eight strings. MonthlyIncRpt fills each field from the JSON
 * key of the same name, and MonthIncrptListViewAdapter reads them back for display. Every field
 * starts as an empty string, so a getter returns "" until its setter is called. Values are stored
 * exactly as given, with no parsing or checks.
 */
package com.norbelor.mylifestyle;

public class MonthlyIncomeResult {

	private String PayNo = "";

	private String SchAmt = "";

	private String BFAmt = "";

	private String GrossAmt = "";

	private String HC = "";

	private String TDS = "";

	private String NetAmt = "";

	private String PayTo = "";

	public void setPayNo(String PayNo) {
		this.PayNo = PayNo;
	}

	public String getPayNo() {
		return this.PayNo;
	}

	public void setSchAmt(String SchAmt) {
		this.SchAmt = SchAmt;
	}

	public String getSchAmt() {
		return this.SchAmt;
	}

	public void setBFAmt(String BFAmt) {
		this.BFAmt = BFAmt;
	}

	public String getBFAmt() {
		return this.BFAmt;
	}

	public void setGrossAmt(String GrossAmt) {
		this.GrossAmt = GrossAmt;
	}

	public String getGrossAmt() {
		return this.GrossAmt;
	}

	public void setHC(String HC) {
		this.HC = HC;
	}

	public String getHC() {
		return this.HC;
	}

	public void setTDS(String TDS) {
		this.TDS = TDS;
	}

	public String getTDS() {
		return this.TDS;
	}

	public void setNetAmt(String NetAmt) {
		this.NetAmt = NetAmt;
	}

	public String getNetAmt() {
		return this.NetAmt;
	}

	public void setPayTo(String PayTo) {
		this.PayTo = PayTo;
	}

	public String getPayTo() {
		return this.PayTo;
	}

}
