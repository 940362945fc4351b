/*
 * Holds one row of nine String values, a week number and a set of amounts and fees, each with a
 * plain getter and setter. Amount is stored as given: the class never derives it from
 * CurrentWeekAmount, BFAmount, the fees or TDS. All values stay text, so any arithmetic needs
 * parsing by the caller.
 */
package com.norbelor.mylifestyle.pojo;

public class WeekMonthGSTAcknowData {


    private String WeekNo;
    private String CurrentWeekAmount;
    private String BFAmount;
    private String FacilitationFee;
    private String GSTAmount;
    private String BusinessSupportFees;
    private String ProcessingFees;
    private String TDS;
    /**
     * Kept as text, so a value such as "1,000" or an empty string throws NumberFormatException
     * from Double.parseDouble; whoever fills these fields decides the format.
     */
    private String Amount;

    public String getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(String weekNo) {
        WeekNo = weekNo;
    }

    public String getCurrentWeekAmount() {
        return CurrentWeekAmount;
    }

    public void setCurrentWeekAmount(String currentWeekAmount) {
        CurrentWeekAmount = currentWeekAmount;
    }

    /**
     * Two leading capitals keep the JavaBeans property name BFAmount, and likewise GSTAmount and
     * TDS; their setters use this because the parameter shadows the field.
     */
    public String getBFAmount() {
        return BFAmount;
    }

    public void setBFAmount(String BFAmount) {
        this.BFAmount = BFAmount;
    }

    public String getFacilitationFee() {
        return FacilitationFee;
    }

    public void setFacilitationFee(String facilitationFee) {
        FacilitationFee = facilitationFee;
    }

    public String getGSTAmount() {
        return GSTAmount;
    }

    public void setGSTAmount(String GSTAmount) {
        this.GSTAmount = GSTAmount;
    }

    public String getBusinessSupportFees() {
        return BusinessSupportFees;
    }

    public void setBusinessSupportFees(String businessSupportFees) {
        BusinessSupportFees = businessSupportFees;
    }

    public String getProcessingFees() {
        return ProcessingFees;
    }

    public void setProcessingFees(String processingFees) {
        ProcessingFees = processingFees;
    }

    public String getTDS() {
        return TDS;
    }

    public void setTDS(String TDS) {
        this.TDS = TDS;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }
}
