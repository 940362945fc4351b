package com.norbelor.mylifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.android.volley.NetworkDispatcher;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

public class LoginActivityTest extends AppTest {

    // Good credentials open the hub with the extras it reads and fill the session; with the phone
    // permission given, no storage permission (gone on SDK 33+) holds sign-in up.
    @Test
    public void goodCredentialsOpenHub() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity login = login("M1001", "Asha@123");
        assertNull(shadowOf(login).getLastRequestedPermission());
        Activity hub = AppRunner.next(login, 3000);
        assertTrue(hub instanceof MainActivity);
        Intent intent = hub.getIntent();
        assertEquals("M1001", intent.getStringExtra("uid"));
        assertEquals("Asha@123", intent.getStringExtra("pwd"));
        assertEquals("2001", intent.getStringExtra("RegId"));
        assertEquals("asha1001", intent.getStringExtra("Uname"));
        assertEquals("2001", new SessionManager(hub).getRegId());
    }

    // Wrong credentials show the service's message; an empty field is refused before any call.
    @Test
    public void badCredentialsAreRefused() throws Exception {
        Activity login = login("M1001", "wrong");
        AppRunner.idle(1000);
        assertEquals("Invalid UserID or Password", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.next(login, 0));

        login("", "Asha@123");
        assertEquals("User ID cannot be Empty", ShadowToast.getTextOfLatestToast());
    }

    // An interrupted permission request (empty results) counts as a refusal, so the screen asks again.
    @Test
    public void interruptedPermissionRequestAsksAgain() throws Exception {
        Activity login = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.onRequestPermissionsResult(500, new String[0], new int[0]);
        assertEquals("You can Login if and only if you give permissions",
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
    }

    // With the service unreachable, login says so, and the request's threads end.
    @Test
    public void unreachableServiceIsReported() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            Constants.serverAddress = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        long before = dispatchers();
        login("M1001", "Asha@123");
        AppRunner.idle(1500);
        assertEquals(Constants.TIME_OUT, ShadowToast.getTextOfLatestToast());
        assertTrue(dispatchers() <= before);
    }

    private static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }
}
