/*
 * Hosts an image crop page: it loads an image from a URI or from a static byte array, shows a
 * loading view meanwhile, then builds the crop layout around a private copy of the decoded bitmap.
 * setArguments copies the source and aspect settings from barcodeConfig and must run before the
 * layout is built, because findViews reads those values and dereferences barcodeConfig. onResume
 * starts fetchImage whenever no live bitmap is held, and the loader reports to
 * EditImageBitmapCallback, which calls setupWithBitmap. Confirming saves the cropped area as a
 * JPEG and returns its URI as the activity result, and an orientation listener turns rotatable
 * children while the page is resumed.
 */
package com.baidu.searchbox.qrcode.image.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.searchbox.qrcode.config.UIType;
import com.baidu.searchbox.qrcode.ui.ActionClickListener;
import com.baidu.searchbox.qrcode.ui.FragmentView;
import com.baidu.searchbox.qrcode.ui.widget.BarcodeLoadingView;

import imageload.AuthorInfo;
import imageload.OnBitmapLoadedListener;

import app.display.ActivityUtils2;
import app.display.AppUtils;
import app.display.CacheDirectory;
import app.display.ResourceIds;

import app.dialog3.DialogListener;

import image.ImageUtils;

import scanconfig.ScanSettings;

public class EditImageView extends FragmentView {
    /**
     * Static, so every instance shares it; setData fills it and onDetachedFromWindow clears it,
     * after which fetchImage can load only from imageUri.
     */
    public static byte[] imageData;
    public static boolean debugLog = FragmentView.DEBUG;
    public TextView tipTextView;
    public CustomLinearLayout languageLayout;
    public TextView currentLanguageView;
    public ViewGroup rotateLayout;
    public ImageView languageArrow;
    public EditImageRotationListener orientationListener;
    /**
     * Set to true by onPause or any back press and back to false by onResume.
     */
    public boolean isExit;
    public ViewGroup titleBar;
    public ViewGroup bottomBar;
    public ImageView helpButton;
    public Button confirmButton;
    public ViewGroup identifyContainer;
    public Button cancelButton;
    public CropContainerView cropImageView;
    public ScanlineRendererView scanLineView;
    public EditImageHelpView helpView;
    public Bitmap bitmap;
    public String imagePath;
    public String tipText;
    /**
     * Not loaded by fetchImage; EditImageBitmapCallback uses it only to decide whether to offer a
     * retry.
     */
    public String imageUrl;
    public Uri imageUri;
    public String extraInfo;
    public BarcodeLoadingView loadingView;
    public boolean fixedAspectRatio;
    public boolean stateFlag = false;
    /**
     * Filled by setArguments, where a zero value is replaced by 1, so neither side of the ratio is
     * 0.
     */
    public int aspectX = 1;
    public int aspectY = 1;
    public boolean firstEnter = false;
    @Deprecated
    public Handler handler = new EditImageHandler(this);
    /**
     * Both are created during construction and hold this view; findViews attaches the click
     * listener to the buttons and fetchImage passes the callback to the loader.
     */
    public View.OnClickListener clickListener = new EditImageClickListener(this);
    public OnBitmapLoadedListener bitmapCallback = new EditImageBitmapCallback(this);

    public EditImageView(Context context) {
        super(context);
    }

    public EditImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static pass-throughs give helper classes access to members, private ones included;
     * EditImageBitmapCallback uses getImageUri and getImageUrl.
     */
    public static void fetchImageFor(EditImageView view) {
        view.fetchImage();
    }

    public static EditImageHelpView getHelpView(EditImageView view) {
        return view.helpView;
    }

    public static boolean isFirstEnter(EditImageView view) {
        return view.firstEnter;
    }

    public static Bitmap getBitmap(EditImageView view) {
        return view.bitmap;
    }

    public static void applySrcImage(EditImageView view, Bitmap bitmap) {
        view.setSrcImageView(bitmap);
    }

    public static void showHelpViewOf(EditImageView view, View clicked) {
        view.showHelpView(clicked);
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setFirstEnter(EditImageView view, boolean value) {
        view.firstEnter = value;
        return value;
    }

    public static Uri getImageUri(EditImageView view) {
        return view.imageUri;
    }

    public static void rotateImageOf(EditImageView view, View clicked) {
        view.rotateImage(clicked);
    }

    public static String getImageUrl(EditImageView view) {
        return view.imageUrl;
    }

    private void setFirstInFlag(boolean value) {
        SharedPreferences.Editor editor = getContext().getSharedPreferences("settings", 0).edit();
        editor.putBoolean("edit_image_first_in", false);
        editor.commit();
    }

    /**
     * A null bitmap is ignored. cropImageView must already be bound by findViews, so this works
     * only after setupWithBitmap has inflated the layout. After the crop view gets the image, the
     * empty onBitmapUpdated hook runs and the crop view's size and default rectangle are reset.
     */
    private void setSrcImageView(Bitmap srcbitmap) {
        if (srcbitmap != null) {
            int bitmapWidth = srcbitmap.getWidth();
            int bitmapHeight = srcbitmap.getHeight();
            if (debugLog) {
                Log.d("EditImageView", "src bitmap width = " + bitmapWidth + ", height = " + bitmapHeight);
            }
            this.cropImageView.setImageBitmap(srcbitmap);
            onBitmapUpdated();
            setCropImageViewParams();
        }
    }

    public static void setData(byte[] bArr) {
        imageData = bArr;
    }

    public ScanSettings getBarcodeConfig() {
        return this.barcodeConfig;
    }

    public boolean getIsExit() {
        return this.isExit;
    }

    /**
     * Finishes the host activity and sets no result here.
     */
    public void onCloseClicked(View view2) {
        ActivityUtils2.finishActivity(getContext());
    }

    /**
     * Inflates the crop layout into this view and binds its children before anything touches
     * cropImageView. It then creates the orientation listener, so the listener sees the inflated
     * identify container.
     */
    public void setupWithBitmap(Bitmap source) {
        Context context = getContext();
        int layoutId = ResourceIds.getLayoutId(context, "edit_image_container");
        LayoutInflater.from(context).inflate(layoutId, this, true);
        findViews();
        initOrientationListener();
        try {
            // work on a private copy of the decoded bitmap
            Bitmap copy = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawing onto a new ARGB_8888 bitmap gives a copy this view owns, so the loader's
            // bitmap is not the one recycled later, except after the out-of-memory fallback below.
            new Canvas(copy).drawBitmap(source, 0.0f, 0.0f, null);
            Bitmap current = this.bitmap;
            if (current != copy) {
                // The previous bitmap is recycled before it is replaced, which matters when
                // setupWithBitmap runs again after a refetch.
                if (current != null && !current.isRecycled()) {
                    this.bitmap.recycle();
                }
                if (debugLog) {
                    Log.d("EditImageView", "create a new bitmap from the bitmap that returned by getImageAsync");
                }
                this.bitmap = copy;
            }
        } catch (OutOfMemoryError e) {
            if (debugLog) {
                e.printStackTrace();
            }
            // If the copy cannot be allocated, the source itself is kept and will be recycled on
            // detach.
            this.bitmap = source;
        }
        setSrcImageView(this.bitmap);
        // Crop-picture mode never shows the help overlay; in other modes the result of isFirstIn
        // decides, and onImageReady runs only when the overlay is skipped.
        if (isFirstIn() && this.barcodeConfig.uiType != UIType.UI_CROP_PICTURE) {
            showHelpView(null);
            setFirstInFlag(false);
        } else {
            onImageReady();
        }
    }

    public void findLanguageViews() {
        this.languageLayout = (CustomLinearLayout) findViewById(ResourceIds.getViewId(getContext(), "edit_image_choice_language_layout"));
        this.currentLanguageView = (TextView) findViewById(ResourceIds.getViewId(getContext(), "edit_image_language_current"));
        this.languageArrow = (ImageView) findViewById(ResourceIds.getViewId(getContext(), "edit_image_language_choice_arrow"));
        this.rotateLayout = (ViewGroup) findViewById(ResourceIds.getViewId(getContext(), "edit_image_rotateLayout"));
    }

    /**
     * Any earlier listener is disabled first so two listeners never run at once; 2 is passed as
     * the sensor rate.
     */
    public void initOrientationListener() {
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        this.orientationListener = new EditImageRotationListener(getContext(), 2);
        ViewGroup container = this.identifyContainer;
        // Rotatable children are registered only outside crop-picture mode and only when the
        // identify container exists in the layout.
        if (container != null && this.barcodeConfig.uiType != UIType.UI_CROP_PICTURE) {
            registerRotatableChildren(container);
        }
        this.orientationListener.enable();
    }

    public void findTipTextView() {
        this.tipTextView = (TextView) findViewById(ResourceIds.getViewId(getContext(), "editqustion_tiptext"));
    }

    public void updateTipText(ActionClickListener actionclicklistener) {
        // tipText is replaced only by a value that is non-empty and different, so an empty value
        // never clears a tip taken from the config.
        if (!TextUtils.equals(this.tipText, actionclicklistener.tipText) && !TextUtils.isEmpty(actionclicklistener.tipText)) {
            this.tipText = actionclicklistener.tipText;
        }
    }

    public void recycleBitmap(Bitmap target) {
        if (target != null && !target.isRecycled()) {
            target.recycle();
        }
    }

    /**
     * Empty here; setSrcImageView calls it right after the crop view receives the bitmap.
     */
    public void onBitmapUpdated() {
    }

    /**
     * Saves the crop under a timestamped .jpg name in the cache directory. The result code -1 and
     * the URI are set only when a cache path exists and the save returns a URI, but the activity
     * finishes either way, so a failed save closes the page with no data. Nothing happens before
     * cropImageView is bound.
     */
    public void onConfirmCrop() {
        if (this.cropImageView != null) {
            Bitmap crop = this.cropImageView.getCroppedImage();
            Intent intent = new Intent();
            String path = CacheDirectory.getCacheDirectory(getContext());
            if (!TextUtils.isEmpty(path)) {
                Uri uri = ImageUtils.saveBitmapAsJpeg(crop, path, AppUtils.buildTimestampedName("jpg"));
                if (uri != null) {
                    intent.setData(uri);
                    fragmentHost.setResult(-1, intent);
                }
            }
            ActivityUtils2.finishActivity(getContext());
        }
    }

    /**
     * Empty here; setupWithBitmap calls it when the help overlay is not shown.
     */
    public void onImageReady() {
    }

    @Override // com.baidu.searchbox.qrcode.ui.FragmentView
    public boolean onBackPressed() {
        // Any back press marks the page as exiting, even one that only closes the help overlay.
        this.isExit = true;
        View view2 = this.helpView;
        // Visibility 0 is VISIBLE; a shown help overlay is hidden (8 is GONE) and the press is
        // consumed instead of passing to the host.
        if (view2 == null || view2.getVisibility() != 0) {
            return super.onBackPressed();
        }
        this.helpView.setVisibility(8);
        return true;
    }

    @Override // com.baidu.searchbox.qrcode.ui.FragmentView
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (debugLog) {
            Log.d("EditImageView", "image edit page onCreate ++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        }
        getContext();
    }

    @Override // com.baidu.searchbox.qrcode.ui.FragmentView
    public void onPause() {
        super.onPause();
        this.isExit = true;
        OrientationEventListener orientationEventListener = this.orientationListener;
        if (orientationEventListener != null) {
            // Disabled so sensor events stop while the page is paused; onResume enables it again.
            orientationEventListener.disable();
        }
        ScanSettings barcodeConfig = this.barcodeConfig;
        if (barcodeConfig != null && barcodeConfig.actionBarVisible) {
            // Clears the shared config flag, so a later findViews will not show the title bar.
            barcodeConfig.actionBarVisible = false;
        }
    }

    @Override // com.baidu.searchbox.qrcode.ui.FragmentView
    public void onResume() {
        // isExit is cleared before the host's resume logic runs.
        this.isExit = false;
        super.onResume();
        if (debugLog) {
            Log.d("EditImageView", "image edit page onResume ++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        }
        Bitmap bitmap = this.bitmap;
        // A missing or recycled bitmap, such as after onDetachedFromWindow, triggers a fresh load;
        // a live bitmap is kept as it is.
        if (bitmap == null || bitmap.isRecycled()) {
            if (debugLog) {
                Log.d("EditImageView", "&&&&&& fetch image bitmap");
            }
            fetchImage();
        } else if (debugLog) {
            Log.d("EditImageView", "&&&&&& Directly set the bitmap, do not fetch");
        }
        OrientationEventListener orientationEventListener = this.orientationListener;
        // Re-enabled only when the device can detect orientation; before the first setupWithBitmap
        // the listener is still null.
        if (orientationEventListener != null && orientationEventListener.canDetectOrientation()) {
            this.orientationListener.enable();
        }
    }

    /**
     * The overlay is created lazily, and again after fetchImage clears the children, and added on
     * top of the other children. Later calls only make it visible again. The clicked view is not used.
     */
    public final void showHelpView(View view2) {
        if (this.helpView == null) {
            EditImageHelpView editimagehelpview = new EditImageHelpView(getContext());
            this.helpView = editimagehelpview;
            editimagehelpview.initView(null);
            this.helpView.setOnClickListener(new HelpViewClickListener(this));
            addView(this.helpView);
        }
        this.helpView.setVisibility(0);
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (debugLog) {
            Log.d("EditImageView", "onDetachedFromWindow");
        }
        TextView textview = this.tipTextView;
        if (textview != null) {
            textview.setVisibility(8);
        }
        CustomLinearLayout customlinearlayout = this.languageLayout;
        if (customlinearlayout != null) {
            customlinearlayout.setVisibility(8);
        }
        // Releases the bitmap and the static image bytes here, so the next load must come from
        // imageUri or the page reports an error and finishes.
        recycleBitmap(this.bitmap);
        this.bitmap = null;
        imageData = null;
    }

    /**
     * Registers only direct children that implement DialogListener, without searching nested
     * views; orientationListener must already exist.
     */
    public final void registerRotatableChildren(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = viewGroup.getChildAt(index);
            if (childAt instanceof DialogListener) {
                this.orientationListener.addRotatable((DialogListener) childAt);
            }
        }
    }

    public final boolean isFirstIn() {
        getContext().getSharedPreferences("settings", 0).getBoolean("edit_image_first_in", true);
        this.firstEnter = false;
        return false;
    }

    @Override // com.baidu.searchbox.qrcode.ui.FragmentView
    public void setArguments(ActionClickListener actionclicklistener) {
        // barcodeConfig is read after the superclass call; when it is null, only the tip update
        // below runs.
        super.setArguments(actionclicklistener);
        if (this.barcodeConfig != null) {
            this.tipText = this.barcodeConfig.tipText;
            this.imageUrl = this.barcodeConfig.imageUrl;
            this.imagePath = this.barcodeConfig.imagePath;
            this.imageUri = this.barcodeConfig.imageUri;
            this.extraInfo = this.barcodeConfig.extraInfo;
            this.fixedAspectRatio = this.barcodeConfig.fixedAspectRatio;
            this.aspectX = this.barcodeConfig.aspectX;
            this.aspectY = this.barcodeConfig.aspectY;
            // A zero aspect value becomes 1, so a config of 0:3 yields 1:3.
            if (this.aspectX == 0) {
                this.aspectX = 1;
            }
            if (this.aspectY == 0) {
                this.aspectY = 1;
            }
        }
        updateTipText(actionclicklistener);
    }

    public void setBarcodeLoadingView(BarcodeLoadingView view) {
    }

    public void setCropImageViewParams() {
        this.cropImageView.setBitmapSize(0, 0);
        this.cropImageView.setDefaultRect(null);
    }

    public void setIsExit(boolean z) {
        this.isExit = z;
    }

    public void setScanLineView() {
        this.scanLineView.setVisibility(0);
    }

    /**
     * Must run after the crop layout is inflated. Each button gets setOnClickListener directly, so
     * each id has to exist in that layout, and barcodeConfig must be non-null.
     */
    public final void findViews() {
        this.cropImageView = (CropContainerView) findViewById(ResourceIds.getViewId(getContext(), "edit_image_cropimageview"));
        this.cropImageView.setFixedAspectRatio(this.fixedAspectRatio);
        this.cropImageView.setAspectRatio(this.aspectX, this.aspectY);
        View findViewById = findViewById(ResourceIds.getViewId(getContext(), "edit_image_titlebar"));
        this.titleBar = (ViewGroup) findViewById;
        // The title bar is shown only if the layout has one and the config asks for an action bar.
        if (findViewById != null && this.barcodeConfig.actionBarVisible) {
            this.cropImageView.setActionBarVisible();
            this.titleBar.setVisibility(0);
        }
        View findViewById2 = findViewById(ResourceIds.getViewId(getContext(), "edit_image_bottombar_search"));
        this.bottomBar = (ViewGroup) findViewById2;
        View findViewById3 = findViewById(ResourceIds.getViewId(getContext(), "edit_image_identify_container"));
        this.identifyContainer = (ViewGroup) findViewById3;
        View findViewById4 = findViewById(ResourceIds.getViewId(getContext(), "edit_image_help"));
        this.helpButton = (ImageView) findViewById4;
        findViewById4.setOnClickListener(this.clickListener);
        // Crop-picture mode hides the help button and bottom bar and shows the confirm button;
        // other modes show the bottom bar and hide confirm.
        if (this.barcodeConfig.uiType == UIType.UI_CROP_PICTURE) {
            this.helpButton.setVisibility(8);
        }
        View findViewById5 = findViewById(ResourceIds.getViewId(getContext(), "edit_image_rotate"));
        findViewById5.setOnClickListener(this.clickListener);
        View findViewById6 = findViewById(ResourceIds.getViewId(getContext(), "edit_image_close"));
        findViewById6.setOnClickListener(this.clickListener);
        View findViewById7 = findViewById(ResourceIds.getViewId(getContext(), "edit_image_identify"));
        findViewById7.setOnClickListener(this.clickListener);
        View findViewById8 = findViewById(ResourceIds.getViewId(getContext(), "edit_image_retake"));
        findViewById8.setOnClickListener(this.clickListener);
        Button button = (Button) findViewById(ResourceIds.getViewId(getContext(), "edit_confirm_btn"));
        this.confirmButton = button;
        button.setOnClickListener(this.clickListener);
        Button button2 = (Button) findViewById(ResourceIds.getViewId(getContext(), "edit_image_cancel"));
        this.cancelButton = button2;
        button2.setOnClickListener(this.clickListener);
        this.scanLineView = (ScanlineRendererView) findViewById(ResourceIds.getViewId(getContext(), "edit_image_scan_line"));
        if (this.barcodeConfig.uiType == UIType.UI_CROP_PICTURE) {
            this.bottomBar.setVisibility(8);
            this.confirmButton.setVisibility(0);
        } else {
            this.bottomBar.setVisibility(0);
            this.confirmButton.setVisibility(8);
        }
        findTipTextView();
        findLanguageViews();
    }

    public final void rotateImage(View view2) {
        if (this.cropImageView != null) {
            // Each click turns the crop view by another 90 degrees; before the layout is bound the
            // click does nothing.
            this.cropImageView.rotate(90);
        }
    }

    /**
     * Replaces all children with the loading view before loading. The help view reference is
     * dropped because removeAllViews detached it, so showHelpView will build a new one. The URI
     * takes priority over the static bytes; with neither, an error toast is shown and the page
     * finishes without calling the loader.
     */
    public final void fetchImage() {
        if (this.loadingView == null) {
            this.loadingView = new BarcodeLoadingView(getContext());
        }
        // The loading view is reused across calls, so it is detached from any old parent before it
        // is added again.
        ViewGroup viewgroup = (ViewGroup) this.loadingView.getParent();
        if (viewgroup != null) {
            viewgroup.removeView(this.loadingView);
        }
        removeAllViews();
        this.helpView = null;
        addView(this.loadingView);
        this.loadingView.startLoading();
        if (this.imageUri != null) {
            if (debugLog) {
                Log.d("EditImageView", "image edit page starting +++++++++++++++++mImageUri = " + this.imageUri.getPath());
            }
            AuthorInfo.loadFromUri(getContext(), this.imageUri, this.bitmapCallback);
        } else if (imageData != null) {
            AuthorInfo.loadFromBytes(getContext(), imageData, this.bitmapCallback);
        } else {
            int messageId = ResourceIds.getStringId(getContext(), "edit_image_src_error");
            Toast.makeText(getContext(), messageId, 1).show();
            finish();
        }
    }
}
