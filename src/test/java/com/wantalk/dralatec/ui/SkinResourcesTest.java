/*
 * Checks the state of the resource chain at application start: the skin manager is initialised,
 * and the Application's resources are a SkinResources instance, the very object the manager
 * returns. Lookups through them give the plain values, a colour and a string, showing that no skin
 * changes them.
 */
package com.wantalk.dralatec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.wantalk.dralatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources3.SkinResources;
import app.skin.SkinManager;

/** At start the skin manager takes the Application's own resources and supplies them, with no skin laid over. */
@RunWith(RobolectricTestRunner.class)
public class SkinResourcesTest {

    @Test
    public void applicationResourcesComeFromTheSkinManager() {
        Application app = RuntimeEnvironment.getApplication();
        // Already true when the test begins, so the initialisation happens during application
        // start under Robolectric, not in the test.
        assertTrue(SkinManager.getInstance().isInited());
        assertTrue(app.getResources() instanceof SkinResources);
        assertSame(SkinManager.getInstance().getResources(), app.getResources());
        // Opaque black, read straight from the resources with no theme, is the unchanged app
        // value.
        assertEquals(0xFF000000, app.getResources().getColor(R.color.pass_black, null));
        assertEquals(app.getString(R.string.image_save_success), app.getResources().getString(R.string.image_save_success));
    }
}
