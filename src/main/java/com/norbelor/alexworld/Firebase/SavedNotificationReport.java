/*
 * Lists the notifications passed in the "Result" extra and offers a clear-all action. onCreate
 * injects the RecyclerView, copies each item into a fresh NotificationRpt, and hands the copies to
 * SavedNotificationAdapter, which handles single deletions by restarting this activity. The
 * underlined clear-all text opens a confirmation dialog; on yes, it removes every saved row for
 * the current user. The loop reads the extra without a null check, so the extra must be present,
 * and every caller shown passes a non-empty list.
 */
package com.norbelor.alexworld.Firebase;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.SessionManager;

import java.util.ArrayList;

public class SavedNotificationReport extends AppCompatActivity implements View.OnClickListener {
    /**
     * The field is filled by ButterKnife.inject in onCreate and is null before that call.
     */
    @InjectView(R.id.savednotifications_rpt_list)
    RecyclerView list;
    TextView clearall;
    LinearLayoutManager llm;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_savednotification);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logo);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sessionManager = new SessionManager(SavedNotificationReport.this);

        // This must run after setContentView, since injection looks the view up in the inflated
        // layout.
        ButterKnife.inject(this);
        ArrayList<NotificationRpt> notifications = (ArrayList<NotificationRpt>) getIntent().getSerializableExtra("Result");
        // Declares that the RecyclerView's own size does not depend on its contents, letting it
        // skip a relayout when items change.
        list.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(llm);

        clearall = (TextView) findViewById(R.id.notifications_clearall);
        clearall.setPaintFlags(clearall.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        clearall.setText("clear all");
        clearall.setOnClickListener(this);
        ArrayList<NotificationRpt> response = new ArrayList<NotificationRpt>();

        for (int i = 0; i < notifications.size(); i++) {
            NotificationRpt savedNotifications = notifications.get(i);

            // userid is not copied, since the adapter reads only sno, date, title and body.
            NotificationRpt result = new NotificationRpt();
            // Keep the database row id so the adapter deletes the right row
            result.setSno(savedNotifications.getSno());
            result.setDate(savedNotifications.getDate());
            result.setTitle(savedNotifications.getTitle());
            result.setBody(savedNotifications.getBody());
            response.add(result);
        }


        SavedNotificationAdapter adapter = new SavedNotificationAdapter(this, response);
        list.setAdapter(adapter);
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
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Only the clear-all text is registered with this listener.
        if (view.getId() == R.id.notifications_clearall) {
            open();
        }
    }

    public void open() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("Are You Sure You Want to Clear Notifications");
        dialog.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rows are removed only when a user name is set, and deleteUserData
                        // matches on that same name.
                        if (!sessionManager.getUserName().equals("")) {
                            boolean deleted = new SavedNotifications(SavedNotificationReport.this).deleteUserData();
                            // When nothing was deleted, the dialog closes but the report stays
                            // open.
                            if (deleted) {
                                showToastMsg("You Have No Notifications");
                                finish();
                            }
                        }
                    }
                });
        dialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing No also closes the report, not just the dialog.
                        finish();
                    }

                });
        dialog.create().show();
    }

    public void showToastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
