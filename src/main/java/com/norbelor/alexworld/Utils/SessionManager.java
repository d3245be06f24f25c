/*
 * Keeps the member's login data in a private SharedPreferences file through one editor created in
 * the constructor. storeLoginData writes all thirteen fields at once, and ClearLoginData
 * overwrites them with empty strings. Each getter reads its key with "" as the default, so a
 * cleared key and a never-set key look the same.
 */
package com.norbelor.alexworld.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Member login session. It shares the "prefs" file and the "IDNO", "pwd" and "LoginType" keys with
 * SessionManagerADS, so an ADS login is seen here too; ClearLoginData also blanks the ADS login's
 * keys, so it logs either kind out.
 */
public class SessionManager {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Context context;

    public SessionManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // One editor is made here and reused by every write method, and each of them commits.
        editor = prefs.edit();
        // Nothing has been put yet, so this commit writes no values.
        editor.commit();
    }

    public void storeLoginData(String IDNO, String Pwd, String Name, String Mstatus, String Regid, String Desgvalue, String Email,
                               String Mobile, String MemIdno, String LoginType, String MemPhoto, String LastAccess, String Popupimg) {
        editor.putString("IDNO", IDNO);
        editor.putString("pwd", Pwd);
        editor.putString("Name", Name);
        editor.putString("Mstatus", Mstatus);
        editor.putString("Regid", Regid);
        editor.putString("Desgvalue", Desgvalue);
        editor.putString("Email", Email);
        editor.putString("Mobile", Mobile);
        editor.putString("MemIdno", MemIdno);
        editor.putString("LoginType", LoginType);
        editor.putString("MemPhoto", MemPhoto);
        editor.putString("LastAccess", LastAccess);
        editor.putString("Popupimg", Popupimg);
        // commit writes synchronously, so the values can be read back right after this call
        // returns.
        editor.commit();
    }

    /**
     * Keys are set to "" rather than removed. Getters therefore return "" afterwards, the same as
     * for keys never stored.
     */
    public void ClearLoginData() {
        editor.putString("IDNO", "");
        editor.putString("pwd", "");
        editor.putString("Name", "");
        editor.putString("Mstatus", "");
        editor.putString("Regid", "");
        editor.putString("Desgvalue", "");
        editor.putString("Email", "");
        editor.putString("Mobile", "");
        editor.putString("MemIdno", "");
        editor.putString("LoginType", "");
        editor.putString("MemPhoto", "");
        editor.putString("LastAccess", "");
        editor.putString("Popupimg", "");
        editor.putString("FID", "");
        editor.putString("FUsername", "");
        editor.putString("LassAccess", "");
        editor.putString("Fname", "");
        editor.commit();
    }

    /**
     * Only the stored password changes; the other login fields stay as they are.
     */
    public void setLoginPassword(String pwd) {
        editor.putString("pwd", pwd);
        editor.commit();
    }

    /**
     * PopUpEnable is not among the keys that ClearLoginData blanks, so the setting survives a
     * logout.
     */
    public void storePopUpEnable(boolean popUpEnable) {
        editor.putBoolean("PopUpEnable", popUpEnable);
        editor.commit();
    }

    /**
     * The user name is the stored IDNO, or "" when no one is logged in.
     */
    public String getUserName() {
        return prefs.getString("IDNO", "");
    }

    public String getPwd() {
        return prefs.getString("pwd", "");
    }

    public String getRegId() {
        return prefs.getString("Regid", "");
    }

    public String getName() {
        return prefs.getString("Name", "");
    }

    public String getLoginType() {
        return prefs.getString("LoginType", "");
    }

    public String getMemPhoto() {
        return prefs.getString("MemPhoto", "");
    }

    public String getLastAccess() {
        return prefs.getString("LastAccess", "");
    }

    public String getPopupimg() {
        return prefs.getString("Popupimg", "");
    }
}
