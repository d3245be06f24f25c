/*
 * Persists login credentials, a user id with tax type, a session id, a shipping address, cart
 * snapshots and a sales string as key/value pairs in the private preferences file "prefs", and
 * reads them back. Every store, clear or delete method stages its writes on the one shared editor
 * and ends with commit(), so the values are written before the method returns. String getters
 * default to "" when a key is absent, except the two cart getters, which default to null.
 */
package com.norbelor.alexworld.ADSModule.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

public class SessionManagerADS {
    SharedPreferences prefs;
    /**
     * One editor, created in the constructor and reused by every method; puts made through it take
     * effect only at the next commit().
     */
    SharedPreferences.Editor editor;
    Context context;

    public SessionManagerADS(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app; any other code in the app that opens "prefs"
        // reads and writes these same keys.
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.commit();
    }

    /**
     * All seven login fields go out in one commit, so they are written together; the "IDNO" value
     * stored here is what getUserName returns.
     */
    public void storeLoginDataADS(String IDNO, String Pwd, String FID, String FUsername, String LassAccess, String Fname, String LoginType) {
        editor.putString("IDNO", IDNO);
        editor.putString("pwd", Pwd);
        editor.putString("FID", FID);
        editor.putString("FUsername", FUsername);
        editor.putString("LassAccess", LassAccess);
        editor.putString("Fname", Fname);
        editor.putString("LoginType", LoginType);
        editor.commit();
    }

    /**
     * Overwrites the login keys with "" instead of removing them; because the getters also default
     * to "", a cleared value reads the same as one that was never stored.
     */
    public void ClearLoginData() {
        editor.putString("IDNO", "");
        editor.putString("pwd", "");
        editor.putString("FID", "");
        editor.putString("FUsername", "");
        editor.putString("LassAccess", "");
        editor.putString("Fname", "");
        editor.putString("LoginType", "");
        editor.commit();
    }

    /**
     * Replaces only the stored password and leaves the other login fields as they are.
     */
    public void setLoginPassword(String pwd) {
        editor.putString("pwd", pwd);
        editor.commit();
    }

    /**
     * Returns the value stored under "IDNO" by storeLoginDataADS.
     */
    public String getUserName() {
        return prefs.getString("IDNO", "");
    }

    public String getLoginType() {
        return prefs.getString("LoginType", "");
    }

    public String getFUsername() {
        return prefs.getString("FUsername", "");
    }

    public String getFID() {
        return prefs.getString("FID", "");
    }

    public String getPwd() {
        return prefs.getString("pwd", "");
    }

    public String getLassAccess() {
        return prefs.getString("LassAccess", "");
    }

    public String getFname() {
        return prefs.getString("Fname", "");
    }

    /**
     * String.valueOf turns the array into its JSON text, or into the text "null" when data is
     * null, so a null array still stores a non-null string that getFABSIZE returns.
     */
    public void storeFABSIZE(JSONArray data, String fAdapter, int FabHashMapSize) {
        editor.putString("FABCART", String.valueOf(data));
        editor.putString("CartAdapter", fAdapter);
        editor.putInt("HASHSIZE", FabHashMapSize);
        editor.commit();
    }

    public String getFABSIZE() {
        // Defaults to null, not "", so callers must check for null before using the cart text.
        return prefs.getString("FABCART", null);
    }

    public void storeUid(String uID, String taxType) {
        editor.putString("uID", uID);
        editor.putString("TaxType", taxType);
        editor.commit();
    }

    public String getUId() {
        return prefs.getString("uID","");
    }

    public String getTaxType() {
        return prefs.getString("TaxType","");
    }

    /**
     * Removes only "uID"; the tax type stored with it stays, and getTaxType still returns it.
     */
    public void deleteUid() {
        editor.remove("uID");
        editor.commit();
    }

    public void storeSessionId(String SessID) {
        editor.putString("sID", SessID);
        editor.commit();
    }

    public String getSId() {
        return prefs.getString("sID","");
    }

    public void deleteSid() {
        editor.remove("sID");
        editor.commit();
    }

    public void storeAddress(String sName, String sAdd, String sStId, String sDist, String sCity, String sMobile, String sPin, String sStateName) {
        editor.putString("sName", sName);
        editor.putString("sAdd", sAdd);
        editor.putString("sStId", sStId);
        editor.putString("sDist", sDist);
        editor.putString("sCity", sCity);
        editor.putString("sMobile", sMobile);
        editor.putString("sPin", sPin);
        editor.putString("sStateName", sStateName);
        editor.commit();
    }

    public String getSName() {
        return prefs.getString("sName", "");
    }

    public String getSAdd() {
        return prefs.getString("sAdd", "");
    }

    public String getsStId() {
        return prefs.getString("sStId", "");
    }

    public String getSDist() {
        return prefs.getString("sDist", "");
    }

    public String getSCity() {
        return prefs.getString("sCity", "");
    }

    public String getSMob() {
        return prefs.getString("sMobile", "");
    }

    public String getSPin() {
        return prefs.getString("sPin", "");
    }

    public String getsStateName() {
        return prefs.getString("sStateName", "");
    }
    /**
     * Like ClearLoginData, blanks all eight address keys with "" in one commit, so the address
     * getters then return "".
     */
    public void clearAddressData()
    {
        editor.putString("sName", "");
        editor.putString("sAdd", "");
        editor.putString("sStId", "");
        editor.putString("sDist", "");
        editor.putString("sCity", "");
        editor.putString("sMobile", "");
        editor.putString("sPin", "");
        editor.putString("sStateName", "");
        editor.commit();
    }

    public void storeSlsFABSIZE(String data, String fAdapter, int FabHashMapSize) {
        editor.putString("SlsFABCART", data);
        editor.commit();
    }

    public String getSlsFABSIZE() {
        // Returns null until storeSlsFABSIZE has run.
        return prefs.getString("SlsFABCART", null);
    }

    public void storeSales(String sales) {
        editor.putString("Sales", sales);
        editor.commit();
    }
    public String getSales(){
        return prefs.getString("Sales", "");
    }
}
