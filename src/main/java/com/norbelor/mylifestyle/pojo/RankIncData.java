/*
 * Holds one row of six String values with plain getters and setters; no value is parsed or
 * checked, and unset fields read as null.
 */
package com.norbelor.mylifestyle.pojo;

public class RankIncData {

    private String MemberId;
    private String Name;
    private String Desg;
    private String Lvl;
    private String PCent;
    private String Amt;

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDesg() {
        return Desg;
    }

    public void setDesg(String desg) {
        Desg = desg;
    }

    public String getLvl() {
        return Lvl;
    }

    public void setLvl(String lvl) {
        Lvl = lvl;
    }

    /**
     * Two leading capitals keep the JavaBeans property name as PCent rather than pCent; the setter
     * needs this because its parameter shadows the field.
     */
    public String getPCent() {
        return PCent;
    }

    public void setPCent(String PCent) {
        this.PCent = PCent;
    }

    public String getAmt() {
        return Amt;
    }

    public void setAmt(String amt) {
        Amt = amt;
    }
}
