/*
 * Collects a subject and a query from two text fields and hands them to an email app through a
 * chooser. The body starts with the user id read from the launching intent. onCreate must call
 * applyWidgets before wiring the button, because the listener uses the fields that method fills.
 * When the chooser returns with the matching request code, the form is emptied and any error
 * markers are removed. A receiver from the base class listens for Constants.ACTION_HOME; it is
 * registered in onResume and unregistered in onDestroy.
 */
package com.norbelor.mylifestyle;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norbelor.mylifestyle.utils.Constants;

public class HelpUsActivity extends MyLifeStyleActivity {
    private String userId;
    private Button helpUsButton;
    private EditText subjEditText, QueryEditText;

    private Intent mailIntent;

    /**
     * Request code for startActivityForResult; onActivityResult clears the form only when the
     * returned code equals it.
     */
    private int reqCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_us);

        // Has to run first, since helpUsButton and both text fields stay null until applyWidgets
        // looks them up.
        applyWidgets();

        helpUsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String subject = subjEditText.getText().toString();

                String query = QueryEditText.getText().toString();

                // The subject is checked first, so if both are empty only the subject shows an
                // error. A value of only spaces is not equal to "" and passes.
                if (subject.equals("")) {
                    subjEditText.setError("Subject cant't be empty");
                } else if (query.equals("")) {
                    QueryEditText.setError("Query can't be empty");
                } else {
                    startEmailIntent(subject, query);
                }

            }
        });

    }

    private void startEmailIntent(String subject, String query) {

        mailIntent = new Intent(Intent.ACTION_SEND);
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // Body layout is the user id line, a blank line, then the query; if the launching intent
        // had no "userid" extra the id prints as null.
        mailIntent.putExtra(Intent.EXTRA_TEXT, "You Have Received a mail from Username : " + userId + "\n\n" + query);
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});

        // The message/rfc822 type limits the chooser to apps that handle email messages.
        mailIntent.setType("message/rfc822");

        // If no activity can take the chooser intent, a short toast is shown instead of the
        // exception escaping.
        try {
            startActivityForResult(Intent.createChooser(mailIntent, "Choose an email clent"), reqCode);

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(),
                    "There is no email client installed.", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The form is cleared whatever resultCode is, including when the user backs out without
        // sending.
        if (requestCode == reqCode) {
            subjEditText.setText("");
            QueryEditText.setText("");
            subjEditText.setError(null);
            QueryEditText.setError(null);
        }
    }

    private void applyWidgets() {
        // Requires extras on the launching intent, because getExtras() returns null when there are
        // none.
        userId = getIntent().getExtras().getString("userid");
        helpUsButton = (Button) findViewById(R.id.help_sendbutton);
        subjEditText = (EditText) findViewById(R.id.help_subid);
        QueryEditText = (EditText) findViewById(R.id.help_queryid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }
}
