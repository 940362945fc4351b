package com.norbelor.mylifestyle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Runs the app as Android would under Robolectric: the launcher, the activities it opens, the clocks. */
public class AppRunner {

    private static final long STEP_MILLIS = 100;
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new LinkedHashMap<>();
    /** The activities whose onDestroy reached Activity's, which reports it to the application. */
    private static final Set<Activity> DESTROYED = new HashSet<>();
    private static Application watched;

    /** Starts the manifest's launcher activity. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (watched != RuntimeEnvironment.getApplication()) {
            watched = RuntimeEnvironment.getApplication();
            watched.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity activity, Bundle state) { }
                public void onActivityStarted(Activity activity) { }
                public void onActivityResumed(Activity activity) { }
                public void onActivityPaused(Activity activity) { }
                public void onActivityStopped(Activity activity) { }
                public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
                public void onActivityDestroyed(Activity activity) {
                    DESTROYED.add(activity);
                }
            });
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        idle(0);
        return controller.get();
    }

    /** Brings the activity back to the front, as when the screen opened over it closes. */
    public static void returnTo(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().restart().start().resume();
        idle(0);
    }

    /** Closes the activity as Android does when the user leaves it (back, finish): pause, stop, destroy. */
    public static void close(Activity activity) {
        CONTROLLERS.remove(activity).pause().stop().destroy();
        idle(0);
    }

    /** Closes the activities still open, the newest first; fails for one whose onDestroy skipped Activity's. */
    public static void closeAll() {
        // replies still on their way reach the screens that asked for them first
        idle(200);
        List<Activity> open = new ArrayList<>(CONTROLLERS.keySet());
        Collections.reverse(open);
        List<String> skipped = new ArrayList<>();
        try {
            for (Activity activity : open) {
                if (!activity.isDestroyed()) {
                    close(activity);
                    if (!DESTROYED.contains(activity)) {
                        skipped.add(activity.getClass().getSimpleName());
                    }
                }
            }
        } finally {
            CONTROLLERS.clear();
            DESTROYED.clear();
        }
        if (!skipped.isEmpty()) {
            throw new AssertionError("onDestroy did not reach Activity's in " + skipped);
        }
    }

    /** Lets the main looper's clock and the wall clock (timers) run. */
    public static void idle(long millis) {
        for (long done = 0; ; done += STEP_MILLIS) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done >= millis) {
                return;
            }
            try {
                Thread.sleep(STEP_MILLIS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
        }
    }

    /** Lets the activity's animations run, drawing its window at each step as the screen would. */
    public static void frames(Activity activity, long millis) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (long done = 0; done < millis; done += STEP_MILLIS) {
            root.draw(canvas);
            idle(STEP_MILLIS);
        }
    }

    /** Waits up to maxMillis for the activity to open another of the app's, then starts that; null if none opened. */
    public static Activity next(Activity from, long maxMillis) throws ClassNotFoundException {
        for (long done = 0; done <= maxMillis; done += STEP_MILLIS) {
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                return start(started);
            }
            idle(STEP_MILLIS);
        }
        return null;
    }

    /** Saves a PNG picture of the activity's window. */
    public static File picture(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
