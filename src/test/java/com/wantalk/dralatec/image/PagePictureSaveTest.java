/*
 * Checks the utils/downloadPicture call end to end. A page-script shadow answers window.shot0 and
 * window.shot1 with the two halves of a base64 JPEG, and the call names key "shot" with two
 * chunks. The app must first open the storage permission screen; once permission is granted, it
 * saves the joined picture. The media store is PictureSaveTest's in-memory provider, and the
 * content resolver routes writes for the first inserted row's uri into a byte buffer. Success is
 * read from the toast, the single inserted row and the width of the bytes written.
 */
package com.wantalk.dralatec.image;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.baidu.newapp.browser.landing.BrowserActivity;
import com.baidu.newapp.base.permission.NewappPermissionActivity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestViews;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** A page hands the app a picture in base64 pieces (utils/downloadPicture); the app joins them and saves the picture to the device's pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagePictureSaveTest.PageScript.class)
public class PagePictureSaveTest {

    /** The page's script: each window.<name> it is asked for answers with the value the page holds. */
    @Implements(WebView.class)
    public static class PageScript extends ShadowWebView {
        /**
         * Static so the shadow attached to the page's WebView reads the same map the test fills;
         * keys are whole scripts.
         */
        static final Map<String, String> VALUES = new HashMap<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            String value = VALUES.get(script);
            if (value != null && callback != null) {
                // Quoted because evaluateJavascript returns JSON-encoded values; scripts without a
                // value get no callback.
                callback.onReceiveValue(JSONObject.quote(value));
            }
        }
    }

    @Test
    public void pageSendsPictureInPiecesAndItIsSaved() throws Exception {
        // Registered under the media store's authority, so the app's inserts land in media.rows.
        PictureSaveTest.MediaStoreProvider media =
                Robolectric.setupContentProvider(PictureSaveTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        Application app = RuntimeEnvironment.getApplication();
        // The provider gives the first insert id 1, so the saved picture's bytes end up in
        // written.
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), () -> written);

        // 40 pixels wide, the width checked after saving; the colour only gives the JPEG real
        // content.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String base64 = Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
        // For an odd length the extra character goes to the second half, so joining shot0 then
        // shot1 gives back the whole string.
        int half = base64.length() / 2;
        PageScript.VALUES.put("javascript:window.shot0", base64.substring(0, half));
        PageScript.VALUES.put("javascript:window.shot1", base64.substring(half));

        Bundle args = new Bundle();
        // No server is started for this page; the picture reaches the app only through the two
        // pieces.
        args.putString("url", "https://example.org/page");
        Intent open = new Intent(app, BrowserActivity.class).putExtra("params", args);
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        assertNotNull("the page holds a web view", web);
        JSONObject params = new JSONObject().put("key", "shot").put("totalChunks", 2);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "wantalkwanhua://utils/downloadPicture?params=" + Uri.encode(params.toString()) + "&func=saved"));
        shadowOf(Looper.getMainLooper()).idle();

        // Saving must first open the permission screen rather than write straight away.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(NewappPermissionActivity.class.getName(), ask.getComponent().getClassName());
        NewappPermissionActivity screen = Robolectric.buildActivity(NewappPermissionActivity.class, ask).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 1 with write granted; the grant just above makes the app's own permission
        // checks pass as well.
        screen.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});

        String saved = app.getString(R.string.image_save_success);
        // The save completes asynchronously, so each round advances the main looper by 100 ms and
        // sleeps 30 ms, up to 100 rounds, until the success toast shows.
        for (int i = 0; i < 100 && !saved.equals(TestViews.toastIn(page)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertEquals(saved, TestViews.toastIn(page));
        // Exactly one picture row was inserted.
        assertEquals(1, media.rows.size());
        Bitmap savedPicture = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        assertEquals(40, savedPicture.getWidth());
    }
}
