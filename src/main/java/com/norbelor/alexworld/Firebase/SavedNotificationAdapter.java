/*
 * Binds each saved NotificationRpt to a row showing its date, title and body, with a delete icon.
 * Deleting removes the database row by its sno, then reloads the user's list. It either restarts
 * SavedNotificationReport with that list or, if nothing is left, shows a toast and closes the
 * current screen. Because it finishes the context, the context must be an Activity, which
 * SavedNotificationReport supplies.
 */
package com.norbelor.alexworld.Firebase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.R;

import java.util.ArrayList;
import java.util.List;

public class SavedNotificationAdapter extends RecyclerView.Adapter<SavedNotificationAdapter.ViewHolder> {
    Context context;
    /**
     * The list is held by reference and never changed here, so a deletion becomes visible only by
     * restarting the report.
     */
    private ArrayList<NotificationRpt> arrayList;

    public SavedNotificationAdapter(Context mcontext, ArrayList<NotificationRpt> list) {
        arrayList = list;
        context = mcontext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.savednotificcations_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final NotificationRpt list = arrayList.get(position);
        final int sno = list.getSno();
        // Each value is prefixed with two spaces as inline padding.
        holder.date.setText("  " + list.getDate());

        holder.title.setText("  " + list.getTitle());

        holder.body.setText("  " + list.getBody());

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row with an empty date is not deleted. sno must be the database row id, which
                // the report copies from each loaded item.
                if (!list.getDate().equals("")) {

                    // deleteRow returns false when no row had that sno, and then nothing else
                    // happens.
                    boolean deleted = new SavedNotifications(context).deleteRow(sno);
                    if (deleted) {
                        SavedNotifications savedNotifications = new SavedNotifications(context);
                        List<NotificationRpt> notifications = savedNotifications.getAllNotifications();
                        ArrayList<NotificationRpt> result = (ArrayList<NotificationRpt>) notifications;

                        if (result.size() > 0) {
                            Intent intent = new Intent(context, SavedNotificationReport.class);
                            intent.putExtra("Result", result);
                            // The report is rebuilt from a fresh query instead of this adapter
                            // being updated, and then the old report closes.
                            context.startActivity(intent);
                            ((Activity) context).finish();

                        } else {
                            showToastMessage("You Have No Notifications");
                            ((Activity) context).finish();
                        }

                    }
                }
            }
        });

    }

    private void showToastMessage(String error) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView sno, date, title, body;
        ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);

            // These ids come from the savednotificcations_adapter layout inflated in
            // onCreateViewHolder.
            date = (TextView) itemView.findViewById(R.id.savednotifications_date);
            title = (TextView) itemView.findViewById(R.id.savednotifications_title);
            body = (TextView) itemView.findViewById(R.id.savednotifications_body);
            delete = (ImageView) itemView.findViewById(R.id.adapter_notification_delete);

        }

    }

}
