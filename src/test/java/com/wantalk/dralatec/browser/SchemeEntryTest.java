package com.wantalk.dralatec.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity;
import com.baidu.searchbox.unitedscheme.BaseRouter;
import com.baidu.wanhua.splash.SplashActivity;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A wantalkwanhua:// link reaches its module's dispatcher through the app's scheme entry, which then closes. */
@RunWith(RobolectricTestRunner.class)
public class SchemeEntryTest {

    @Test
    public void linkRunsItsDispatcherAndEntryCloses() {
        // params is URL-encoded JSON, and its text field is what must end up on the clipboard.
        Uri link = Uri.parse("wantalkwanhua://newsystem/writeClipboard?params="
                + Uri.encode("{\"text\":\"copied by link\"}"));
        NewAppSchemeDispatchActivity entry = Robolectric.buildActivity(NewAppSchemeDispatchActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // Dispatch can post work to the main thread, so the looper is drained before the clipboard
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) entry.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied by link", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // schemeHost must hold the link's host, here newsystem, the module that handled it.
        assertEquals("newsystem", entry.schemeHost);
        assertTrue(entry.isFinishing());
    }

    /** newsystem/invokeApp from outside starts the app at its launcher page when none of its pages runs. */
    @Test
    public void invokeAppLinkStartsTheApp() {
        Robolectric.buildActivity(NewAppSchemeDispatchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("wantalkwanhua://newsystem/invokeApp"))).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records activity starts on the application, and the next one recorded must
        // be the splash page.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A link that names a module but no action is refused as incomplete (202), not thrown on. */
    @Test
    public void linkWithoutActionIsRefused() {
        UnitedSchemeEntity link = new UnitedSchemeEntity(Uri.parse("wantalkwanhua://userprofile"), "inside");
        // The refused link makes invokeScheme return false instead of throwing, and the reason
        // stays in link.result.
        assertFalse(BaseRouter.invokeScheme(RuntimeEnvironment.getApplication(), link));
        assertEquals("202", link.result.optString("status"));
    }
}
