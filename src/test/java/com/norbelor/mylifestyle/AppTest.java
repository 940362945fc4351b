package com.norbelor.mylifestyle;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norbelor.mylifestyle.chat.adapters.Child;
import com.norbelor.mylifestyle.chat.adapters.Group;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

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

    @After
    public void closeScreens() {
        AppRunner.closeAll();
    }

    /** Types the credentials into the login screen and presses login; returns that screen. */
    protected static Activity login(String id, String password) throws Exception {
        Activity login = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.uid)).setText(id);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Signs the member in through the login screen and returns the hub it opens. */
    protected static MainActivity signIn(String id, String password) throws Exception {
        MainActivity hub = (MainActivity) AppRunner.next(login(id, password), 3000);
        AppRunner.idle(500);
        return hub;
    }

    /** Taps the hub's drawer entry with that label, a group or a child. */
    protected static void choose(MainActivity hub, String label) {
        ExpandableListView drawer = hub.findViewById(R.id.list_slidermenu);
        ExpandableListAdapter entries = drawer.getExpandableListAdapter();
        for (int g = 0; g < entries.getGroupCount(); g++) {
            if (((Group) entries.getGroup(g)).getName().equals(label)) {
                drawer.expandGroup(g);
                return;
            }
            for (int c = 0; c < entries.getChildrenCount(g); c++) {
                if (((Child) entries.getChild(g, c)).getName().equals(label)) {
                    drawer.expandGroup(g);
                    drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                    return;
                }
            }
        }
        throw new AssertionError("no drawer entry " + label);
    }

    /** The texts of the TextViews in the view's tree, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The requests the web service received under that method name, oldest first. */
    protected static List<JsonObject> calls(String name) {
        List<JsonObject> calls = new ArrayList<>();
        for (JsonElement call : server.data().getAsJsonArray("calls")) {
            if (call.getAsJsonObject().get("Name").getAsString().equals(name)) {
                calls.add(call.getAsJsonObject().getAsJsonObject("Request"));
            }
        }
        return calls;
    }

    /** Fails while the image resource is one plain colour: a tap target with no text carries a word on its image. */
    protected static void assertShowsWord(int drawable) throws IOException {
        BufferedImage image = ImageIO.read(RuntimeEnvironment.getApplication().getResources().openRawResource(drawable));
        Set<Integer> colours = new HashSet<>();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                colours.add(image.getRGB(x, y));
            }
        }
        assertTrue(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(drawable), colours.size() > 1);
    }

    /** Points the app's blob storage at Azurite, the local emulator, started when none runs (from @BeforeClass). */
    protected static void useStorageEmulator() throws Exception {
        System.setProperty("mylifestyle.storageConnectionString", stubserver.Azurite.connectionString());
    }

    /** Starts the chat's XMPP and FTP servers (stubserver.ChatServers) and points the app at them; call before the app starts. */
    protected static void startChatServers() throws Exception {
        stubserver.ChatServers.start();
    }
}
