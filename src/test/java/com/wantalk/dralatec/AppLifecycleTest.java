/*
 * Moves one SplashActivity through Robolectric's lifecycle and reads PageVisibility after each
 * step: visible after setup, hidden after pause and stop, visible after start and resume.
 */
package com.wantalk.dralatec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.wanhua.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import appstate.PageVisibility;

/** The foreground/background hooks that the start registers follow the app's activities. */
@RunWith(RobolectricTestRunner.class)
public class AppLifecycleTest {

    @Test
    public void visibilityFollowsForegroundAndBackground() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(PageVisibility.isVisible());

        // Only this activity is built, so stopping it leaves none started.
        splash.pause().stop();
        assertFalse(PageVisibility.isVisible());

        splash.start().resume();
        assertTrue(PageVisibility.isVisible());
    }
}
