/*
 * Runs the app under Robolectric as a JUnit test that RunApp starts. start applies optional
 * qualifiers, makes every MediaPlayer source a short video, starts the ApiServer and calls show,
 * with the server stopped in finally. show points the app's host at the server and builds the
 * first intent from the runapp.args property. For up to five activities it then builds one,
 * settles it, prints its view tree, saves a PNG under target/screens, taps confirm on a showing
 * dialog, and follows the next started activity. Last, it prints every request the server
 * received.
 */
package com.wantalk.dralatec.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import stubserver.ApiServer;

/** The start: run by RunApp, not by surefire (its name does not end in Test). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppScreen {

    @Test
    public void start() throws Exception {
        String qualifiers = System.getProperty("runapp.qualifiers");
        // Qualifiers such as w411dp-h891dp-xxhdpi change the simulated device before any activity
        // is built; an absent or empty property keeps the default.
        if (qualifiers != null && !qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        // The device plays every video it is given: one second long, its first frame drawn after 40 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // MediaInfo(1000, 0) is a duration of 1000 ms with no preparation delay.
            ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(1000, 0);
            video.scheduleInfoAtOffset(40, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return video;
        });
        ApiServer api = ApiServer.start();
        try {
            // show runs inside try so the server stops even when a screen fails to build.
            show(api);
        } finally {
            api.stop();
        }
    }

    private static void show(ApiServer api) throws Exception {
        System.out.println("API server stand-in: " + api.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        pointHostAt(app, api.baseUrl());

        Intent intent = buildIntent(app, System.getProperty("runapp.args", "").trim());
        String name = intent.getComponent().getClassName();
        // The limit of five hops stops screens that start each other from looping forever; a null
        // name ends the walk once nothing else was started.
        for (int hop = 0; hop < 5 && name != null; hop++) {
            Activity act = Robolectric.buildActivity(activityClass(name), intent).setup().get();
            settle();
            System.out.println("== " + name);
            Screens.dump(act.getWindow().getDecorView(), "");
            // Files are named by simple class name, so a later hop to the same activity class
            // overwrites the earlier picture.
            File png = new File("target/screens/" + act.getClass().getSimpleName() + ".png");
            Screens.capture(act, png);
            System.out.println("screenshot: " + png.getPath());
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog over " + name);
                Screens.dump(dialog.getWindow().getDecorView(), "");
                // Tapping confirm_btn lets the walk pass a dialog that would otherwise hold the
                // flow on this screen; its label is printed first.
                android.view.View agree = dialog.findViewById(com.wantalk.dralatec.R.id.confirm_btn);
                if (agree != null) {
                    System.out.println("-- tapping " + ((android.widget.TextView) agree).getText());
                    agree.performClick();
                    settle();
                }
            }
            // Each call removes one intent from the application's queue; an empty queue or an
            // intent without a component ends the walk.
            intent = shadowOf(app).getNextStartedActivity();
            name = intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
        }
        System.out.println("requests served: " + api.received().size());
        for (ApiServer.Received r : api.received()) System.out.println("  " + r.method + " " + r.path + " " + r.params);
    }

    /** The app's host setting (app.net2.ServerHostConfig): saved host KV_KEY_SERVER_HOST in the KV store KV_NAME_DEBUG. */
    private static void pointHostAt(Application app, String host) throws Exception {
        // commit writes synchronously, so the host is stored before any activity reads it.
        app.getSharedPreferences("KV_NAME_DEBUG", Context.MODE_PRIVATE).edit().putString("KV_KEY_SERVER_HOST", host).commit();
        try {
            // The class is found by reflection, so AppScreen still runs when it is missing from
            // the build; only ClassNotFoundException is caught, so other reflection errors still
            // fail the run.
            Class<?> cfg = Class.forName("app.net2.ServerHostConfig");
            cfg.getMethod("setServerHost", String.class).invoke(cfg.getField("INSTANCE").get(null), host);
        } catch (ClassNotFoundException e) {
            System.out.println("app.net2.ServerHostConfig is not in the build yet; host written to KV_NAME_DEBUG only");
        }
    }

    /** No argument: the launcher; a URI: the activity that views it; else an activity class, then an optional URI. */
    private static Intent buildIntent(Application app, String args) {
        PackageManager pm = app.getPackageManager();
        // args was trimmed by the caller, so splitting on runs of whitespace yields no empty first
        // word.
        String[] a = args.isEmpty() ? new String[0] : args.split("\\s+");
        if (a.length == 0) {
            Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) throw new IllegalStateException("the manifest names no launcher activity");
            return launch;
        }
        // Any word holding "://" is taken as a URI and resolved through the manifest to the
        // activity resolveActivity picks.
        if (a[0].contains("://")) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(a[0]));
            ResolveInfo ri = pm.resolveActivity(view, 0);
            if (ri == null) throw new IllegalStateException("no activity in the manifest handles " + a[0]);
            return view.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
        }
        // A leading dot makes the name relative to the app package: ".SomeActivity" becomes the
        // package name followed by ".SomeActivity".
        String cls = a[0].startsWith(".") ? app.getPackageName() + a[0] : a[0];
        Intent explicit = new Intent().setComponent(new ComponentName(app.getPackageName(), cls));
        // A second word becomes ACTION_VIEW data; words after the second are ignored.
        if (a.length > 1) explicit.setAction(Intent.ACTION_VIEW).setData(Uri.parse(a[1]));
        return explicit;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            // The cast is unchecked, so a class that is not an Activity fails later in
            // buildActivity rather than here.
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity " + name + " is not in the build (still in src/pending/java?)", e);
        }
    }

    /** Lets delayed tasks run and the stand-in's answers arrive. */
    private static void settle() throws InterruptedException {
        // Twelve rounds give 6 s of looper time and 1.2 s of real sleep for threads outside the
        // looper.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }
}
