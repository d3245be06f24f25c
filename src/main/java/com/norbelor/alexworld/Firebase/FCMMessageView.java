/*
 * Shows one push message on its own screen, taking its title and body from the "title" and "body"
 * extras that MyFirebaseMessagingService puts on the notification's tap intent. Leaving the screen
 * by the back-arrow menu item or the system back key reloads the current user's saved
 * notifications from SavedNotifications. If that list is not empty, it opens
 * SavedNotificationReport with it; otherwise the screen just closes.
 */
package com.norbelor.alexworld.Firebase;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.alexworld.R;

import java.util.ArrayList;
import java.util.List;

public class FCMMessageView extends AppCompatActivity {
    TextView txtmsg, notif_msgtitle_txt;
    String title_result, msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcmmessage_view);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logo);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Either extra may be null. A null body leaves the message view empty, and a null title
        // falls back to the fixed heading below.
        title_result = getIntent().getStringExtra("title");
        msg = getIntent().getStringExtra("body");
        txtmsg = (TextView) findViewById(R.id.notif_message);
        notif_msgtitle_txt = (TextView) findViewById(R.id.notif_msgtitle);

        txtmsg.setVisibility(View.VISIBLE);

        txtmsg.setText(msg);

        // A missing title, for example from a data payload with no "tag" key, shows the heading
        // "Notification".
        if (title_result == null) {

            notif_msgtitle_txt.setText("Notification");

        } else {


            notif_msgtitle_txt.setText(title_result);


        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == R.id.backicon) {

            SavedNotifications savedNotifications = new SavedNotifications(this);
            List<NotificationRpt> notifications = savedNotifications.getAllNotifications();
            // The cast holds because getAllNotifications builds an ArrayList, and the ArrayList
            // type lets putExtra pass the list as a Serializable.
            ArrayList<NotificationRpt> result = (ArrayList<NotificationRpt>) notifications;
            if (result.size() > 0) {
                Intent intent = new Intent(FCMMessageView.this, SavedNotificationReport.class);
                intent.putExtra("Result", result);
                // CLEAR_TOP clears any activities above an existing report in the task, so the
                // report, rebuilt with this fresh list, ends up on top without a second copy
                // beneath.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            // The screen closes whether or not the report opened, so with no saved messages the
            // arrow simply leaves.
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The base call finishes this screen first, and the report is then started from the
        // finishing activity.
        super.onBackPressed();
        SavedNotifications savedNotifications = new SavedNotifications(this);
        List<NotificationRpt> notifications = savedNotifications.getAllNotifications();
        ArrayList<NotificationRpt> result = (ArrayList<NotificationRpt>) notifications;
        if (result.size() > 0) {
            Intent intent = new Intent(FCMMessageView.this, SavedNotificationReport.class);

            intent.putExtra("Result", result);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }


    }
}
