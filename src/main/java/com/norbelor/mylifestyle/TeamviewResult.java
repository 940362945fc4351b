/*
 * Holds the five display strings for one member row of the team tree view, each starting empty.
 * Teamviewrpt fills them with label-prefixed text such as "Name: " plus the value, and
 * TeamviewrptListViewAdapter shows them unchanged.
 */
package com.norbelor.mylifestyle;

public class TeamviewResult
{
	private String DateOfJoin="";
	private String MemberID="";
	private String Name="";
	private String SprMemID="";
	private String SprName="";

	public void setDateOfJoin(String DateOfJoin) {
		this.DateOfJoin = DateOfJoin;
	}
	public String getDateOfJoin() {
		return DateOfJoin;
	}
	public void setName(String Name) {
		this.Name = Name;
	}
	public String getName() {
		return Name;
	}
	public void setMemberID(String MemberID) {
		this.MemberID = MemberID;
	}
	public String getMemberID() {
		return MemberID;
	}
	public void setSprMemID(String SprMemID) {
		this.SprMemID = SprMemID;
	}
	public String getSprMemID() {
		return SprMemID;
	}

	public void setSprName(String SprName) {
		this.SprName = SprName;
	}
	public String getSprName() {
		return SprName;
	}
}
