/*
 * Drives the post-screenshot popup under Robolectric with native graphics, so saved bitmaps have
 * real pixels that can be inspected. popup() writes a light-grey PNG to the cache and starts the
 * activity with the picture's path, its file URI and a QR URL. It then drains the main looper so
 * the picture is loaded before any view is read. The first test follows share into the editor,
 * draws with synthetic touches, and saves through a MediaStore provider whose output stream is
 * captured in memory. The second test checks that text extraction, feedback and a timeout each
 * finish the popup.
 */
package com.wantalk.dralatec.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.searchbox.screenshot.SocialShareImageEditorActivity;
import com.baidu.searchbox.screenshot.popup.SystemScreenshotShareActivity;
import com.wantalk.dralatec.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The popup shown after a screenshot: share opens the picture editor, extract text asks image search, feedback and time close it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotPopupTest {

    private static SystemScreenshotShareActivity popup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same cache file name is used on every call, so each popup overwrites the previous
        // picture.
        File shot = new File(app.getCacheDir(), "Screenshot_1.png");
        Bitmap picture = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // PNG is lossless and ignores the quality value, so the grey pixels are saved exactly.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, SystemScreenshotShareActivity.class)
                .putExtra("extra_image_uri", shot.getPath())
                .putExtra("extra_image_source_uri", Uri.fromFile(shot))
                .putExtra("extra_qrcode_url", "https://example.org/theater/7");
        SystemScreenshotShareActivity activity = Robolectric.buildActivity(SystemScreenshotShareActivity.class, intent)
                .setup().get();
        // Runs work the activity posted during setup, so views are filled in before the caller
        // checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Sends one gesture as down, a single move and up, 10 ms apart, all sharing downTime t, with
     * meta state 0.
     */
    private static void stroke(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void shareOpensTheEditorWhoseDrawingIsSavedWithThePicture() throws Exception {
        // The provider registered under the MediaStore authority keeps the inserted rows in
        // media.rows.
        PictureSaveTest.MediaStoreProvider media =
                Robolectric.setupContentProvider(PictureSaveTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Output for image id 1 goes into this in-memory buffer; the check on written below relies
        // on the saved picture being the first row, with id 1.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), () -> written);
        SystemScreenshotShareActivity popup = popup();
        assertNotNull(((ImageView) popup.findViewById(R.id.screenshot_image)).getDrawable());

        popup.findViewById(R.id.screenshot_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Share finishes the popup and only records the editor intent; Robolectric does not launch
        // it, so the test builds the editor from that intent itself.
        assertTrue(popup.isFinishing());
        Intent started = shadowOf(popup).getNextStartedActivity();
        assertEquals(SocialShareImageEditorActivity.class.getName(), started.getComponent().getClassName());
        SocialShareImageEditorActivity editor =
                Robolectric.buildActivity(SocialShareImageEditorActivity.class, started).setup().get();

        View undo = editor.findViewById(R.id.editor_undo);
        View doodle = editor.findViewById(R.id.editor_doodle);
        // Draws from the top-left corner to the right edge halfway down the doodle view.
        stroke(doodle, 0, 0, doodle.getWidth(), doodle.getHeight() * 0.5f);
        // Undo is fully opaque once there is a stroke and drops to 0.3 after undoing it. The
        // second stroke at 201 means the saved picture still holds one line.
        assertEquals(1f, undo.getAlpha(), 0f);
        undo.performClick();
        assertEquals(0.3f, undo.getAlpha(), 0f);
        stroke(doodle, 0, 0, doodle.getWidth(), doodle.getHeight() * 0.5f);

        ((ViewGroup) editor.findViewById(R.id.editor_tabs)).getChildAt(2).performClick();
        // Advancing 300 ms lets the tab switch finish, after which the paint panel is invisible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.editor_paint_panel).getVisibility());
        ViewGroup shareMenu = editor.findViewById(R.id.editor_share_panel);
        // The third entry of the share panel is the one that saves, as the success toast checked
        // below shows.
        shareMenu.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_save_success),
                ShadowToast.getTextOfLatestToast());
        // Exactly one image row was inserted.
        assertEquals(1, media.rows.size());
        Bitmap saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        // the screenshot over a footer a quarter of its width high, with the drawn red stroke
        int width = editor.screenshot.getWidth();
        assertEquals(width, saved.getWidth());
        // Integer division sets the footer height; for example, a 200 x 300 screenshot would save
        // as 200 x 350.
        assertEquals(editor.screenshot.getHeight() + width / 4, saved.getHeight());
        // Counts strongly red pixels. The grey background has red 204, which passes the first
        // test, but its green is also 204, well above 80, so grey never counts.
        int red = 0;
        for (int y = 0; y < saved.getHeight(); y++) {
            for (int x = 0; x < width; x++) {
                int p = saved.getPixel(x, y);
                if (Color.red(p) > 200 && Color.green(p) < 80 && Color.blue(p) < 80) red++;
            }
        }
        assertTrue(red > 0);
    }

    @Test
    public void extractTextIsAskedOfImageSearchAndFeedbackOrTimeCloseThePopup() throws Exception {
        SystemScreenshotShareActivity popup = popup();
        popup.findViewById(R.id.screenshot_text_extraction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the image-search plug-in that reads the text is not loaded, so the service declines;
        // the popup closes at once, so the system shows the toast
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sharing_sdk_share_error),
                ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isFinishing());

        // Each case needs a fresh popup because the previous one is already finishing.
        popup = popup();
        popup.findViewById(R.id.screenshot_feedback).performClick();
        assertTrue(popup.isFinishing());

        popup = popup();
        // Still open after 4.9 s but finishing after 5.1 s, so the popup closes itself between
        // those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(!popup.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(popup.isFinishing());
    }
}
