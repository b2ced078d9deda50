/*
 * Opens the picture browser through a previewImage call for one picture on the server the test
 * starts, then presses the download button. It grants storage on the permission screen that opens
 * and waits for the success toast. MediaStoreProvider, registered under the media store's
 * authority, keeps every inserted row, while writes to the first row's uri go to a byte buffer.
 * The test then checks there is one row, its final pending flag and folder, and the width of the
 * written picture. The server is started before each test and stopped after it.
 */
package com.wantalk.dralatec.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.newapp.base.permission.NewappPermissionActivity;
import com.baidu.searchbox.picture.PictureBrowserActivity;
import com.baidu.searchbox.unitedscheme.BaseRouter;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestViews;
import com.wantalk.dralatec.TestServer;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** The picture browser's save button asks for storage, fetches the picture shown and saves it to the device's pictures. */
@RunWith(RobolectricTestRunner.class)
public class PictureSaveTest {
    private ApiServer api;

    /** The device's media store: keeps each inserted picture's values. */
    public static class MediaStoreProvider extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The values are copied, so later changes by the caller leave the stored row as
            // inserted.
            rows.add(new ContentValues(values));
            // The first insert returns the collection uri with id 1, the uri the test's output
            // stream is registered for.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Merges the new values into the row, so a later IS_PENDING change shows in rows.
            rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Nothing is served back: query and getType return null and delete removes nothing.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void startServer() throws Exception {
        api = TestServer.start();
    }

    @After
    public void stopServer() {
        api.stop();
    }

    @Test
    public void saveAsksForStorageAndSavesTheShownPicture() throws Exception {
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), () -> written);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CallbackHandler handler = new CallbackHandler() {
            @Override
            public String getCurrentPageUrl() {
                return api.baseUrl() + "/page";
            }

            @Override
            public void handleSchemeDispatchCallback(String callback, String result) {
            }
        };
        String picture = api.baseUrl() + "/static/lighthouse.png";
        // Here current is given as a position, index 0 of the single url.
        JSONObject params = new JSONObject().put("urls", new JSONArray().put(picture)).put("current", 0);
        assertTrue(BaseRouter.d(page, Uri.parse("wantalkwanhua://utils/previewImage?params="
                + Uri.encode(params.toString())), "inside", handler));
        Intent started = shadowOf(page).getNextStartedActivity();
        PictureBrowserActivity browser = Robolectric.buildActivity(PictureBrowserActivity.class, started).setup().get();

        // Pressed straight after setup, without idling the looper first.
        browser.findViewById(R.id.picture_download).performClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(NewappPermissionActivity.class.getName(), ask.getComponent().getClassName());
        NewappPermissionActivity screen = Robolectric.buildActivity(NewappPermissionActivity.class, ask).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 1 with write granted; the grant above makes the app's later permission
        // checks pass.
        screen.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});

        String saved = app.getString(R.string.image_save_success);
        // Polls as the page test does: up to 100 rounds of 100 ms looper time and a 30 ms sleep,
        // since the picture is fetched and written asynchronously.
        for (int i = 0; i < 100 && !saved.equals(TestViews.toastIn(browser)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertEquals(saved, TestViews.toastIn(browser));
        assertEquals(1, media.rows.size());
        // update merges values into the row, so this is the last IS_PENDING written; 0 means the
        // picture is no longer marked pending.
        assertEquals(0, (int) media.rows.get(0).getAsInteger(MediaStore.Images.Media.IS_PENDING));
        // Saved under the device's Pictures folder.
        assertEquals("Pictures", media.rows.get(0).getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        Bitmap savedPicture = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        // the stand-in's placeholder picture for the url is 96 pixels wide
        assertEquals(96, savedPicture.getWidth());
    }
}
