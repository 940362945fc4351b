/*
 * Binds saved notifications to list rows that show date, title and body, each with a delete icon.
 * The delete icon removes the row from the SQLite table by its sno. When that succeeds, the
 * adapter reloads the current user's notifications and starts a fresh SavedNotificationReport with
 * them. If none remain, it shows a toast instead. Either way it finishes the hosting activity.
 */
package com.norbelor.mylifestyle.Firebase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.mylifestyle.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SavedNotificationAdapter extends RecyclerView.Adapter<SavedNotificationAdapter.ViewHolder> {
    private ArrayList<NotificationRpt> arrayList;
    /**
     * This must be an Activity, since the delete handler casts it to finish the screen.
     */
    Context context;

    public SavedNotificationAdapter(Context context, ArrayList<NotificationRpt> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public SavedNotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.savednotificcations_adapter, parent, false);
        SavedNotificationAdapter.ViewHolder vh = new SavedNotificationAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(SavedNotificationAdapter.ViewHolder holder, final int position) {

        final NotificationRpt reportData = arrayList.get(position);
        // The sno is captured per row so the click handler deletes the database row this item came
        // from, not the item at a list position.
        final int sno = reportData.getSno();
        holder.date.setText("  " + reportData.getDate());
        holder.title.setText("  " + reportData.getTitle());
        holder.body.setText("  " + reportData.getBody());
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row with an empty date is never deleted, and its icon then does nothing.
                if (!reportData.getDate().equals("")) {
                    SavedNotifications savedNotifications = new SavedNotifications(context);
                    boolean result = savedNotifications.deleteRow(sno);
                    // When no row matched the sno, delete returns 0 and the screen is left as it
                    // is.
                    if (result) {

                        List<NotificationRpt> remaining = savedNotifications.getAllNotifications();

                        // The list is not updated in place. A new screen replaces this one, so
                        // each delete reloads every saved row for the user.
                        if (remaining.size() > 0) {
                            Intent intent = new Intent(SavedNotificationAdapter.this.context, SavedNotificationReport.class);
                            intent.putExtra("Result", (Serializable) remaining);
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

    private void showToastMessage(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView date;
        TextView title;
        TextView sno;
        TextView body;
        ImageView delete;


        public ViewHolder(View v) {
            super(v);
            date = (TextView) v.findViewById(R.id.savednotifications_date);
            title = (TextView) v.findViewById(R.id.savednotifications_title);
            body = (TextView) v.findViewById(R.id.savednotifications_body);
            delete = (ImageView) v.findViewById(R.id.adapter_notification_delete);

        }
    }
}
