/*
 * Plain holder of a LegId and three rank GBV figures (target, achieved, required), kept as strings
 * exactly as set, with no parsing or checks.
 */
package com.norbelor.mylifestyle.chat.data;

public class MyGoalRepData {

    /**
     * Setters assign the fields directly, so a null or non-numeric value is stored and returned
     * unchanged.
     */
    private String LegId;
    private String TargetRankGBV;
    private String AchievedRankGBV;
    private String RequiredRankGBV;

    public String getLegId() {
        return LegId;
    }

    public void setLegId(String legId) {
        LegId = legId;
    }

    public String getTargetRankGBV() {
        return TargetRankGBV;
    }

    public void setTargetRankGBV(String targetRankGBV) {
        TargetRankGBV = targetRankGBV;
    }

    public String getAchievedRankGBV() {
        return AchievedRankGBV;
    }

    public void setAchievedRankGBV(String achievedRankGBV) {
        AchievedRankGBV = achievedRankGBV;
    }

    public String getRequiredRankGBV() {
        return RequiredRankGBV;
    }

    public void setRequiredRankGBV(String requiredRankGBV) {
        RequiredRankGBV = requiredRankGBV;
    }
}
