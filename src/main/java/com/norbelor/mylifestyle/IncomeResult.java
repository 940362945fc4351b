/*
 * Holds one row of the income report as fourteen string fields, each with a plain getter and
 * setter. Incomerpt fills every field from the JSON key of the same name. IncrptListViewAdapter
 * reads them back, one TextView per field. Nothing is parsed or checked; because
 * JSONObject.getString turns values into text, a JSON null arrives here as the string "null".
 */
package com.norbelor.mylifestyle;

public class IncomeResult {
	/**
	 * Empty defaults mean a field that was never set shows in the list as just " : ".
	 */
	private String WeekNo = "";
	private String WDate = "";
	private String Bforg1 = "";
	private String Bforg2 = "";
	private String CurOrg1 = "";
	private String CurOrg2 = "";
	private String WspOrg1 = "";
	private String WspOrg2 = "";
	private String TgbvOrg1 = "";
	private String TgbvOrg2 = "";
	private String MatBv = "";
	private String Stbonus = "";
	private String Cforg1 = "";
	private String Cforg2 = "";

	public void setWeekNo(String weekno) {
		WeekNo = weekno;
	}

	public String getWeekNo() {
		return WeekNo;
	}
	public void setWDate(String wdate) {
		WDate = wdate;
	}

	public String getWDate() {
		return WDate;
	}

	public void setBforg1(String bforg1) {
		Bforg1 = bforg1;
	}

	public String getBforg1() {
		return Bforg1;
	}

	public void setBforg2(String bforg2) {
		Bforg2 = bforg2;
	}

	public String getBforg2() {
		return Bforg2;
	}
	public void setCurOrg1(String curorg1) {
		CurOrg1 = curorg1;
	}

	public String getCurOrg1() {
		return CurOrg1;
	}
	public void setCurOrg2(String curorg2) {
		CurOrg2 = curorg2;
	}

	public String getCurOrg2() {
		return CurOrg2;
	}
	public void setWspOrg1(String wsporg1) {
		WspOrg1 = wsporg1;
	}

	public String getWspOrg1() {
		return WspOrg1;
	}

	public void setWspOrg2(String wsporg2) {
		WspOrg2 = wsporg2;
	}

	public String getWspOrg2() {
		return WspOrg2;
	}
	public void setTgbvOrg1(String tgbvorg1) {
		TgbvOrg1 = tgbvorg1;
	}

	public String getTgbvOrg1() {
		return TgbvOrg1;
	}
	public void setTgbvOrg2(String tgbvorg2) {
		TgbvOrg2 = tgbvorg2;
	}

	public String getTgbvOrg2() {
		return TgbvOrg2;
	}
	public void setMatBv(String matbv) {
		MatBv = matbv;
	}

	public String getMatBv() {
		return MatBv;
	}

	public void setStbonus(String stbonus) {
		Stbonus = stbonus;
	}

	public String getStbonus() {
		return Stbonus;
	}

	public void setCforg1(String cforg1) {
		Cforg1 = cforg1;
	}

	public String getCforg1() {
		return Cforg1;
	}

	public void setCforg2(String cforg2) {
		Cforg2 = cforg2;
	}

	public String getCforg2() {
		return Cforg2;
	}

}
