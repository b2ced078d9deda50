/*
 * Takes its input through static fields set before launch: onCreate consumes the pending
 * screenshot, finishing at once if there is none, then builds the share picture and wires the
 * doodle, undo control, tabs, sticker and share menu. The tabs swap three panels, showing one at
 * once and fading out the others. A menu tap flattens the preview's drawing and sticker onto a
 * copy of the share picture and sends it to feedback, the image saver or a share provider, with
 * results going through a ShareResultForwarder. The static share listener outlives the activity
 * while shareInProgress is set.
 */
package com.baidu.searchbox.screenshot;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.newapp.appframework.BaseActivity;
import com.baidu.searchbox.screenshot.view.Doodle;
import com.baidu.searchbox.screenshot.view.ShotSharePaintLayout;
import com.baidu.searchbox.screenshot.view.ShotShareTabLayout;
import com.baidu.searchbox.screenshot.view.StickerView;
import com.baidu.searchbox.socialshare.ShareCallback;
import com.baidu.searchbox.socialshare.ShareListener;
import com.baidu.searchbox.socialshare.ShareResultListener;
import com.baidu.searchbox.socialshare.bean.BaiduShareContent;
import com.baidu.share.widget.MenuItem;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.wantalk.dralatec.R;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

import app.share.DefaultProvider;
import app.share.ShareContent;
import app.sharing.ImageHandlerHolder;
import app.text2.EmptyTextWatcher;
import share.image.ImageShareHelper;
import sharetext.ShareTextLoader;
import shotshare.StickTextCallback;
import stats.ScreenshotStats;

/**
 * The share SDK's picture editor, opened from the screenshot popup: the screenshot with a footer
 * (the share text and a QR code of the page it came from), on which the user draws, sets a text
 * sticker, and then shares the picture to WeChat, saves it, or hands it to feedback.
 */
public class SocialShareImageEditorActivity extends BaseActivity {
    /**
     * Static so it can be set before launch; onDestroy clears it unless a share is still in
     * progress.
     */
    public static ShareResultListener shareListener;
    public static String logSource = "float";
    /**
     * Handed over before launch and taken by onCreate, which nulls it, so one screenshot opens at
     * most one editor.
     */
    private static Bitmap pendingBitmap;
    /**
     * Encoded as the footer's QR code; it is not cleared on use, so later launches reuse it until
     * it is set again.
     */
    private static String pendingText;
    private static boolean shareInProgress;

    public Bitmap screenshot;
    public Bitmap shareBitmap;
    public String shareText;
    public ImageView previewImage;
    public ViewGroup imageContainer;
    /**
     * The part of the share picture's height that is screenshot rather than footer. Example: a
     * 1080x1920 screenshot gets a 270 px footer, so the ratio is 1920/2190, about 0.877.
     */
    public float imageHeightRatio = 1f;
    public Doodle doodle;
    public View undoView;
    public boolean canUndo;
    public StickerView sticker;
    /**
     * Never added to the layout; editedPicture uses it only to draw the sticker into the output
     * picture.
     */
    public StickerView outputSticker;
    public boolean hasSavedStickerPosition;
    public boolean restoreStickerPosition;
    public int savedStickerLeft;
    public int savedStickerTop;
    public View firstPanel;
    public View secondPanel;
    public View thirdPanel;
    public int tabLogState;
    /**
     * The order must match the R.array.screenshot_share_menu labels, since one position indexes
     * both.
     */
    public final List<MenuItem> menuItems =
            Arrays.asList(MenuItem.WXFRIEND, MenuItem.WXTIMELINE, MenuItem.SAVE_IMAGE, MenuItem.FEEDBACK);

    public static void setPendingBitmap(Bitmap bitmap) {
        pendingBitmap = bitmap;
    }

    public static void setShareCallback(ShareListener listener) {
        shareListener = listener;
    }

    public static void setPendingText(String text) {
        pendingText = text;
    }

    public static void setSourceTag(String tag) {
        logSource = tag;
    }

    public static void setShareInProgress(Boolean inProgress) {
        shareInProgress = inProgress;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SocialShareImageEditorActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenshot = pendingBitmap;
        // Nulled at once so the static no longer holds the bitmap after this editor has taken it.
        pendingBitmap = null;
        if (screenshot == null) {
            finish();
            return;
        }
        setContentView(R.layout.screenshot_image_editor);
        imageContainer = findViewById(R.id.editor_image_container);
        previewImage = findViewById(R.id.editor_preview);
        doodle = findViewById(R.id.editor_doodle);
        doodle.setOnDrawListener(new DoodleStateListener(this));
        ((ShotSharePaintLayout) findViewById(R.id.editor_paint_layout))
                .setOnPaintSelectedListener(new PaintStyleSelectListener(this));
        undoView = findViewById(R.id.editor_undo);
        // Dimmed at the start, as there is nothing to undo yet.
        undoView.setAlpha(0.3f);
        undoView.setOnClickListener(new ShareClickListener(this));
        ((ShotShareTabLayout) findViewById(R.id.editor_tabs))
                .setOnTabSelectedListener(new ShotShareTabSelectListener(this));
        firstPanel = findViewById(R.id.editor_paint_panel);
        secondPanel = findViewById(R.id.editor_sticker_input);
        thirdPanel = findViewById(R.id.editor_share_panel);

        sticker = findViewById(R.id.editor_sticker);
        outputSticker = new StickerView(this);
        sticker.setOnTouchListener(new StickerDragListener());
        imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new StickerLayoutListener(this));
        final StickTextCallback stickText = new StickTextListener(this);
        ((EditText) secondPanel).addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                stickText.onStickTextChanged(s.toString());
            }
        });

        ShareMenu$OnItemClickListener menuListener = new ShareMenuItemClickListener(this);
        // The label array needs at least as many entries as menuItems, or labels[i] throws.
        String[] labels = getResources().getStringArray(R.array.screenshot_share_menu);
        for (int i = 0; i < menuItems.size(); i++) {
            TextView item = new TextView(this);
            item.setText(labels[i]);
            item.setTextColor(Color.rgb(0x22, 0x22, 0x22));
            item.setGravity(android.view.Gravity.CENTER);
            // Copied to a local per pass so each click lambda keeps its own index.
            final int position = i;
            item.setOnClickListener(v -> menuListener.onItemClick(v, position));
            ((LinearLayout) thirdPanel).addView(item,
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        // onCreate never assigns shareText, so it is still null here and this first picture has no
        // footer text.
        shareBitmap = createShareBitmap(screenshot);
        previewImage.setImageBitmap(shareBitmap);
        ShareTextLoader.load(new ShareTextReceiver(this));
        ScreenshotStats.onEvent(logSource, "editor_show");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A share that left for another app still reports to the popup's listener.
        if (!shareInProgress) {
            shareListener = null;
        }
    }

    /** The screenshot over a footer with the share text and, for a page address, its QR code. */
    public Bitmap createShareBitmap(Bitmap picture) {
        int width = picture.getWidth();
        // The footer is a quarter of the width, at least 1 px: a 1080 px wide screenshot gets 270
        // px.
        int footer = Math.max(width / 4, 1);
        Bitmap result = Bitmap.createBitmap(width, picture.getHeight() + footer, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(picture, 0, 0, null);
        if (!TextUtils.isEmpty(shareText)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(0x22, 0x22, 0x22));
            // Text a fifth of the footer tall (54 px for 270), indented by the same amount, with
            // its baseline at the footer's middle.
            paint.setTextSize(footer / 5f);
            canvas.drawText(shareText, footer / 5f, picture.getHeight() + footer / 2f, paint);
        }
        // The QR content comes from the static pendingText, not from an argument.
        if (!TextUtils.isEmpty(pendingText)) {
            try {
                // The QR side is four fifths of the footer: 216 px for 270, set 27 px (a tenth) in
                // from the right edge and from the footer's top.
                int size = footer * 4 / 5;
                BitMatrix qr = new QRCodeWriter().encode(pendingText, BarcodeFormat.QR_CODE, size, size);
                Paint dark = new Paint();
                dark.setColor(Color.BLACK);
                int left = width - size - footer / 10;
                int top = picture.getHeight() + footer / 10;
                for (int y = 0; y < size; y++) {
                    for (int x = 0; x < size; x++) {
                        if (qr.get(x, y)) {
                            // One 1x1 rectangle per dark pixel of the matrix, so a 216 px code
                            // takes 46,656 lookups.
                            canvas.drawRect(left + x, top + y, left + x + 1, top + y + 1, dark);
                        }
                    }
                }
            } catch (Exception e) {
                // A text too long for a QR code leaves the footer without one.
            }
        }
        // Read back when the picture is built; see the field for a worked example.
        imageHeightRatio = picture.getHeight() / (float) result.getHeight();
        return result;
    }

    public void undoDoodle() {
        doodle.undo();
        // The control is dimmed again only once no strokes remain; while some do, it stays as it
        // was.
        if (!doodle.hasStrokes()) {
            undoView.setAlpha(0.3f);
            canUndo = false;
        }
    }

    public void showFirstTab() {
        showPanel(firstPanel);
        hidePanel(secondPanel, new ViewHideAnimListenerB(this));
        hidePanel(thirdPanel, new ViewHideAnimListenerC(this));
    }

    public void showSecondTab() {
        showPanel(secondPanel);
        hidePanel(firstPanel, new ViewHideAnimListenerA(this));
        hidePanel(thirdPanel, new ViewHideAnimListenerC(this));
    }

    public void showThirdTab() {
        showPanel(thirdPanel);
        hidePanel(firstPanel, new ViewHideAnimListenerA(this));
        hidePanel(secondPanel, new ViewHideAnimListenerB(this));
    }

    private static void showPanel(View panel) {
        // Stops a fade left from an earlier hide and drops its end listener, which would otherwise
        // stay on this panel's animator for later animations.
        panel.animate().cancel();
        panel.animate().setListener(null);
        // A hide leaves alpha at or on its way to 0, so it is reset here.
        panel.setAlpha(1f);
        panel.setVisibility(View.VISIBLE);
    }

    private static void hidePanel(View panel, AnimatorListenerAdapter onHidden) {
        // Only a showing panel fades, so an already hidden one gets no fade and no end callback.
        if (panel.getVisibility() == View.VISIBLE) {
            panel.animate().alpha(0f).setDuration(150).setListener(onHidden);
        }
    }

    /** Shares the edited picture to the menu's item at position; feedback hands it to the feedback image handler. */
    public void onShareMenuItemClick(int position) {
        // The position indexes menuItems in the same order as the labels built in onCreate.
        MenuItem item = menuItems.get(position);
        // Made before the branch, so every target gets the drawing and the sticker.
        Bitmap picture = editedPicture();
        final ShareResultForwarder forwarder = new ShareResultForwarder();
        ScreenshotStats.onEvent(logSource, "share_item_clk", item.getName());
        // Feedback takes the picture and closes the editor without reporting a share result.
        if (item == MenuItem.FEEDBACK) {
            ImageHandlerHolder.getInstance().handleBitmap(picture);
            finish();
        } else if (item == MenuItem.SAVE_IMAGE) {
            ImageShareHelper saver = new ImageShareHelper();
            saver.setShareCallback(new ShareCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    forwarder.onSuccess(result);
                }

                @Override
                public void onFail(int errorCode, String message) {
                    forwarder.onFail(errorCode, message);
                }
            });
            saver.share(this, new BaiduShareContent.Builder().setShareType(3).setImageBitmap(picture, false).build(), item);
        } else {
            ShareContent content = new ShareContent(1, null, null, null, null, null, picture, null, 0);
            // The provider's outcome is mapped onto the forwarder, with every failure reported as
            // code 1.
            app.share.ResultCallback result = (success, message) -> {
                if (success) {
                    forwarder.onSuccess(null);
                } else {
                    forwarder.onFail(1, message);
                }
            };
            // The friend item opens through openQuaternary; the one other item that reaches this
            // branch, the timeline, opens through openSenary.
            if (item == MenuItem.WXFRIEND) {
                DefaultProvider.getDefault().openQuaternary(this, logSource, content, result);
            } else {
                DefaultProvider.getDefault().openSenary(this, logSource, content, result);
            }
        }
    }

    /** The share picture with the drawing and the sticker, as they lie over its preview. */
    private Bitmap editedPicture() {
        // A mutable copy, so a Canvas can draw on it while shareBitmap and the preview stay
        // unmarked.
        Bitmap picture = shareBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Before layout the preview has no size; the plain copy is then returned without drawing
        // or sticker, and no division by zero takes place.
        if (previewImage.getWidth() > 0 && previewImage.getHeight() > 0) {
            Canvas canvas = new Canvas(picture);
            // Maps preview coordinates to picture pixels, e.g. a 2190 px tall picture shown 730 px
            // tall scales by 3, so the drawing and sticker land where they appear.
            canvas.scale(picture.getWidth() / (float) previewImage.getWidth(),
                    picture.getHeight() / (float) previewImage.getHeight());
            doodle.draw(canvas);
            if (sticker.getVisibility() == View.VISIBLE) {
                // The off-screen copy is measured and laid out by hand at the on-screen sticker's
                // size, since it is never laid out by a parent.
                outputSticker.measure(View.MeasureSpec.makeMeasureSpec(sticker.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(sticker.getHeight(), View.MeasureSpec.EXACTLY));
                outputSticker.layout(0, 0, sticker.getWidth(), sticker.getHeight());
                outputSticker.setBackground(sticker.getBackground());
                // Moves the origin to the sticker's place in its parent, so the copy is drawn
                // where the user left it.
                canvas.translate(sticker.getLeft(), sticker.getTop());
                outputSticker.draw(canvas);
            }
        }
        return picture;
    }

    /** Moves the sticker with a finger and keeps where it was left. */
    private final class StickerDragListener implements View.OnTouchListener {
        private float lastX;
        private float lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates, so moving the sticker itself doesn't shift the
                    // reference point.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) (event.getRawX() - lastX);
                    int dy = (int) (event.getRawY() - lastY);
                    // The view is moved by whole pixels through layout, without changing its
                    // layout params.
                    v.layout(v.getLeft() + dx, v.getTop() + dy, v.getRight() + dx, v.getBottom() + dy);
                    // Only the applied whole pixels are taken off, so a slow drag still adds up.
                    lastX += dx;
                    lastY += dy;
                    break;
                case MotionEvent.ACTION_UP:
                    // Stored on each lift of the finger, so the last resting place is kept.
                    savedStickerLeft = v.getLeft();
                    savedStickerTop = v.getTop();
                    hasSavedStickerPosition = true;
                    break;
                default:
                    break;
            }
            // Taking every event keeps the whole gesture, moves and lift included, on the sticker.
            return true;
        }
    }
}
