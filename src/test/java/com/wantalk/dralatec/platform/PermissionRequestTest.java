/*
 * Checks PermissionUtils.requestPermissionWithCallback, which starts NewappPermissionActivity.
 * That screen asks the system with the caller's request code, and its answer reaches the caller's
 * Kotlin callback only after the main looper has run. After a permanent refusal, a second request
 * for the same tag and permission skips the system prompt. It offers the settings page instead and
 * reads the answer when the screen restarts.
 */
package com.wantalk.dralatec.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.baidu.newapp.base.permission.NewappPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.permission.PermissionUtils;
import kotlin.Unit;

/** A runtime permission request goes through the app's permission screen and answers the caller. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    @Test
    public void grantedRequestAnswersTheCaller() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Boolean> answer = new AtomicReference<>();
        // The callback is a Kotlin function type, so the lambda must return Unit.INSTANCE. The
        // number 3 is the request code the screen passes on to the system.
        PermissionUtils.INSTANCE.requestPermissionWithCallback("voice", page, Manifest.permission.RECORD_AUDIO, 3,
                granted -> {
                    answer.set(granted);
                    return Unit.INSTANCE;
                });

        Intent ask = shadowOf(page).getNextStartedActivity();
        assertEquals(NewappPermissionActivity.class.getName(), ask.getComponent().getClassName());
        NewappPermissionActivity screen = Robolectric.buildActivity(NewappPermissionActivity.class, ask).setup().get();
        // The caller's request code reaches the system request unchanged.
        assertEquals(3, shadowOf(screen).getLastRequestedPermission().requestCode);

        // Granting in the shadow first means the screen's own permission check agrees with the
        // result passed next.
        shadowOf(screen).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.onRequestPermissionsResult(3, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // The answer is posted to the main looper for later, so without this idle it would still
        // be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertEquals(Boolean.TRUE, answer.get());
        assertTrue(screen.isFinishing());
    }

    /** Refused for good, the permission is remembered: the next request offers the app's settings, and the answer is read on return. */
    @Test
    public void permanentRefusalIsRememberedAndSettledInTheSettings() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Boolean> answer = new AtomicReference<>();
        PermissionUtils.INSTANCE.requestPermissionWithCallback("photo", page, Manifest.permission.CAMERA, 4,
                granted -> {
                    answer.set(granted);
                    return Unit.INSTANCE;
                });
        NewappPermissionActivity first = Robolectric.buildActivity(NewappPermissionActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // A denial with no shadow grant is reported to the caller as false.
        first.onRequestPermissionsResult(4, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(Boolean.FALSE, answer.get());

        // Cleared so that the TRUE checked later can only come from the second request.
        answer.set(null);
        // Same tag and permission as before, which this test expects to bring up the remembered
        // refusal instead of the system prompt.
        PermissionUtils.INSTANCE.requestPermissionWithCallback("photo", page, Manifest.permission.CAMERA, 4,
                granted -> {
                    answer.set(granted);
                    return Unit.INSTANCE;
                });
        ActivityController<NewappPermissionActivity> again =
                Robolectric.buildActivity(NewappPermissionActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        // no second system prompt: the dialog offers the settings page instead
        assertNull(shadowOf(again.get()).getLastRequestedPermission());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Every started intent is drained, and the settings page counts if any of them opens the
        // app's details settings.
        boolean settingsOpened = false;
        for (Intent next; (next = shadowOf(again.get()).getNextStartedActivity()) != null; ) {
            settingsOpened |= Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction());
        }
        assertTrue(settingsOpened);
        // The permission is granted while the user is on the settings page.
        shadowOf(again.get()).grantPermissions(Manifest.permission.CAMERA);
        // Restarting the screen acts out the return from settings, where it reads the permission
        // again and answers true.
        again.pause().stop().restart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, answer.get());
    }
}
