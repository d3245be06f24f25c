/*
 * Keeps received push messages in a local SQLite table, one row per message: an auto-increment
 * sno, a formatted timestamp, title, body and the owning user's id. addNotification inserts a row,
 * and getAllNotifications reads the current user's rows newest first. deleteRow removes one row,
 * deleteUserData the current user's rows, and deleteTable every row. Each call opens its own
 * database handle; addNotification and getAllNotifications close it when done.
 */
package com.norbelor.alexworld.Firebase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Utils.SessionManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SavedNotifications extends SQLiteOpenHelper {
    Context context;
    SessionManager sharedPreference;
    SessionManagerADS sessionManagerADS;
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "alexNotifi.db";

    // Notifications table name
    private static final String TABLE_CONTACTS = "NotificationsTable";

    // Notifications Table Columns names
    private static final String KEY_SNO = "sno";
    private static final String KEY_DATE = "Dated";
    private static final String KEY_TITLE = "title";
    private static final String KEY_BODY = "body";
    /**
     * Holds the user name that owns the row; reads and per-user deletions filter on it.
     */
    private static final String KEY_ID = "Id";


    public SavedNotifications(Context context)
    {
        // A null cursor factory selects the default cursor. Raising DATABASE_VERSION triggers
        // onUpgrade, which drops and recreates the table.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context=context;
        this.sharedPreference = new SessionManager(context);
        this.sessionManagerADS = new SessionManagerADS(context);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS "+ TABLE_CONTACTS + "("
                + KEY_SNO + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_DATE + " DATE,"
                + KEY_TITLE + " TEXT,"
                + KEY_BODY + " TEXT,"
                + KEY_ID + " TEXT)";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        // Create tables again
        onCreate(db);
    }

    public void addNotification(NotificationRpt notificationRpt) {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null title or body is stored as "Notification "; otherwise single quotes are stripped,
        // so "It's done" is stored as "Its done".
        String title = notificationRpt.getTitle()==null?"Notification ":notificationRpt.getTitle().replaceAll("\'","");
        String body = notificationRpt.getBody()==null?"Notification ":notificationRpt.getBody().replaceAll("\'","");

        // The login type decides whose user name owns the row: SessionManager's for "ARLogin",
        // SessionManagerADS's for any other type. getAllNotifications and deleteUserData match on
        // SessionManager's name.
        if(sharedPreference.getLoginType().equals("ARLogin"))
        {
            String s="INSERT INTO "+TABLE_CONTACTS+"("+KEY_DATE+","+KEY_TITLE+","+KEY_BODY+","+KEY_ID+") VALUES(?,?,?,?)";
            Log.e("INSERT :::",s);
            db.execSQL(s, new Object[]{getDateAndTime(), title, body, sharedPreference.getUserName()});
        }
        else
        {
            String s="INSERT INTO "+TABLE_CONTACTS+"("+KEY_DATE+","+KEY_TITLE+","+KEY_BODY+","+KEY_ID+") VALUES(?,?,?,?)";
            Log.e("INSERT :::",s);
            db.execSQL(s, new Object[]{getDateAndTime(), title, body, sessionManagerADS.getUserName()});
        }

        db.close(); // Closing database connection
    }




    // Getting all notifications of the logged-in user
    public List<NotificationRpt> getAllNotifications() {
        List<NotificationRpt> contactList = new ArrayList<NotificationRpt>();
        // Dated holds text in the device locale, which does not sort by time; sno grows with each
        // saved message, so DESC puts the newest first.
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS+" WHERE "+KEY_ID+"=? ORDER BY "+KEY_SNO+" DESC" ;

        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are matched on the SessionManager user name. With no match the returned list is
        // empty, not null.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{sharedPreference.getUserName()});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NotificationRpt contact = new NotificationRpt();
                // Columns are read by position, which follows the CREATE TABLE order: sno, Dated,
                // title, body, Id.
                contact.setSno(cursor.getInt(0));
                contact.setDate(cursor.getString(1));
                contact.setTitle(cursor.getString(2));
                contact.setBody(cursor.getString(3));
                contact.setUserid(cursor.getString(4));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return contactList;
    }



    public void showToastMsg(String msg)
    {
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }


    public boolean deleteTable() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        // A null where clause removes every row for all users. The result is true only if at least
        // one row existed.
        return  sqLiteDatabase.delete(TABLE_CONTACTS,null,null) > 0;
    }
    private String getDateAndTime() {
        // Uses the device locale's default date and time style, so the stored text differs between
        // locales.
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        Date currentDate = Calendar.getInstance().getTime();
        return dateFormat.format(currentDate);
    }

    public boolean deleteRow(int sno) {


        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();


        // Returns true when a row with that sno existed and was removed.
        return sqLiteDatabase.delete(TABLE_CONTACTS, KEY_SNO + "=?", new String[]{String.valueOf(sno)}) > 0;
    }

    public boolean deleteUserData() {


        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();


        // Removes only rows whose Id equals the SessionManager user name, and returns false when
        // that user had none.
        return sqLiteDatabase.delete(TABLE_CONTACTS, KEY_ID + "=?", new String[]{sharedPreference.getUserName()}) > 0;

    }
}
