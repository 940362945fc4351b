package com.norbelor.mylifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norbelor.mylifestyle.utils.SessionManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SplashScreenTest extends AppTest {

    private static void storeUser(String id, String password) {
        new SessionManager(RuntimeEnvironment.getApplication())
                .storeLoginData(id, password, "", "", "", "", "", "", "");
    }

    // With no stored user the launcher shows the splash, then the six slides with the skip control;
    // skipping without a verified phone leads to the OTP screen.
    @Test
    public void newUserSeesSplashThenSlides() throws Exception {
        Activity splash = AppRunner.launch();
        assertTrue(splash instanceof SplashScreen);
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar_cyclic).getVisibility());

        Activity slides = AppRunner.next(splash, 3000);
        assertTrue(slides instanceof SlideScreens);
        assertTrue(splash.isFinishing());
        ViewPager pager = slides.findViewById(R.id.view_pager);
        assertEquals(6, pager.getAdapter().getCount());
        View skip = slides.findViewById(R.id.pageviewer_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();
        assertEquals(SendOtpAuto.class.getName(), shadowOf(slides).getNextStartedActivity().getComponent().getClassName());
    }

    // Slides left with back before the last one stop, so no later tick opens the next screen.
    @Test
    public void slidesLeftWithBackStop() throws Exception {
        SlideScreens slides = (SlideScreens) AppRunner.next(AppRunner.launch(), 3000);
        AppRunner.idle(1500);
        slides.onBackPressed();
        AppRunner.close(slides);
        int shown = slides.count;
        AppRunner.idle(3500);
        assertEquals(shown, slides.count);
    }

    // A stored member signs in silently and lands on the hub with the profile the service returned.
    @Test
    public void storedUserGoesToHub() throws Exception {
        storeUser("M1001", "Asha@123");
        Activity hub = AppRunner.next(AppRunner.launch(), 5000);
        assertTrue(hub instanceof MainActivity);
        Intent intent = hub.getIntent();
        assertEquals("M1001", intent.getStringExtra("uid"));
        assertEquals("2001", intent.getStringExtra("REGID"));
        assertEquals("Asha Rao", new SessionManager(hub).getName());
    }

    // A device whose Wi-Fi lookup gives no address still signs the stored member in.
    @Test
    public void storedUserWithoutWifiAddressGoesToHub() throws Exception {
        storeUser("M1001", "Asha@123");
        shadowOf(((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()).setMacAddress("");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertTrue(AppRunner.next(AppRunner.launch(), 5000) instanceof MainActivity);
    }

    // A stored password the service no longer accepts leads to the login screen.
    @Test
    public void changedPasswordGoesToLogin() throws Exception {
        storeUser("M1001", "Old@123");
        assertTrue(AppRunner.next(AppRunner.launch(), 5000) instanceof LoginActivity);
    }

    // An outdated app gets the update dialog, whose button opens the store page.
    @Test
    public void outdatedAppIsAskedToUpdate() throws Exception {
        server.data().addProperty("LatestVersion", "2.0");
        storeUser("M1001", "Asha@123");
        Activity splash = AppRunner.launch();
        AppRunner.idle(3000);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idle(0);
        assertEquals("market://details?id=com.norbelor.mylifestyle",
                shadowOf(splash).getNextStartedActivity().getDataString());
    }
}
