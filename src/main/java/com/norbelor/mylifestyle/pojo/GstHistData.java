/*
 * Holds one row of String values with bean-style accessors. Every value, including GSTAmount and
 * AddedOn, is kept as text, so nothing is parsed, formatted or validated here, and unset fields
 * read as null.
 */
package com.norbelor.mylifestyle.pojo;

public class GstHistData {


    private String Name;

    private String MemberID;
    private String MemIFSCCode;
    private String MemBankName;
    private String MemAccNo;
    /**
     * Stored as text, so any sum or comparison needs parsing first: compared as strings, "100.00"
     * sorts before "99.50" because '1' comes before '9'.
     */
    private String GSTAmount;
    private String Status;
    private String PayNo;

    public String getPayNo() {
        return PayNo;
    }

    public void setPayNo(String payNo) {
        PayNo = payNo;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getMemIFSCCode() {
        return MemIFSCCode;
    }

    public void setMemIFSCCode(String memIFSCCode) {
        MemIFSCCode = memIFSCCode;
    }

    public String getMemBankName() {
        return MemBankName;
    }

    public void setMemBankName(String memBankName) {
        MemBankName = memBankName;
    }

    public String getMemAccNo() {
        return MemAccNo;
    }

    public void setMemAccNo(String memAccNo) {
        MemAccNo = memAccNo;
    }

    public String getGSTAmount() {
        return GSTAmount;
    }

    /**
     * Under the JavaBeans naming rule this pair exposes a property named GSTAmount, not gSTAmount,
     * because the first two letters after get are both upper case.
     */
    public void setGSTAmount(String GSTAmount) {
        this.GSTAmount = GSTAmount;
    }

    private String AddedOn;

    public String getAddedOn() {
        return AddedOn;
    }

    public void setAddedOn(String addedOn) {
        AddedOn = addedOn;
    }
}
