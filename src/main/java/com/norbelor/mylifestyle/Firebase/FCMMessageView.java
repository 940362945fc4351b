/*
 * Shows one pushed message full screen, with its title and body taken from the launching intent's
 * "title" and "body" extras. Leaving by Back or by the Up arrow reloads the current user's saved
 * notifications. When any exist, it opens the saved list screen.
 */
package com.norbelor.mylifestyle.Firebase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.mylifestyle.R;

import java.io.Serializable;
import java.util.List;

public class FCMMessageView extends AppCompatActivity {

    TextView txtmsg;
    String msg;
    TextView notif_msgtitle_txt;
    String title_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcmmessage_view);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.logo);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title_result = getIntent().getStringExtra("title");
        msg = getIntent().getStringExtra("body");
        txtmsg = (TextView) findViewById(R.id.notif_message);
        notif_msgtitle_txt = (TextView) findViewById(R.id.notif_msgtitle);
        txtmsg.setVisibility(View.VISIBLE);
        // A missing body extra shows as the word null after the three leading spaces.
        txtmsg.setText("   " + msg);

        if (title_result == null) {
            notif_msgtitle_txt.setText("Notification");
        } else {
            notif_msgtitle_txt.setText(title_result);
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        SavedNotifications savedNotifications = new SavedNotifications(FCMMessageView.this);
        List<NotificationRpt> result = savedNotifications.getAllNotifications();

        // super.onBackPressed has already run, so this screen is finishing. With an empty list the
        // user simply returns to the previous screen. Otherwise FLAG_ACTIVITY_CLEAR_TOP closes any
        // activities above an existing list screen in the task.
        if (result.size() > 0) {
            Intent intent = new Intent(FCMMessageView.this, SavedNotificationReport.class);
            intent.putExtra("Result", (Serializable) result);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar Up arrow through the same back logic, and returning true marks the
        // event as handled.
        onBackPressed();
        return true;
    }

}
