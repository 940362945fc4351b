/*
 * Robolectric tests of the member screens reached from the hub's drawer: password change,
 * notification settings, help mail, office contacts, meeting venues and the home menu item. Each
 * test signs in through the login screen, opens an entry with choose, and takes the screen it
 * starts from AppRunner.next. It then drives that screen's views and checks three things: the
 * latest toast, the requests the stub web service recorded (calls), and the data the service kept
 * (server.data()). The server is reset before each test, and every screen still open is closed
 * after it.
 */
package com.norbelor.mylifestyle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norbelor.mylifestyle.utils.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /**
     * Fills the three password fields, taps submit and returns the text of the newest toast. If
     * this submission shows no toast, the text returned is the one left by an earlier toast.
     */
    static String submitPassword(Activity screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.change_oldpassword)).setText(old);
        ((EditText) screen.findViewById(R.id.change_newpassword)).setText(fresh);
        ((EditText) screen.findViewById(R.id.change_confirmpassword)).setText(confirm);
        screen.findViewById(R.id.change_submit).performClick();
        // Runs the main looper and the wall clock for about a second, in 100 ms steps, so the
        // service's reply and its toast arrive before the toast is read.
        AppRunner.idle(1000);
        return ShadowToast.getTextOfLatestToast();
    }

    // The screen's rules, a wrong old password refused by the service, then the new password stored and
    // sent by the hub's later calls.
    @Test
    public void changedPasswordIsUsedByTheHub() throws Exception {
        // Signs in with the stub service's member; the password typed here is the old password
        // used by the checks below.
        MainActivity hub = signIn("M1001", "Asha@123");
        choose(hub, "Change Password");
        Activity screen = AppRunner.next(hub, 1000);
        // The checks run from the first rule the form applies to the last. Here new equals old;
        // next comes a five-character password, "Ab@1x"; then one with no upper-case letter; then
        // a confirmation differing in its last digit.
        assertEquals("New Password Should be different from Old Password", submitPassword(screen, "Asha@123", "Asha@123", "Asha@123"));
        assertEquals("Please Enter Atleast 6 Characters ", submitPassword(screen, "Asha@123", "Ab@1x", "Ab@1x"));
        assertEquals("Password must contain mix of upper and lower case letters as well as digits and one special charecter",
                submitPassword(screen, "Asha@123", "asha@1234", "asha@1234"));
        assertEquals("Password and Confirm Password Didn't Match", submitPassword(screen, "Asha@123", "Asha@1234", "Asha@124"));
        assertEquals("Invalid Old Password", submitPassword(screen, "Asha@12", "Asha@1234", "Asha@1234"));
        // None of the refused submissions has reached the hub's dashboard request yet, so the
        // request read at index 0 further down is the first one sent after the change.
        assertEquals(0, calls("MemberDashboard").size());

        // Only this submission passes every rule. The screen then finishes and the session store
        // holds the new password.
        assertEquals("Password Changed Successfully", submitPassword(screen, "Asha@123", "Asha@1234", "Asha@1234"));
        assertTrue(screen.isFinishing());
        assertEquals("Asha@1234", new SessionManager(hub).getPassword());
        // Runs pause, stop, restart, start and resume on the hub, so it is in front again before
        // another drawer entry is chosen.
        AppRunner.returnTo(hub);
        choose(hub, "My Statistics");
        AppRunner.idle(500);
        // The dashboard request sent after the change carries the new password.
        assertEquals("Asha@1234", calls("MemberDashboard").get(0).get("Password").getAsString());
    }

    // The preferences the service keeps preset the spinners; a change is sent and kept.
    @Test
    public void notificationPreferencesRoundTrip() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        choose(hub, "Settings");
        Activity settings = AppRunner.next(hub, 1000);
        // Lets the service's reply with the stored preferences arrive, so the spinners are preset
        // before they are read.
        AppRunner.idle(500);
        // Position 1 of the sign-up spinner comes from the stored value "1", which the assertions
        // at the end show is kept unchanged.
        assertEquals(1, ((Spinner) settings.findViewById(R.id.signup)).getSelectedItemPosition());
        Spinner online = settings.findViewById(R.id.Invgenonline);
        assertEquals(0, online.getSelectedItemPosition());
        online.setSelection(1);
        settings.findViewById(R.id.Submit).performClick();
        AppRunner.idle(500);
        assertEquals("Notification Settings Updated", ShadowToast.getTextOfLatestToast());
        // The first member in the stub's data is the one signed in, and the update request
        // rewrites its Notifications object.
        JsonObject kept = server.data().getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonObject("Notifications");
        assertEquals("1", kept.get("Invgenonline").getAsString());
        assertEquals("1", kept.get("SignUp").getAsString());
    }

    // Help Us mails the typed subject and query to support.
    @Test
    public void helpUsMailsSupport() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        choose(hub, "Help Us");
        Activity help = AppRunner.next(hub, 1000);
        ((EditText) help.findViewById(R.id.help_subid)).setText("Wallet");
        // Tapping send with the query empty sets an error on the query field instead of starting a
        // mail.
        help.findViewById(R.id.help_sendbutton).performClick();
        assertEquals("Query can't be empty", ((EditText) help.findViewById(R.id.help_queryid)).getError().toString());
        ((EditText) help.findViewById(R.id.help_queryid)).setText("Balance missing");
        help.findViewById(R.id.help_sendbutton).performClick();
        // The started intent is a chooser, and the mail intent it wraps is read from its
        // EXTRA_INTENT extra.
        Intent mail = shadowOf(help).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support@helpdesk.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Wallet", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    // The offices the service lists are shown; none gives the notice.
    @Test
    public void officeContactsAreListed() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        choose(hub, "Contact Us");
        // Waits up to two seconds, because the contacts screen opens only once the list of offices
        // has come back from the service.
        Activity contacts = AppRunner.next(hub, 2000);
        assertEquals(2, ((ListView) contacts.findViewById(R.id.contactus_list)).getAdapter().getCount());

        // Empties the stub's offices. The hub is still open underneath, so the same entry can be
        // chosen again from it.
        server.data().add("offices", new JsonArray());
        choose(hub, "Contact Us");
        // With no offices, no screen opens, so the test waits and then reads the toast.
        AppRunner.idle(1000);
        assertEquals("No Contact Details Found", ShadowToast.getTextOfLatestToast());
    }

    /** Chooses the state at that position of the venue screen's spinner and asks for its venues. */
    private static void searchVenues(Activity venue, int state) {
        ((Spinner) venue.findViewById(R.id.meet_spinner)).setSelection(state, false);
        // Drains the looper so the spinner's selection listener has run before the button reads
        // the chosen state.
        AppRunner.idle(0);
        venue.findViewById(R.id.meetvenue_button).performClick();
    }

    // The venues of the chosen state are shown; a state without any gives the notice.
    @Test
    public void meetingVenuesOfAState() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        choose(hub, "Meeting Venue");
        Activity venue = AppRunner.next(hub, 1000);
        // Position 2 of the spinner is the state the first Meetingvenue request names, as the next
        // assertion checks.
        searchVenues(venue, 2);
        Activity shown = AppRunner.next(venue, 2000);
        assertEquals("Kerala", calls("Meetingvenue").get(0).get("State").getAsString());
        assertEquals(2, ((ListView) shown.findViewById(R.id.meetingvenue_list)).getAdapter().getCount());

        // The state at position 0 has no venues in the stub's data, so no list screen opens and
        // the notice toast shows instead.
        searchVenues(venue, 0);
        AppRunner.idle(1000);
        assertEquals("No Meetings Found", ShadowToast.getTextOfLatestToast());
    }

    // A menu item of a screen over the hub sends the home broadcast: that screen closes, the hub stays.
    @Test
    public void homeMenuClosesScreensOverTheHub() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        choose(hub, "Change Password");
        Activity screen = AppRunner.next(hub, 1000);
        // Checks that the home icon's image has more than one colour, since the menu item shows no
        // text of its own.
        assertShowsWord(R.drawable.ic_home);
        shadowOf(screen).clickMenuItem(R.id.action_home);
        // Drains the looper so the broadcast sent from the menu item is delivered before finishing
        // is checked.
        AppRunner.idle(0);
        assertTrue(screen.isFinishing());
        assertFalse(hub.isFinishing());
    }
}
