package com.wantalk.dralatec.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.baidu.newapp.base.permission.NewappPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        PermissionUtils.INSTANCE.requestPermissionWithCallback("voice", page, Manifest.permission.RECORD_AUDIO, 3,
                granted -> {
                    answer.set(granted);
                    return Unit.INSTANCE;
                });

        Intent ask = shadowOf(page).getNextStartedActivity();
        assertEquals(NewappPermissionActivity.class.getName(), ask.getComponent().getClassName());
        NewappPermissionActivity screen = Robolectric.buildActivity(NewappPermissionActivity.class, ask).setup().get();
        assertEquals(3, shadowOf(screen).getLastRequestedPermission().requestCode);

        shadowOf(screen).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.onRequestPermissionsResult(3, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertEquals(Boolean.TRUE, answer.get());
        assertTrue(screen.isFinishing());
    }
}
