package com.baidu.searchbox.screenshot.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wantalk.dralatec.R;

import java.io.InputStream;

import shareutil.ScreenshotUtils;

/**
 * The screenshot popup's view: the screenshot's thumbnail with its share, extract-text and feedback
 * buttons over the screen below; a tap beside them closes it. Each button carries the tag that the
 * click listener reads.
 */
public class SystemScreenshotShareView extends FrameLayout {

    /** Told which tagged view was tapped. */
    public interface OnShareClickListener {
        void onShareClick(View target);
    }

    private static final int THUMBNAIL_SIZE = 360;
    private static final int[] TAGGED = {R.id.screenshot_share, R.id.screenshot_text_extraction,
            R.id.screenshot_feedback};

    private final ImageView imageView;
    private String page;

    public SystemScreenshotShareView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.screenshot_share_view, this, true);
        setTag("ROOT_VIEW_TAG");
        imageView = findViewById(R.id.screenshot_image);
    }

    /** The page that the popup's events are counted under. */
    public void setPage(String page) {
        this.page = page;
    }

    /** Shows the screenshot, from its content address or its file as ScreenshotUtils says. */
    public void setImageView(String path, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, uri, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / THUMBNAIL_SIZE);
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(decode(path, uri, options));
    }

    private Bitmap decode(String path, Uri uri, BitmapFactory.Options options) {
        if (!ScreenshotUtils.useSourceUri()) {
            return path != null ? BitmapFactory.decodeFile(path, options) : null;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }

    public void setOnShareClickListener(final OnShareClickListener listener) {
        OnClickListener click = v -> listener.onShareClick(v);
        setOnClickListener(click);
        for (int id : TAGGED) {
            findViewById(id).setOnClickListener(click);
        }
    }
}
