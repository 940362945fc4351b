/*
 * Keeps the logged-in user's credentials, profile, OTP and assorted settings in a private
 * SharedPreferences file named loginPrefs. The constructor opens that file into static fields
 * shared by every instance. The static getters therefore work only after some SessionManager has
 * been constructed. Each store method writes through the one shared editor and commits
 * synchronously. Getters return an empty string for a missing key, except getRegId, which returns
 * null.
 */
package com.norbelor.mylifestyle.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
    Context context;

    /**
     * Static, so each new SessionManager replaces the file handle and editor that every instance
     * and static getter then uses.
     */
    static SharedPreferences loginPrefs;
    static SharedPreferences.Editor loginEditor;


    public SessionManager(Context cntx) {
        context = cntx;
        loginPrefs = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        loginEditor = loginPrefs.edit();
        loginEditor.commit();
    }

    /**
     * Saves the whole login in one commit and sets the isUserReg flag, which no method here ever
     * clears.
     */
    public void storeLoginData(String username, String password, String regId, String name, String GSTStatus,String NEFTStatus,
                               String PANStatus,String IsOrderEnable,String ProfilePic) {
        loginEditor.putString("MIuserId", username);
        loginEditor.putString("MiPassword", password);
        loginEditor.putString("RegId", regId);
        loginEditor.putString("Name", name);
        loginEditor.putString("GSTStatus", GSTStatus);
        loginEditor.putString("NEFTStatus", NEFTStatus);
        loginEditor.putString("PANStatus", PANStatus);
        loginEditor.putString("IsOrderEnable", IsOrderEnable);
        loginEditor.putString("ProfilePic", ProfilePic);
        loginEditor.putBoolean("isUserReg", true);

        loginEditor.commit();
    }

    public String getUserId() {
        return loginPrefs.getString("MIuserId", "");
    }

    public String getPassword() {
        return loginPrefs.getString("MiPassword", "");
    }

    public String getRegId() {
        // Unlike the other getters, this defaults to null, so callers must test for null before
        // the first login.
        return loginPrefs.getString("RegId", null);
    }

    public String getName() {
        return loginPrefs.getString("Name", "");
    }
    public String getGSTStatus() {
        return loginPrefs.getString("GSTStatus", "");
    }
    public String getNEFTStatus() {
        return loginPrefs.getString("NEFTStatus", "");
    }
    public String getPANStatus() {
        return loginPrefs.getString("PANStatus", "");
    }
    public String getIsOrdEnable() {
        return loginPrefs.getString("IsOrderEnable", "");
    }
    public String getProfilePic() {
        return loginPrefs.getString("ProfilePic", "");
    }
    /**
     * Throws NullPointerException if called before any SessionManager exists, since only the
     * constructor assigns loginPrefs.
     */
    public static boolean isUserReg() {
        return loginPrefs.getBoolean("isUserReg", false);
    }

    /**
     * Removes only the credential and OTP keys; RegId, Name, the status keys and isUserReg remain,
     * so isUserReg() still returns true afterwards.
     */
    public void deleteLoginData() {
        loginEditor.remove("MIuserId");
        loginEditor.remove("MiPassword");
        loginEditor.remove("otp");
        loginEditor.remove("PhoneNumber");
        loginEditor.commit();
    }

    public void storeVersion(String Version) {
        loginEditor.putString("Version",Version);
        loginEditor.commit();
    }
    public static String getVersion(){
        return loginPrefs.getString("Version","");
    }

    public void storeEWalletAmt(String EWalletAMt) {
        loginEditor.putString("EWalletAMt",EWalletAMt);
        loginEditor.commit();
    }
    public static String getEwalletAmt(){
        return loginPrefs.getString("EWalletAMt","");
    }

    public void storeDownlineRegid(String Regid) {
        loginEditor.putString("DownRegid",Regid);
        loginEditor.commit();
    }
    public static String getDownRegid(){
        return loginPrefs.getString("DownRegid","");
    }

    public void storeRadio(String checked) {
        loginEditor.putString("Checked",checked);
        loginEditor.commit();
    }
    public static String getRadio(){
        return loginPrefs.getString("Checked","");
    }
    public void storeweekRadio(String weekchecked) {
        loginEditor.putString("weekChecked",weekchecked);
        loginEditor.commit();
    }
    public static String getweekCheckd(){
        return loginPrefs.getString("weekChecked","");
    }



    public void storeKYC(String KYC) {
        loginEditor.putString("KYC",KYC);
        loginEditor.commit();
    }
    public static String getKYC(){
        return loginPrefs.getString("KYC","");
    }

 /**
  * Overwrites the same MiPassword key that storeLoginData writes, so getPassword returns the new
  * value at once.
  */
 public void setChangePassword(String password) {
     loginEditor.putString("MiPassword", password);
     loginEditor.commit();
 }



    /**
     * Both values go in one commit, and deleteLoginData removes both together with the
     * credentials.
     */
    public void storeOtp(String otp, String PhoneNumber) {
        loginEditor.putString("otp", otp);
        loginEditor.putString("PhoneNumber", PhoneNumber);
        loginEditor.commit();
    }
    public static String getOtp(){
        return loginPrefs.getString("otp","");
    }
    public static String getPhoneNumber(){
        return loginPrefs.getString("PhoneNumber","");
    }

}
