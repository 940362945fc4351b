/*
 * Holds one report row as four strings, each starting empty. Ewalrpt.parseReportsList sets them,
 * with "/-" already appended to credit and debit, and EwarptListViewAdapter.getView reads them for
 * display.
 */
package com.norbelor.mylifestyle;

public class EwalletResult {

	private String Dated =""; 
	private String Descr ="";
	private String Credit ="";
	private String  Debit ="";

	public void setDated(String Dated){
		this.Dated = Dated;
	}
	public String getDated(){
		return Dated;
	}

	public void setDescr(String Descr){
		this.Descr = Descr;
	}
	public String getDescr(){
		return Descr;
	}

	public void setCredit(String Credit){
		this.Credit = Credit;
	}
	public String getCredit(){
		return Credit;
	}

	public void setDebit(String Debit){
		this.Debit = Debit;
	}
	public String getDebit(){
		return Debit;
	}
}
