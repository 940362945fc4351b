/*
 * Lists the saved notifications handed in through the "Result" intent extra and offers a clear-all
 * link. onCreate copies each entry into a fresh list for SavedNotificationAdapter, which handles
 * single deletes. Clear-all asks for confirmation and then deletes every saved row for the session
 * user. The Up arrow behaves like Back.
 */
package com.norbelor.mylifestyle.Firebase;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class SavedNotificationReport extends AppCompatActivity implements View.OnClickListener {

    RecyclerView list;
    LinearLayoutManager llm;
    TextView clearall;
    SessionManager sessionManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_savednotification);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.logo);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sessionManager = new SessionManager(SavedNotificationReport.this);

        list = (RecyclerView) findViewById(R.id.savednotifications_rpt_list);
        // The extra is read once. Rows deleted later appear only when the screen is restarted with
        // a new list, as the adapter does.
        List<NotificationRpt> notifications = (List<NotificationRpt>) getIntent().getSerializableExtra("Result");
        // The list never changes size while this screen is open, because deletes restart the
        // screen.
        list.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(llm);
        clearall = (TextView) findViewById(R.id.notifications_clearall);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the view's other paint flags and draws the link
        // underlined.
        clearall.setPaintFlags(clearall.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        clearall.setText("clear all");
        clearall.setOnClickListener(SavedNotificationReport.this);

        ArrayList<NotificationRpt> rows = new ArrayList<NotificationRpt>();

        for (int i = 0; i < notifications.size(); i++) {

            NotificationRpt data = notifications.get(i);
            // Only sno, date, title and body are copied, so the user id is left unset on the rows
            // the adapter receives.
            NotificationRpt row = new NotificationRpt();

            // keep the database row number so that deleting an item removes the right row
            row.setSno(data.getSno());
            row.setDate(data.getDate());
            row.setTitle(data.getTitle());
            row.setBody(data.getBody());
            rows.add(row);
        }
        SavedNotificationAdapter adapter = new SavedNotificationAdapter(SavedNotificationReport.this, rows);
        list.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.notifications_clearall) {
            open();
        }
    }

    public void open() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SavedNotificationReport.this);
        builder.setMessage("Are You Sure You Want to Clear Notifications");
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Nothing is deleted while the session user id is empty, and the dialog just
                // closes.
                if (!sessionManager.getUserId().equals("")) {
                    SavedNotifications savedNotifications = new SavedNotifications(SavedNotificationReport.this);
                    boolean result = savedNotifications.deleteUserData();
                    // When no row belonged to the user, delete returns 0 and the screen stays open
                    // with its list.
                    if (result) {
                        showToastMsg("You Have No Notifications");
                        finish();
                    }
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Answering No closes the whole screen, not just the dialog.
                finish();
            }
        });
        builder.create().show();
    }

    public void showToastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
