/*
 * Encrypts response strings with AESEncrypt and the shared key from Constants, and builds a date
 * stamp from the system clock; both encrypt methods follow the same path.
 */
package com.norbelor.alexworld.Volley;

import com.norbelor.alexworld.Utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Encrypt {

    // this method is use to enrypt the string message with the help of encryption key
    public static String encryptStringResponse(String response) {

        String key = Constants.ENCRYPTION_KEY;
        String outcome = null;
        try {
            outcome = new AESEncrypt().encrypt(response, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outcome.toString();
    }
    public static String encryptJsonObjectResponse(String response) {

        String key = Constants.ENCRYPTION_KEY;
        String outcome = null;
        try {
            outcome = new AESEncrypt().encrypt(response, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when encryption throws, since the exception is only printed.
        return outcome;
    }
    public static String getCurrentDate() {
        String date = getFormatedDate("MMddyy");
        // Only the first two digits of the year are kept, so the stamp is those digits followed by
        // month, day and two-digit year, eight characters in all.
        String year = getFormatedDate("yyyy").substring(0, 2);
        date = year + date;

        return date;
    }

    private static String getFormatedDate(String format) {
        // Uses the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = new Date();
        return formatter.format(date);
    }
}
