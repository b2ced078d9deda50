/*
 * Drives AboutActivity through Robolectric with direct performClick calls, checking first the
 * class name of the recorded intent and then the finishing flag of the same instance.
 */
package com.wantalk.dralatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.dralatec.home.settings.AboutActivity;
import com.baidu.dralatec.home.settings.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about screen opens the privacy settings and closes from its back button. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void privacyRowOpensPrivacySettings() {
        // setup() runs create, start and resume, so the views exist and take clicks.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        about.findViewById(R.id.privacy_layout).performClick();
        // This takes the recorded intent off the queue; if the click started nothing it is null,
        // and the next line throws.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());

        about.findViewById(R.id.toolbar_back_tv).performClick();
        assertTrue(about.isFinishing());
    }
}
