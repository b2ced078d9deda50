/*
 * Follows a first launch. It resolves the launcher intent to SplashActivity, builds the activity
 * with that intent and drains the main looper so the privacy dialog is up. Before consent it
 * checks the dialog's title, its clickable links and their contrast, that consent is not yet
 * recorded and that no activity has started. The confirm click must then record consent, start
 * MainActivity and finish the splash.
 */
package com.wantalk.dralatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.wanhua.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.privacy.PrivacyManager;

/** The start: the launcher asks for privacy consent on first run, then opens the home page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherAsksConsentThenOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest through the package manager, so this fails if
        // the launcher activity changes.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs everything posted to the main looper, so work posted during create and resume is
        // done before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog", dialog);
        assertTrue(dialog.isShowing());
        // its title line above the agreement text is not left empty
        assertEquals(app.getString(R.string.privacy_dialog_title), ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // the agreement's links (stylestr_dcdaff) can be read on the dialog's ground
        TextView body = (TextView) ((ViewGroup) dialog.findViewById(R.id.content_container)).getChildAt(0).findViewById(R.id.content);
        // At least one ClickableSpan must exist, so the agreement text has links before its
        // readability is checked.
        assertTrue(((Spanned) body.getText()).getSpans(0, body.length(), ClickableSpan.class).length > 0);
        TestViews.assertReadable(body);
        assertFalse(PrivacyManager.isAgreed());
        // Nothing may start before consent; an empty queue of started intents gives null.
        assertTrue(shadowOf(app).getNextStartedActivity() == null);

        dialog.findViewById(R.id.confirm_btn).performClick();
        // The confirm click may post its work, so the looper is drained again before consent and
        // the next activity are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PrivacyManager.isAgreed());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.baidu.dralatec.home.MainActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
