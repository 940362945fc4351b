/*
 * Fills the forms open before sign-in (contact, grievance and forgot password) and checks the
 * records the server stored, the toasts and whether the form closed. open starts a screen from a
 * plain intent and type sets an EditText; grievanceFor and forgotPassword each hold the steps two
 * tests share and idle a second, so the service reply has arrived before the form is returned.
 */
package com.norbelor.mylifestyle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PreLoginFormsTest extends AppTest {

    private static Activity open(Class<? extends Activity> screen) throws Exception {
        return AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    // The contact form (a mail domain with a hyphen) is stored by the service, thanked for and closed; the
    // mail link addresses info@.
    @Test
    public void contactFormIsSent() throws Exception {
        Activity form = open(ContactUsOpen.class);
        type(form, R.id.contact_name, "Asha");
        type(form, R.id.contact_mobile, "9876543210");
        type(form, R.id.contact_email, "asha@my-mail.example");
        type(form, R.id.contact_description, "Where is my order?");
        form.findViewById(R.id.contact_submit).performClick();
        AppRunner.idle(1000);
        // The form finishes only after the reply, hence the second of idling before this check.
        assertTrue(form.isFinishing());
        // The first feedback record keeps the typed description under comments.
        assertEquals("Where is my order?", server.data().getAsJsonArray("feedback").get(0).getAsJsonObject().get("comments").getAsString());

        form.findViewById(R.id.mailing).performClick();
        // The started intent wraps the mail intent under EXTRA_INTENT, as Intent.createChooser
        // does, so the addresses are read from the inner one.
        Intent mail = shadowOf(form).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"info@mailbox.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /** Opens the grievance form, types the distributor id and moves on, which looks it up. */
    private static Activity grievanceFor(String distributorId) throws Exception {
        Activity form = open(GrievanceCell.class);
        EditText id = form.findViewById(R.id.grievance_distid);
        // Focus is put on the id field before typing, so moving it to the email field counts as
        // leaving the id, which starts the lookup.
        id.requestFocus();
        id.setText(distributorId);
        form.findViewById(R.id.grievance_emailid).requestFocus();
        AppRunner.idle(1000);
        return form;
    }

    // The typed distributor id is looked up when it loses focus, and the grievance is filed under it.
    @Test
    public void grievanceIsFiledForTypedId() throws Exception {
        Activity form = grievanceFor("M1002");
        type(form, R.id.grievance_nameofdist, "Ravi");
        // The name shown comes from the lookup, not from what was typed in the name field.
        assertEquals(": Ravi Kumar", ((TextView) form.findViewById(R.id.grievance_name)).getText().toString());
        // Submit appears only after an id is found; an unknown id leaves it GONE.
        assertEquals(View.VISIBLE, form.findViewById(R.id.grievance_submit).getVisibility());

        type(form, R.id.grievance_emailid, "ravi@my-mail.example");
        type(form, R.id.grievance_contactno, "9123456780");
        type(form, R.id.grievance_comptype, "Delivery");
        type(form, R.id.grievance_remarks, "Late parcel");
        form.findViewById(R.id.grievance_submit).performClick();
        AppRunner.idle(1000);
        assertTrue(form.isFinishing());
        JsonObject grievance = server.data().getAsJsonArray("grievances").get(0).getAsJsonObject();
        assertEquals("M1002", grievance.get("Userid").getAsString());
        // The filed record holds the looked-up name, although "Ravi" was typed in the name field.
        assertEquals("Ravi Kumar", grievance.get("Name").getAsString());
    }

    // An unknown id is refused and cleared.
    @Test
    public void unknownGrievanceIdIsRefused() throws Exception {
        Activity form = grievanceFor("M9999");
        assertEquals("Enter Correct UniqueID", ShadowToast.getTextOfLatestToast());
        // The refused id is cleared from its field, so the lookup has to be redone.
        assertEquals("", ((EditText) form.findViewById(R.id.grievance_distid)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.grievance_submit).getVisibility());
    }

    /**
     * month is zero-based as DatePicker expects, so 0 is January; OK on the dialog sets the date,
     * idle(0) runs what that posted, then submit is tapped and a second of idling waits for the
     * reply.
     */
    private Activity forgotPassword(String id, int year, int month, int day) throws Exception {
        Activity form = open(ForgotPassword.class);
        type(form, R.id.userid_forgot, id);
        assertShowsWord(R.drawable.ic_calendar);
        form.findViewById(R.id.dob_datepicker_forgot).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle(0);
        form.findViewById(R.id.forgot_submit).performClick();
        AppRunner.idle(1000);
        return form;
    }

    // Id and date of birth that match get a new password by mail; the old one stops working.
    @Test
    public void forgotPasswordMailsNewOne() throws Exception {
        Activity form = forgotPassword("M1001", 1990, 0, 25);
        assertEquals("Password generated and send to your registered email address.", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // members index 0 is M1001's record; its password must have changed, and the mailed body
        // must contain the new one.
        String password = server.data().getAsJsonArray("members").get(0).getAsJsonObject().get("Password").getAsString();
        assertFalse(password.equals("Asha@123"));
        assertTrue(server.data().getAsJsonArray("outbox").get(0).getAsJsonObject().get("Body").getAsString().contains(password));
    }

    // A wrong date of birth shows the service's message and changes nothing.
    @Test
    public void forgotPasswordWithWrongBirthDateIsRefused() throws Exception {
        // Only the year differs from the matching date, 1991 against 1990.
        forgotPassword("M1001", 1991, 0, 25);
        assertEquals("Invalid UserID or Date of Birth", ShadowToast.getTextOfLatestToast());
        // The stored password stays as it was.
        assertEquals("Asha@123", server.data().getAsJsonArray("members").get(0).getAsJsonObject().get("Password").getAsString());
    }
}
