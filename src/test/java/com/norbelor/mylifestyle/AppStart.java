package com.norbelor.mylifestyle;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (not one of the tests): starts the local web service, the blob storage emulator
 * and the chat's servers, runs the launcher activity under Robolectric, follows the activities it opens on its
 * own timers, prints each one and saves a picture of it under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    private static final long WAIT_MILLIS = 30000;

    @BeforeClass
    public static void startServers() throws Exception {
        useStorageEmulator();
        startChatServers();
    }

    @Test
    public void start() throws Exception {
        System.out.println("Web service at " + server.address());
        Activity activity = AppRunner.launch();
        for (int n = 1; activity != null; n++) {
            String name = activity.getClass().getSimpleName();
            File picture = AppRunner.picture(activity, new File("target/screens/" + n + "-" + name + ".png"));
            System.out.println("Opened " + activity.getClass().getName() + " -> " + picture);
            activity = AppRunner.next(activity, WAIT_MILLIS);
        }
    }
}
