/*
 * Shows a popup over a fresh screenshot. The intent supplies a file path, a source URI, a source
 * name and a QR code URL, and the screenshot is decoded either from the URI through the media
 * store or from the file as an RGB_565 bitmap. The click listener's runnables later read the
 * bitmap, shareCallback and sourceName, while ShareCallback reaches handleShareResult through
 * ShareResultCallback. Each image load arms a hide timer; onNewIntent swaps in a new screenshot
 * and reuses the previous bitmap's memory when it is large enough.
 */
package com.baidu.searchbox.screenshot.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.support.appcompat.ScreenOrientationCompat;
import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.newapp.appframework.BaseActivity;
import com.baidu.searchbox.imagesearch.params.ImageSearchParams;
import com.baidu.searchbox.imagesearch.pyramid.ImageSearchInterface;
import com.baidu.searchbox.socialshare.ShareListener;
import com.baidu.ubc.UBCManager;
import com.wantalk.dralatec.R;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.sharing.ImageHandlerHolder;
import app.sharing.ShareServices;

import share.ShareConfig;

import shareutil.ScreenshotUtils;
import shareutil.ShareResultHandler;

import stats.ScreenshotStats;

import ui.ServiceLocator;

public class SystemScreenshotShareActivity extends BaseActivity {
    public int hideDelay = 5000;
    /**
     * handleShareResult resolves the host through this weak reference and skips handling once the
     * reference has been cleared.
     */
    public WeakReference activityRef;
    public Runnable hideRunnable;
    public Bitmap screenshotBitmap;
    public String qrcodeUrl;
    /**
     * Holds the last decoded screenshot softly, so onNewIntent can try to decode into its memory;
     * the collector may clear it under memory pressure.
     */
    public SoftReference cachedBitmapRef;
    public ShareListener shareCallback = new ShareCallback(this);
    public SystemScreenshotShareView shareView;
    public String sourceName;

    public SystemScreenshotShareActivity() {
    }

    /**
     * Runs a character-recognition image search on the screenshot. If the search service reports
     * it could not load a result, it shows an error toast and logs a stats event.
     */
    public static void startImageSearch(final Context context, final String path, final Uri uri) {
        // Without direct use of the source URI, build one from the file path
        Uri searchUri = uri;
        if (!ScreenshotUtils.useSourceUri()) {
            File file = new File(path);
            searchUri = ScreenshotUtils.getUriForFile(context, file);
        }
        ImageSearchParams searchParams = new ImageSearchParams.Builder()
                .imgFrom("screenshot")
                .imgUrl(searchUri.toString())
                .intentCategory(ImageSearchParams.IntentCategory.CHARS)
                .sceneCategory(ImageSearchParams.SceneCategory.SCREENSHOT)
                .build();
        ImageSearchInterface searchService =
                (ImageSearchInterface) ServiceLocator.getService(ImageSearchInterface.SERVICE_REFERENCE);
        if (!searchService.loadImgSearchResult(context, searchParams)) {
            UniversalToast.makeText(context, R.string.sharing_sdk_share_error).show();
            ScreenshotStats.onEvent("swan", "toast");
        }
    }

    /**
     * Gives the bytes per pixel used to estimate an incoming image's size: ARGB_8888 gives 4,
     * RGB_565 and ARGB_4444 give 2, and ALPHA_8 and any other config give 1.
     */
    public final int bytesPerPixel(Bitmap.Config format) {
        if (format == Bitmap.Config.ARGB_8888) {
            return 4;
        } else if (format == Bitmap.Config.RGB_565) {
            return 2;
        } else if (format == Bitmap.Config.ARGB_4444) {
            return 2;
        } else if (format == Bitmap.Config.ALPHA_8) {
            return 1;
        } else {
            return 1;
        }
    }

    /**
     * Null results are ignored, and so is a result that arrives after the weak reference to this
     * activity has been cleared.
     */
    public void handleShareResult(JSONObject shareResult) {
        if (shareResult != null) {
            final BaseActivity host = (BaseActivity) activityRef.get();
            if (host != null) {
                ShareResultHandler.handle(host, shareResult);
            }
        }
    }

    public void cacheBitmap(final Bitmap bitmap) {
        ImageHandlerHolder.getInstance().handleBitmap(bitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation released before super.onCreate is fixed again right after it, using the
        // value returned by the release call.
        int orientation = ScreenOrientationCompat.releaseFixedOrientation(this);
        super.onCreate(savedInstanceState);
        ScreenOrientationCompat.fixedOrientation(this, orientation);
        this.setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        activityRef = new WeakReference(this);
        shareView = new SystemScreenshotShareView(this);
        setContentView(shareView);
        String timeConfig = ShareConfig.getShowTime();
        // A configured show time such as "3000" replaces the default, so the popup hides after
        // 3000 ms instead of 5000.
        if (!TextUtils.isEmpty(timeConfig)) {
            hideDelay = Integer.parseInt(timeConfig);
        } else {
            hideDelay = 5000;
        }
        Intent intent = getIntent();
        String file = intent.getStringExtra("extra_image_uri");
        Uri uri = intent.getParcelableExtra("extra_image_source_uri");
        sourceName = intent.getStringExtra("extra_source");
        shareView.setPage("swan");
        // SetImageRunnable is posted to the view's queue, so it runs after onCreate has returned
        // rather than during it.
        shareView.post(new SetImageRunnable(this, file, uri));
        if (ScreenshotUtils.useSourceUri()) {
            // If the media store read fails, the popup ends before the click listener and hide
            // timer are set up.
            try {
                screenshotBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            } catch (Exception e) {
                finish();
                return;
            }
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 takes 2 bytes per pixel instead of 4, and the mutable result can later be
            // reconfigured and decoded into by onNewIntent.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            options.inMutable = true;
            try {
                screenshotBitmap = BitmapFactory.decodeFile(file, options);
            } catch (OutOfMemoryError e) {
                if (ShareServices.debugMode) {
                    e.printStackTrace();
                }
                finish();
                return;
            }
        }
        qrcodeUrl = intent.getStringExtra("extra_qrcode_url");
        cachedBitmapRef = new SoftReference(screenshotBitmap);
        shareView.setOnShareClickListener(new ShareClickListener(this, file, uri));
        hideRunnable = new HideRunnable(this);
        // The popup hides itself after hideDelay unless onNewIntent cancels the timer and posts it
        // again.
        shareView.postDelayed(hideRunnable, hideDelay);
        this.setEnableSliding(false);
        UBCManager ubc = ScreenshotUtils.getUbcManager();
        // The show event and the optional upload of local UBC data only happen when a UBC manager
        // is available.
        if (ubc != null) {
            ScreenshotStats.onEvent("swan", "share_show");
            if (ShareConfig.getScreenshotUploadubc()) {
                ubc.uploadLocalDatas();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The pending hide is cancelled first, so the new screenshot gets a full hideDelay before
        // the popup hides.
        shareView.removeCallbacks(hideRunnable);
        String file = intent.getStringExtra("extra_image_uri");
        Uri uri = intent.getParcelableExtra("extra_image_source_uri");
        sourceName = intent.getStringExtra("extra_source");
        qrcodeUrl = intent.getStringExtra("extra_qrcode_url");
        shareView.setImageView(file, uri);
        if (ScreenshotUtils.useSourceUri()) {
            try {
                screenshotBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            } catch (Exception e) {
                finish();
                return;
            }
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = null;
            if (this.cachedBitmapRef != null) {
                bitmap = (Bitmap) this.cachedBitmapRef.get();
            }
            // Reuse the cached bitmap's memory when the new image fits into it
            boolean canReuse = false;
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight. The size
            // estimate uses the cached bitmap's config. For example, a 1080 by 1920 image against
            // an ARGB_8888 cache needs 1080 × 1920 × 4 = 8,294,400 bytes, and reuse is allowed
            // only if the cache's allocation holds at least that many.
            if (bitmap != null && !bitmap.isRecycled()) {
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file, options);
                int height = options.outHeight;
                int width = options.outWidth;
                options.inJustDecodeBounds = false;
                int byteCount = width * height * bytesPerPixel(bitmap.getConfig());
                canReuse = byteCount <= bitmap.getAllocationByteCount();
            }
            options.inDither = true;
            options.inMutable = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            if (canReuse) {
                // reconfigure resizes the cached bitmap to the new dimensions as RGB_565 within
                // its existing allocation, so it can serve as inBitmap. outWidth and outHeight are
                // positive only when the bounds pass above could read the file.
                if (bitmap != null && bitmap.isMutable() && options.outWidth > 0 && options.outHeight > 0) {
                    bitmap.reconfigure(options.outWidth, options.outHeight, Bitmap.Config.RGB_565);
                }
                options.inBitmap = bitmap;
            }
            // Without a reusable cache, this decode allocates a fresh bitmap.
            screenshotBitmap = BitmapFactory.decodeFile(file, options);
        }
        shareView.setOnShareClickListener(new ShareClickListener(this, file, uri));
        shareView.postDelayed(hideRunnable, hideDelay);
    }
}
