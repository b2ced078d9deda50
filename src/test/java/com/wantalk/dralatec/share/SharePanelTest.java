/*
 * Exercises the share panel on a bare activity in two ways: through the share scheme routed by
 * SchemeRouter, and through a SharePanelController built directly with a downloader that supplies
 * the share content. In both cases the list is laid out by hand, the first item is clicked, and
 * the clipboard is polled for the link. The scheme path also checks that the panel dialog closes
 * afterwards.
 */
package com.wantalk.dralatec.share;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.SharePanelController;
import app.share.ErrorHolder;
import app.share.ShareStatModel;

import com.baidu.searchbox.unitedscheme.SchemeRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A page's share action opens the share panel; its copy-link item copies the link. */
@RunWith(RobolectricTestRunner.class)
public class SharePanelTest {

    @Test
    public void shareActionShowsPanelAndCopiesLink() throws Exception {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Share params with shareType 0 and a link; the panel built from them lists one item,
        // which is checked below.
        String params = "{\"shareType\":0,\"source\":\"detail\",\"title\":\"A story\",\"brief\":\"brief\","
                + "\"cover\":\"https://img.example/c.png\",\"link\":\"https://app.example/s/1\"}";
        // invoke returns true when the router handles the scheme; the params JSON is URL-encoded
        // into the query.
        assertTrue(SchemeRouter.invoke(page, "wantalkwanhua://newshare/shareDialog?params=" + Uri.encode(params)));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView items = find(dialog.getWindow().getDecorView(), RecyclerView.class, null);
        // Manual measure and layout create the item views, so getChildAt(0) is not null.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 400);
        assertEquals(1, items.getAdapter().getItemCount());
        items.getChildAt(0).performClick();

        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Up to 50 rounds of 20 ms plus a looper drain, about 1 s, for the copy to reach the
        // clipboard.
        for (int i = 0; i < 50 && !clipboard.hasPrimaryClip(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://app.example/s/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // After the copy, the dialog must also close.
        for (int i = 0; i < 50 && dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void itemNeedingDownloadSharesTheFetchedContent() throws Exception {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharePanelController controller = new SharePanelController(page, 0, new ShareStatModel("detail", null, null), true);
        // The downloader answers each request at once with a fixed model whose link ends in s/2,
        // so the copied link can only come from it.
        controller.setDownloader((key, callback) -> callback.invoke(
                ErrorHolder.instance.create("A story", "brief", "https://img.example/c.png", "https://app.example/s/2", null)));
        // The panel view becomes the page content and is shown in place, with no dialog involved.
        page.setContentView(controller.getView());
        controller.showPanel();
        RecyclerView items = find(page.getWindow().getDecorView(), RecyclerView.class, null);
        items.measure(0, 0);
        items.layout(0, 0, 1000, 400);
        items.getChildAt(0).performClick();

        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int i = 0; i < 50 && !clipboard.hasPrimaryClip(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The s/2 link shows that the click used the content fetched by the downloader.
        assertEquals("https://app.example/s/2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
