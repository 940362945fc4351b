/*
 * Static helpers that encrypt a string with the fixed Constants.ENCRYPTION_KEY through
 * AESEncrypt's String overload, and that build a date stamp from the device clock. The two encrypt
 * methods differ only in what they return. One calls toString on the result. The other returns the
 * result as is, which is null when encryption threw.
 */
package com.norbelor.mylifestyle.Volley;

import com.norbelor.mylifestyle.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Encrypt {
    public static String encryptStringResponse( String normal) {
        String encryptedValue=null;
        String KEY = Constants.ENCRYPTION_KEY;
        AESEncrypt aesEncrypt = new AESEncrypt();
        try {
            encryptedValue = aesEncrypt.encrypt(normal,KEY);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return encryptedValue.toString();
    }


    public static String encryptJsonObjectResponse( String normal) {
        String encryptedValue=null;
        String key = Constants.ENCRYPTION_KEY;
        AESEncrypt aesEncrypt = new AESEncrypt();
        try {
            encryptedValue = aesEncrypt.encrypt(normal,key);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return encryptedValue;
    }

    // Century digits followed by MMddyy, e.g. "20" + "MMddyy"
    public static String getCurrentDate() {
        String strDate;
        strDate = getFormatedDate("MMddyy");
        String year = getFormatedDate("yyyy");
        // The first two digits of the four-digit year go in front, giving eight digits: century,
        // month, day, two-digit year.
        strDate = year.substring(0, 2) + strDate;
        return strDate;
    }

    private static String getFormatedDate(String str) {
        String strDate;
        // SimpleDateFormat formats with the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(str);
        Date date = new Date();
        strDate = format.format(date);
        return strDate;
    }
}
