package com.norbelor.mylifestyle;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stubserver.WebService;

/** Runs the app under Robolectric against the local replacement of its web service, reset for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static WebService server;

    // Runs before the application starts, so MYApplication reads the setting.
    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = new WebService(0);
        }
        System.setProperty("mylifestyle.serverAddress", server.address());
    }

    @Before
    public void resetServer() {
        server.reset();
    }
}
