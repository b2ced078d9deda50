/*
 * Camera scanning screen base that builds its controls, drives the camera through CameraManager
 * and sends decoded codes to a DecodeClient. onViewCreated must run first: it adds the subclass's
 * scanner component, picks one of two control layouts by actionBarType, gets the component factory
 * and sets up orientation tracking, and onResume and onPause all rely on these. Camera start is
 * asynchronous: onResume binds the surface, the surface callbacks lead to openCamera,
 * OpenCameraCallback opens the driver, and InitCameraCallback builds the decode handler and starts
 * decoding. onPause stops the handler and releases the camera. Gallery picks are decoded through a
 * handler, while taken photos go back as an activity result or to the external client.
 */
package com.baidu.searchbox.qrcode.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import camera.CameraManager;
import camera.ErrorCallback;
import camera.ResultCallback;

import com.baidu.searchbox.qrcode.config.ActionBarType;
import com.baidu.searchbox.qrcode.config.ToolType;
import com.baidu.searchbox.qrcode.config.UIType;
import com.baidu.searchbox.qrcode.decode.AuthorSearchModel;
import com.baidu.searchbox.qrcode.decode.DecodeSource;
import com.baidu.searchbox.qrcode.decode.RepeatedScannerHandler;
import com.baidu.searchbox.qrcode.ui.widget.BarcodeActionBar;
import com.baidu.searchbox.qrcode.ui.widget.ToolAction;
import com.baidu.searchbox.qrcode.ui.widget.BarcodeToolBar;
import com.baidu.searchbox.services.scancode.BarcodeType;
import com.baidu.searchbox.services.scancode.CodeResult;

import app.display.ActivityUtils;
import app.display.AppUtils;
import app.display.CacheDirectory;
import app.display.DeviceUtils;
import app.display.ResourceIds;
import app.display.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import image.ImageUtils;
import iy.ScanSettings;
import sy.ScannerViewComponent;
import qy.ScannerComponentFactory;
import app.dialog3.DialogListener;
import fj0.CameraIds;

public abstract class ScannerView extends FragmentView
        implements SurfaceHolder.Callback {
    /**
     * Gates debug logging in this view and in its callback classes.
     */
    public static boolean debug = FragmentView.DEBUG;
    public FrameLayout scannerRoot;
    public BarcodeToolBar toolBar;
    /**
     * Created lazily in onResume or decodeImage and kept across pauses; onDestroy schedules its
     * release.
     */
    public CameraManager cameraManager;
    /**
     * Built in initOrientation at the end of onViewCreated, enabled in onResume and disabled in
     * onPause, so those calls need it to exist.
     */
    public OrientationRotationListener orientationListener;
    /**
     * Receives results in onDecodeResult. It is set from params in setArguments or by
     * setScannerViewDecodeClient, and when it is null, results are dropped.
     */
    public DecodeClient decodeClient;
    /**
     * Chooses the control layout. onViewCreated forces it to ACTION_BAR_BALANCE when it is null or
     * the device is not in portrait mode.
     */
    public ActionBarType actionBarType;
    public TextView torchText;
    public ImageView torchIcon;
    public View torchSwitcher;
    public TextView descriptionText;
    public TextView descriptionText2;
    public SurfaceView surfaceView;
    /**
     * Decode handler. It is null until InitCameraCallback or decodeImage builds one, and it is
     * reset to null in onPause and before a driver reopen.
     */
    public AuthorSearchModel scannerHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed. It decides whether bindSurface can open
     * the camera at once or must wait for the surface callback.
     */
    public boolean surfaceReady;
    /**
     * Torch state as last confirmed by TorchToggleCallback, or reset to false by
     * onInitCameraSucceed. setTorch itself never changes it.
     */
    public boolean torchOn;
    public boolean skipDecoding = false;
    /**
     * ToolType entries in display order. It is the same list object as in ScanSettings, and
     * buildToolActions may add HELP and TORCH to it.
     */
    public List tools;
    public ScannerViewComponent scannerComponent;
    public ScannerComponentFactory scannerComponentFactory;
    public ViewGroup qingpaiTitleBar;
    /**
     * When this is UI_TAKE_PICTURE, a captured photo is saved and returned as the activity result.
     */
    public UIType uiType;
    public SharedPreferences settings;
    /**
     * Time of the last accepted capture in milliseconds. It starts at 0, so the first takePhoto is
     * never throttled.
     */
    public long lastCaptureTime = 0;
    public BarcodeType barcodeType;
    /**
     * The take-picture tool view last clicked. It is handed to the external client once the
     * picture has been handled.
     */
    public View takePictureView;
    public ToolbarClickCallback toolbarCallback = new ToolbarCallback(this);
    public View helpView;
    public View errorView;
    public boolean fullScreen;
    public View.OnClickListener backClickListener = new BackClickListener(this);

    public View.OnClickListener helpClickListener = new HelpClickListener(this);
    public View.OnClickListener tabClickListener = new TabClickListener(this);
    /**
     * Receives takePicture results; takePhoto passes it to the camera manager.
     */
    public Camera.PictureCallback pictureCallback = new PictureCallback(this);
    /**
     * Shared by every openDriver and reopenDriver call; the callbacks reach it through
     * getInitCameraCallback.
     */
    public ResultCallback initCameraCallback = new InitCameraCallback(this);
    /**
     * Installed on each CameraManager this view creates.
     */
    public ErrorCallback errorCallback = new ScannerViewErrorCallback(this);

    /**
     * Maps a clicked view id back to its ToolType by comparing it with resource ids looked up by
     * name. An id that matches none of them falls back to PICK.
     */
    public static ToolType getToolType(Context context, int i) {
        ToolType toolType = ToolType.PICK;
        if (i == ResourceIds.getId(context, "barcode_pick_picture")) {
            toolType = ToolType.PICK;
        } else if (i == ResourceIds.getId(context, "barcode_history")) {
            toolType = ToolType.HISTORY;
        } else if (i == ResourceIds.getId(context, "barcode_manual_input")) {
            toolType = ToolType.INPUT;
        } else if (i == ResourceIds.getId(context, "barcode_create")) {
            toolType = ToolType.CREATE;
        } else if (i == ResourceIds.getId(context, "help")) {
            toolType = ToolType.HELP;
        } else if (i == ResourceIds.getId(context, "barcode_torch_switcher")){
            toolType = ToolType.TORCH;
        } else if (i == ResourceIds.getId(context, "barcode_take_picture")) {
            toolType = ToolType.TAKE_PICTURE;
        } else if (i == ResourceIds.getId(context, "barcode_scanner_qr_payment_layout")) {
            toolType = ToolType.PAYMENT;

        }
        return toolType;
    }

    /**
     * Builds the ToolAction list shown by the action bar or toolbar from tools. Outside portrait
     * mode it first makes sure HELP (at the front, unless showHelp is false) and TORCH (at the
     * end) are present, and the contains checks stop repeated calls from duplicating them. In
     * portrait mode, a null or empty tools gives an empty list.
     */
    public final List buildToolActions(Context context) {
        int menuIcon = 0;
        // allInOne is true in portrait mode, and HELP and TORCH are added only when it is false.
        boolean allInOne = DeviceUtils.isPortraitMode();
        int descId = 0;
        if (!allInOne) {
            if (tools == null) {
                tools = new ArrayList();
            }
            final boolean isHelpEnabled =
                scanSettings == null ? true : scanSettings.showHelp;

            if (isHelpEnabled && !tools.contains(ToolType.HELP)) {
                tools.add(0, ToolType.HELP);
            }
            if (!tools.contains(ToolType.TORCH)) {
                tools.add(ToolType.TORCH);
            }
        }
        // A fresh list is built on each call.
        List toolList = new LinkedList();
        if (tools != null && !tools.isEmpty()) {
            int myId = 0;
            Iterator it = tools.iterator();
            while(it.hasNext()) {
                ToolType toolType = (ToolType) it.next();
                switch(toolType) {
                case PICK:
                    myId  = ResourceIds.getId(context, "barcode_pick_picture");
                    descId = ResourceIds.getStringId(context, "barcode_pick_picture");
                    menuIcon = ResourceIds.getDrawableId(context, "icon_toolbar_gallery");
                    // The gallery and take-picture icons switch to the _v7 drawables outside
                    // portrait mode.
                    if (!DeviceUtils.isPortraitMode()) {
                        menuIcon = ResourceIds.getDrawableId(context, "barcode_local_pic_v7");
                    }
                    break;
                case HISTORY:
                    myId  = ResourceIds.getId(context, "barcode_history");
                    descId = ResourceIds.getStringId(context, "barcode_history");
                    menuIcon = ResourceIds.getDrawableId(context, "icon_menu_history");
                    break;
                case INPUT:
                    myId = ResourceIds.getId(context, "barcode_manual_input");
                    descId = ResourceIds.getStringId(context, "barcode_manual_input");
                    menuIcon = ResourceIds.getDrawableId(context, "icon_menu_write");
                    break;
                case CREATE:
                    myId = ResourceIds.getId(context, "barcode_create");
                    descId = ResourceIds.getStringId(context, "barcode_create");
                    menuIcon = ResourceIds.getDrawableId(context, "barcode_create_image");
                    break;
                case HELP:
                    myId = ResourceIds.getId(context, "help");
                    descId = ResourceIds.getStringId(context, "barcode_help");
                    menuIcon = ResourceIds.getDrawableId(context, "icon_menu_help");
                    break;
                case TORCH:
                    // Torch is skipped only when a camera manager exists and reports no flash, so
                    // before onResume creates the manager it is always listed.
                    if (cameraManager == null || cameraManager.flashAvailable) {
                        myId = ResourceIds.getId(context, "barcode_torch_switcher");
                        descId = (torchOn ? ResourceIds.getStringId(context, "barcode_torch_off") :
                            ResourceIds.getStringId(context, "barcode_torch_on"));
                        menuIcon = (torchOn ? ResourceIds.getDrawableId(context, "qingpai_close_light_selector") :
                            ResourceIds.getDrawableId(context, "qingpai_light_selector"));
                    }
                    else {
                        continue;
                    }
                    break;
                case TAKE_PICTURE:
                    myId = ResourceIds.getId(context, "barcode_take_picture");
                    descId = ResourceIds.getStringId(context, "barcode_take_picture");
                    menuIcon = ResourceIds.getDrawableId(context, "barcode_take_picture");
                    if (!DeviceUtils.isPortraitMode()){
                        menuIcon = ResourceIds.getDrawableId(context, "barcode_take_picture_v7");
                    }
                    break;
                case GOODCASE:
                    // GOODCASE and MORE use the same barcode_more view id.
                    myId = ResourceIds.getId(context, "barcode_more");
                    descId = ResourceIds.getStringId(context, "barcode_goodcase_btn_text");
                    menuIcon = ResourceIds.getDrawableId(context, "icon_menu_goodcase");
                    break;
                case MORE:
                    myId = ResourceIds.getId(context, "barcode_more");
                    descId = ResourceIds.getStringId(context, "barcode_more");
                    menuIcon = ResourceIds.getDrawableId(context, "icon_toolbar_more");
                    break;
                default:
                    break;
                }

                // Text from ToolType wins, and the string resource is used only when that text is
                // empty.
                String desc = ToolType.getToolTypeText(toolType);
                if(TextUtils.isEmpty(desc)) {
                    desc = getResources().getString(descId);
                }
                toolList.add(new ToolAction(myId, desc, menuIcon, toolType));
            }
        }
        return toolList;
    }

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ScannerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Deprecated
    public void setToolsConfig(List tools) {
        this.tools = tools;
    }

    /**
     * Requests a torch change. The external client can take over through onTorchClick; otherwise
     * the camera manager switches the flash, and TorchToggleCallback updates torchOn and the icon
     * once the camera reports back. If no client handles it and there is no camera manager,
     * nothing happens.
     */
    public void setTorch(boolean on) {
        if (debug)
            Log.d("ScannerView", "onTorchSwitch(" + on + "): mScannerViewCallbackClient=" + this.externalClient);
        boolean bHandled = false;
        if (this.externalClient != null) {
            bHandled = this.externalClient.onTorchClick(torchText, on);
            if (debug) {
                Log.d("ScannerView", "mScannerViewCallbackClient.onTorchClick(): bHandled=" + bHandled);
            }
        }
        if (!bHandled) {
            if (debug) {
                Log.d("ScannerView", "onTorchSwitch   on = " + on);
            }
            if (cameraManager != null) {
                // The callback carries the requested state and applies it when the flash change
                // reports a result.
                cameraManager.setFlashMode(on, new TorchToggleCallback(this, on));
            }
        }
    }

    /**
     * These static helpers forward to fields and methods of the given view so that the separate
     * callback and listener classes can reach them.
     */
    public static boolean isTorchOn(ScannerView scannerView) {
        return scannerView.torchOn;
    }

    public static boolean setTorchOn(ScannerView scannerView, boolean bEnabled) {
        scannerView.torchOn = bEnabled;
        return bEnabled;
    }

    public static void callOpenCamera(ScannerView scannerView, SurfaceHolder surfaceHolder) {
        scannerView.openCamera(surfaceHolder);
    }

    public static void callUpdateLightIcon(ScannerView scannerView, boolean isLightOn) {
        scannerView.updateLightIcon(isLightOn);
    }

    public static void callPickPicture(ScannerView scannerView) {
        scannerView.pickPicture();
    }

    public static void callUpdateTorchButton(ScannerView scannerView, boolean on) {
        scannerView.updateTorchButton(on);
    }

    public static UIType getUiType(ScannerView scannerView) {
        return scannerView.uiType;
    }

    public static View getTakePictureView(ScannerView scannerView) {
        return scannerView.takePictureView;
    }

    public static ResultCallback getInitCameraCallback(ScannerView scannerView) {
        return scannerView.initCameraCallback;
    }

    /**
     * Builds a new handler on each call; it does not return the current scannerHandler.
     */
    public static AuthorSearchModel createScannerHandler(ScannerView scannerView) {
        return scannerView.getScannerHandler();
    }

    public static ActionBarType getActionBarType(ScannerView scannerView) {
        return scannerView.actionBarType;
    }

    public static void callInitCamera(ScannerView scannerView, SurfaceHolder surfaceHolder) {
        scannerView.initCamera(surfaceHolder);
    }

    public static boolean callReturnImageBytes(ScannerView scannerView, byte[] data) {
        return scannerView.returnImageBytes(data);
    }

    public static SurfaceView getSurfaceView(ScannerView scannerView) {
        return scannerView.surfaceView;
    }

    /**
     * Needs torchText and torchIcon, which initTorchSwitcher binds in the balance layout. The
     * center-highlight layout binds only torchIcon and uses updateLightIcon instead.
     */
    public final void updateTorchButton(boolean on) {
        Context context = getContext();
        int text = ResourceIds.getStringId(context, (on ? "barcode_torch_off" : "barcode_torch_on"));
        torchText.setText(text);
        int icon = ResourceIds.getDrawableId(context, (on ? "barcode_torch_icon_off" : "barcode_torch_icon_on"));
        torchIcon.setImageResource(icon);
    }

    /**
     * Subclasses supply the scanner component, the factory for the camera config and decode
     * handler, the help content and the default title.
     */
    public abstract ScannerViewComponent createScannerComponent(Context context);

    public abstract ScannerComponentFactory getScannerComponentFactory();

    public abstract void fillHelpContent(View contentView);

    public abstract String getTitleText(Context context);

    /**
     * Uses the subclass factory when there is one and a RepeatedScannerHandler otherwise. Either
     * way the handler gets the cameraManager current at that moment, so the manager must exist
     * first.
     */
    private AuthorSearchModel getScannerHandler() {
        if (scannerComponentFactory != null) {
            return scannerComponentFactory.createDecodeHandler(this, cameraManager);
        } else {
            return new RepeatedScannerHandler(this, cameraManager);
        }
    }

    /**
     * Center-highlight counterpart of updateTorchButton; it swaps only the light icon.
     */
    public final void updateLightIcon(boolean isLightOn) {
        int icon = ResourceIds.getDrawableId(getContext(), 
                (isLightOn ? "barcode_scanner_qr_titlebar_light_on_selector" : "barcode_scanner_qr_titlebar_light_off_selector"));
        torchIcon.setImageResource(icon);
    }

    @Override
    public void setArguments(Params params) {
        fullScreen = params.options.fullScreen;
        super.setArguments(params);
        decodeClient = params.decodeClient;
    }

    /**
     * A null config still replaces scanSettings but leaves barcodeType, tools, actionBarType and
     * uiType at their previous values.
     */
    @Override
    public void setBarcodeConfig(ScanSettings config) {
        this.scanSettings = config;
        if(scanSettings != null) {
            barcodeType = scanSettings.barcodeType;
            tools = scanSettings.tools;
            actionBarType = scanSettings.actionBarType;
            uiType = scanSettings.uiType;
        }
    }

    public ScanSettings getBarcodeConfig() {
        return scanSettings;
    }

    /**
     * Sets up the center-highlight title bar: camera switch, light button, back and open-picture.
     * Views are looked up without null checks, so the layout must contain all of them.
     */
    public final void initQingpaiBar(Context context) {
        qingpaiTitleBar = (ViewGroup) findViewById(ResourceIds.getId(context, "qingpai_title_bar"));
        qingpaiTitleBar.setVisibility(View.VISIBLE);

        View changeView = findViewById(ResourceIds.getId(context, "qingpai_changecamera"));
        changeView.setOnClickListener(new ChangeCameraClickListener(this));
        // The camera-switch button is hidden when CameraIds says switching is not possible, but
        // its listener is still set.
        if(!CameraIds.canSwitchCamera()) {
            changeView.setVisibility(View.GONE);
        }
        ImageView light = (ImageView) findViewById(ResourceIds.getId(context, "qingpai_light"));
        // initLightButton later sets a new OnClickListener on this same qingpai_light view, and a
        // View keeps only one, so this listener is replaced.
        light.setOnClickListener(new QingpaiLightClickListener(this, context));

        findViewById(ResourceIds.getId(context, "qingpai_back")).setOnClickListener(backClickListener);
        ImageView openFloder = (ImageView) findViewById(ResourceIds.getId(context, "qingpai_open_picture"));
        openFloder.setOnClickListener(new PickClickListener(this));
    }

    /**
     * The same view serves as both switcher and icon, so it must be an ImageView. torchText stays
     * unset in this layout.
     */
    public void initLightButton(Context context) {
        torchSwitcher = findViewById(ResourceIds.getId(context,"qingpai_light"));
        torchSwitcher.setOnClickListener(new LightClickListener(this));
        torchIcon = (ImageView) torchSwitcher;
    }

    public final void initPaymentLayout(Context context) {
        findViewById(ResourceIds.getId(context,"barcode_scanner_qr_layout")).setVisibility(View.VISIBLE);
        // Payment clicks go through the same tabClickListener as the action bar tabs.
        findViewById(ResourceIds.getId(context,"barcode_scanner_qr_payment_layout")).setOnClickListener(tabClickListener);
    }

    /**
     * initLightButton must follow initQingpaiBar so that its click listener is the one left on the
     * light button.
     */
    public final void initQingpai(Context context) {
        initQingpaiBar(context);
        initLightButton(context);
        initPaymentLayout(context);
    }

    /**
     * The back button is required, but the rest of the title bar is optional and skipped when
     * absent. The title and help button are set only in portrait mode.
     */
    public final void initTitleBar(Context context) {
        View backBtn = findViewById(ResourceIds.getId(context, "back"));
        backBtn.setOnClickListener(backClickListener);
        int titleBarId = ResourceIds.getId(context,"title_bar");
        if (verbose) {
            Log.d("ScannerView", "title bar id = " + titleBarId);
        }
        View titleBarContainer = findViewById(titleBarId);
        if (titleBarContainer == null) {
            return;
        }
        titleBarContainer.setVisibility(View.VISIBLE);

        if (DeviceUtils.isPortraitMode()) {
            int titleId = ResourceIds.getId(context, "title");
            String desc = scanSettings != null ? scanSettings.title : null;
            // A missing or empty configured title falls back to the subclass's getTitleText.
            desc = TextUtils.isEmpty(desc) ? getTitleText(context) : desc;
            TextView title = (TextView) findViewById(titleId);
            title.setText(desc);

            View helpBtn = findViewById(ResourceIds.getId(context, "help"));
            helpBtn.setOnClickListener(helpClickListener);
            boolean helpVisible = scanSettings != null ? scanSettings.showHelp : true;
            helpBtn.setVisibility((helpVisible ? View.VISIBLE : View.GONE));
        }
        else if (debug){
            Log.d("ScannerView", "Lanscape mode, there is no title bar.");            
        }

    }

    /**
     * Adds one tab per built tool action. Nothing changes when the layout has no action bar or the
     * list is empty.
     */
    public final void initActionBar(Context context) {
        BarcodeActionBar actionbar = (BarcodeActionBar) findViewById(ResourceIds.getId(context, "barcode_actionbar"));
        if (actionbar == null) {
            return;
        }
        List tools = buildToolActions(context);
        if (tools != null && !tools.isEmpty()) {
            actionbar.setVisibility(View.VISIBLE);
            Iterator it = tools.iterator();
            while(it.hasNext()) {
                ToolAction toolAction = (ToolAction) it.next();
                actionbar.addTab(toolAction);
            }
            actionbar.setOnTabClickListener(tabClickListener);
            actionbar.refreshTabs();
        }
    }

    public void initToolBar(Context context) {
        // toolBar is assigned even when it is null; initOrientation and onPause both check for
        // that.
        toolBar = (BarcodeToolBar) findViewById(ResourceIds.getId(context, "barcode_toolbar"));
        if (toolBar == null) {
            return;
        }
        List tools = buildToolActions(context);
        if (tools != null && !tools.isEmpty()) {
            toolBar.setVisibility(View.VISIBLE);
            toolBar.setToolbarCallback(toolbarCallback);
            toolBar.setTabActions(tools);
        }
    }

    /**
     * Opens an image picker with request code 102, which onActivityResult matches. A failure to
     * start it is printed and otherwise ignored.
     */
    public final void pickPicture() {
        try {
            //from Gallery
            Intent getImage = new Intent("android.intent.action.GET_CONTENT");
            getImage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getImage.setType("image/*");
            startActivityForResult(getImage, 102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        Context context = getContext();

        scannerRoot = (FrameLayout) findViewById(ResourceIds.getId(context, "scanner_root"));

        // The component gets the settings before its view is added to scanner_root.
        scannerComponent = createScannerComponent(context);
        scannerComponent.setBarcodeConfig(scanSettings);
        scannerRoot.addView(scannerComponent.getView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        descriptionText = (TextView) findViewById(ResourceIds.getId(context, "barcode_scan_description_text"));
        // The description lines come from BarcodeView.scanConfig and are hidden when empty.
        if (!TextUtils.isEmpty(BarcodeView.scanConfig.description)) {
            descriptionText.setText(BarcodeView.scanConfig.description);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
        descriptionText2 = (TextView) findViewById(ResourceIds.getId(context, "barcode_scan_description_text2"));
        if (!TextUtils.isEmpty(BarcodeView.scanConfig.description2)) {
            descriptionText2.setText(BarcodeView.scanConfig.description2);
        } else {
            descriptionText2.setVisibility(View.GONE);
        }
        View tipView = findViewById(ResourceIds.getId(context, "barcode_scan_description_container"));
        scannerComponent.setScanTipView(tipView);

        surfaceView = (SurfaceView) findViewById(ResourceIds.getId(context, "preview_view"));
        // Reset so that bindSurface waits for surfaceCreated instead of assuming a surface exists.
        surfaceReady = false;

        // The center-highlight layout is used only in portrait mode. For example, landscape with
        // ACTION_BAR_CENTER_HIGHLIGHT still builds the balance layout.
        if (actionBarType == null || !DeviceUtils.isPortraitMode()) {
            actionBarType = ActionBarType.ACTION_BAR_BALANCE;
        }
        settings = context.getSharedPreferences("Setting", 0);


        switch (actionBarType) {
        case ACTION_BAR_CENTER_HIGHLIGHT:
            initQingpai(context);
            initToolBar(context);
            break;
        case ACTION_BAR_BALANCE:
        default:
            initTitleBar(context);
            initActionBar(context);
            initTorchSwitcher(context);
            break;
        }

        // The factory and orientation setup come last. onResume needs the factory for the camera
        // config, and initOrientation reads qingpaiTitleBar and toolBar, which the layout setup
        // above sets.
        scannerComponentFactory = getScannerComponentFactory();
        initOrientation();
    }

    /**
     * Registers the rotatable views of whichever layout was built, but only views that implement
     * DialogListener. The listener stays disabled until onResume enables it.
     */
    public void initOrientation() {
        orientationListener = new OrientationRotationListener(getContext(), 2);
        if (qingpaiTitleBar != null) {
            registerRotatable(qingpaiTitleBar);
        }
        if (toolBar != null) {
            registerRotatable(toolBar.getRotateViewGroup());
        }
        if (toolBar instanceof DialogListener) {
            orientationListener.addRotatable((DialogListener) toolBar);
        }
    }

    /**
     * Looks at direct children only, so nested DialogListener views are not found.
     */
    public final void registerRotatable(ViewGroup parent) {
        int c = parent.getChildCount();
        for (int i = 0; i < c; ++i) {
            View view = parent.getChildAt(i);
            if (view instanceof DialogListener) {
                orientationListener.addRotatable((DialogListener) view);
            }
        }
    }

    public BarcodeType getBarcodeType() {
        return barcodeType;
    }

    @Deprecated
    public void setBarcodeType(BarcodeType type) {
        barcodeType = type;
    }

    @Override
    public int getDefaultOrientation() {
        return 0;
    }

    @Override
    public int getAnimIn() {
        return ResourceIds.getAnimId(getContext(), "barcode_slide_in_from_left");
    }

    @Override
    public int getAnimOut() {
        return ResourceIds.getAnimId(getContext(), "barcode_slide_out_to_right");
    }

    /**
     * Binds torchText and torchIcon inside the barcode_torch_switcher view. The ids differ by
     * orientation, and in landscape no click listener is set here.
     */
    public void initTorchSwitcher(Context context) {
        torchSwitcher = findViewById(ResourceIds.getId(context,"barcode_torch_switcher"));
        int icon;
        if (DeviceUtils.isPortraitMode()) {
            torchSwitcher.setOnClickListener(new TorchClickListener(this));
            int textView = ResourceIds.getId(context, "barcode_torch_textview");
            torchText = ((TextView) torchSwitcher.findViewById(textView));
            icon = ResourceIds.getId(context, "barcode_torch_icon");
        } else {
            int textView = ResourceIds.getId(context, "item_title");
            torchText =  ((TextView) torchSwitcher.findViewById(textView));
            icon = ResourceIds.getId(context, "item_icon");
        }
        torchIcon = ((ImageView) torchSwitcher.findViewById(icon));
    }

    /**
     * Null until onViewCreated creates the scanner component.
     */
    public Rect getPreviewRect() {
        return scannerComponent != null ? scannerComponent.getPreviewRect() : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera manager is handed to scheduleRelease only here; pauses just call release on
        // it.
        if (cameraManager != null) {
            cameraManager.scheduleRelease();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes a visible help page and consumes the press.
        if (helpView != null && helpView.getVisibility() == View.VISIBLE) {
            dismissHelp();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Returns false for a null context or when there is no active network.
     */
    public boolean isNetworkAvailable(Context context) {
        if (context != null) {
            android.net.ConnectivityManager connectivityManager =
                    (android.net.ConnectivityManager) context.getSystemService(
                            Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo activeNetworkInfo =
                    connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        // Lifecycle steps are reported to the external client under the same event id with a
        // one-item message list.
        if(externalClient != null) {
            List list = new LinkedList();
            list.add("scannerview onpause");
            externalClient.reportEvent("018510", list);
        }
        // The handler is stopped and dropped so the next camera init builds a fresh one.
        if (scannerHandler != null) {
            scannerHandler.stopDecoding();
            scannerHandler = null;
        }
        if (debug) {
            Log.d("ScannerView", "mCameraManager.closeDriver()");
        }
        releaseSurface();
        if (toolBar != null) {
            toolBar.dismissActionMenu();
        }
        // orientationListener is created in onViewCreated, so this assumes that has run.
        orientationListener.disable();
        super.onPause();
    }

    /**
     * Releases the camera, and unregisters the surface callback only when no surface is ready.
     * With a ready surface the callback stays registered, so surfaceDestroyed still clears
     * surfaceReady.
     */
    public void releaseSurface() {
        if (cameraManager != null) {
            cameraManager.release(null);
        }
        if (!surfaceReady) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code -1 with non-null data continues; 102 is the request code pickPicture
        // uses.
        if (resultCode != -1) {
            return;
        }

        if (data == null) {
            return;
        }

        if (requestCode == 102) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            onImagePicked(uri);
            return;
        }
    }

    /**
     * A null result is reported as a failure, with the null passed along. Without a decodeClient,
     * nothing is reported.
     */
    public void onDecodeResult(CodeResult result, DecodeSource source) {
        if (result != null){
            if (debug) {
                Log.e("ScannerView", result.getText());
            }
            if (decodeClient != null) {
                decodeClient.onDecoded(source, result);
            }
        } else {
            if (decodeClient != null) {
                decodeClient.onDecodeFailed(source, result);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();

        if(externalClient != null) {
            List list = new LinkedList();
            list.add("scannerview onresume");
            externalClient.reportEvent("018510", list);
        }

        // Created only once, and later resumes reuse it. It needs the scannerComponentFactory set
        // in onViewCreated.
        if (null == cameraManager) {
            cameraManager = new CameraManager(context,
                    scannerComponentFactory.getCameraConfig(),
                    externalClient);
            cameraManager.errorCallback = errorCallback;
        }
        // Either opens the camera now or waits for surfaceCreated, depending on surfaceReady.
        bindSurface();
        orientationListener.enable();
    }

    @Override
    public void onStop() {
        if(externalClient != null) {
            List list = new LinkedList();
            list.add("scannerview onstop");
            externalClient.reportEvent("018510", list);
        }
        if (cameraManager != null) {
            // On stop, the camera is released only if the query finds it open.
            cameraManager.queryCameraOpen(new CloseCameraCallback(this));
        }
        super.onStop();
    }

    /**
     * TAKE_PICTURE is always handled here, and HELP is too in the balance layout; the external
     * client hears of the photo only later, from PictureTakenRunnable. Other tools go to the
     * client first, with PICK and TORCH handled locally as fallbacks and the rest ignored.
     */
    public void onToolClick(View v, ToolType toolType) {
        if (toolType == ToolType.TAKE_PICTURE) {
            takePictureView = v;
            takePhoto();
            return;
        }
        if (actionBarType == ActionBarType.ACTION_BAR_BALANCE
                && toolType == ToolType.HELP) {
            showHelp();
            return;
        }
        boolean bHandled = externalClient != null ?
                externalClient.onToolClick(v, toolType) : false;
        if (bHandled) {
            return;
        }
        switch (toolType) {
        case PICK:
            pickPicture();
            break;
        case TORCH:
            // Requests the opposite of the confirmed state, since torchOn changes only when the
            // camera reports back.
            setTorch(!torchOn);
            break;
        default:
            break;
        }
    }

    /**
     * If a surface already exists, the camera is opened now while the view is attached. Otherwise
     * this view registers for surface callbacks and surfaceCreated continues the start.
     */
    public final void bindSurface() {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (surfaceReady) {
            if (attached) {
                openCamera(surfaceHolder);
            }
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    /**
     * Asks whether the camera is already open, and lets InitCameraWithSurfaceCallback reopen or
     * open it for this holder. A null holder throws.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        cameraManager.queryCameraOpen(new InitCameraWithSurfaceCallback(this, surfaceHolder));
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int j, int k) {
        if (debug) {
            Log.d("ScannerView", "surfaceChanged()");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        if(debug) {
            Log.d("ScannerView", "surfaceCreated()");
        }
        if(externalClient != null) {
            List list = new LinkedList();
            list.add("scannerview surfaceCreated");
            externalClient.reportEvent("018510", list);
        }
        // The first creation only marks the surface ready. A call while the surface is already
        // ready opens the camera directly.
        if (!surfaceReady) {
            surfaceReady = true;
            if (attached) {
                // Posting runs the start after the current callback returns. Nothing is posted
                // while detached; a later bindSurface on an attached view then opens the camera
                // because surfaceReady is true.
                post(new SurfaceReadyRunnable(this, surfaceholder));
            }
        } else {
            openCamera(surfaceholder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        if (debug) {
            Log.d("ScannerView", "surfaceDestroyed()");
        }
        // Makes the next bindSurface register and wait again instead of opening on a gone surface.
        surfaceReady = false;
    }

    public void decodeImage(Uri uri) {
        Context context = getContext();
        // The target size is the shorter screen side, for example 1080 on a 1080x1920 screen,
        // passed along with its square, 1,166,400, as the second limit.
        final int decodeData = Math.min(ScreenUtils.getScreenHeight(context), ScreenUtils.getScreenWidth(context));
        Bitmap bmp = ImageUtils.decodeSampledBitmap(context, uri, decodeData, decodeData * decodeData);
        // With no handler, one is built here, after creating a camera manager if there is none,
        // because the handler takes the manager at creation.
        if (scannerHandler == null) {
            if (cameraManager == null) {
                cameraManager = new CameraManager(context,
                        scannerComponentFactory.getCameraConfig(), 
                        externalClient);
                cameraManager.errorCallback = errorCallback;
            }
            scannerHandler = getScannerHandler();
        }
        scannerHandler.decodeFrame(bmp);
    }

    public void onImagePicked(Uri uri) {
        decodeImage(uri);
    }

    /**
     * Does nothing here. Subclasses can override it to use photos that returnImageBytes did not
     * consume.
     */
    public void onPictureBytes(byte[] data) {
    }

    /**
     * Assumes showHelp has already inflated helpView.
     */
    public void dismissHelp() {
        helpView.setVisibility(View.GONE);
        scannerRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the driver only if the camera-open query reports the camera closed. A null holder
     * throws.
     */
    public final void openCamera(SurfaceHolder holder) {
        if (holder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        cameraManager.queryCameraOpen(new OpenCameraCallback(this, holder));
    }

    public void setScannerViewDecodeClient (DecodeClient decodeClient) {
        this.decodeClient = decodeClient;
    }

    /**
     * Does nothing while skipDecoding is set or before a handler exists.
     */
    public void startDecoding() {
        if (!skipDecoding) {
            if (scannerHandler != null) {
                scannerHandler.startScanning();
            }
        }
    }

    public void showCameraError() {
        // The first call inflates the ViewStub, which shows the view, and later calls just make it
        // visible again. scannerRoot becomes INVISIBLE, so it keeps its space in the layout.
        if (errorView == null) {
            errorView = ((ViewStub)findViewById(ResourceIds.getId(getContext(), "camera_error_root"))).inflate();
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        scannerRoot.setVisibility(View.INVISIBLE);
    }

    public void showHelp() {
        // Help content is inflated once and filled by the subclass, and both the confirm and close
        // buttons dismiss it.
        if (helpView == null) {
            Context context = getContext();
            helpView = ((ViewStub) findViewById(ResourceIds.getId(context, "help_root"))).inflate();
            int id = ResourceIds.getId(context, "help_root_content");
            fillHelpContent(helpView.findViewById(id));
            HelpDismissListener dismissListener = new HelpDismissListener(this);
            id = ResourceIds.getId(context, "barcode_help_confirm");
            helpView.findViewById(id).setOnClickListener(dismissListener);
            id = ResourceIds.getId(context, "barcode_help_close");
            helpView.findViewById(id).setOnClickListener(dismissListener);
        } else {
            helpView.setVisibility(View.VISIBLE);
        }
        scannerRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * Saves the picture and hands it back to the callback client as the activity result.
     */
    public final boolean returnImageBytes(byte[] data) {
        // Returns ActivityUtils.finish's result, so the activity is finished whether or not saving
        // worked. An empty cache dir sets result 0 with no data, while a failed save sets no
        // result at all.
        String dir = CacheDirectory.getPath(getContext());
        if (!TextUtils.isEmpty(dir)) {
            Intent intent = new Intent();
            Uri uri = ImageUtils.saveImage(data, dir, AppUtils.createFileName("jpg"));
            if (uri != null) {
                intent.setData(uri);
                externalClient.setResult(-1, intent);
            }
        } else {
            externalClient.setResult(0, null);
        }
        return ActivityUtils.finish(getContext());
    }

    public final void takePhoto() {
        if (debug) {
            Log.d("ScannerView", "Enter qingPaiTakePhoto");
        }
        // A capture needs a network connection; when offline it only shows a toast.
        if (isNetworkAvailable(getContext())) {
            //3s
            if (System.currentTimeMillis() - lastCaptureTime > 3000) {
                // Reached only when more than 3000 ms have passed since the last accepted capture.
                // With the last one at 10,000 ms, a press at 12,500 gives 2,500 and is dropped,
                // while one at 13,001 passes.
                lastCaptureTime = System.currentTimeMillis();
                cameraManager.takePicture(pictureCallback, lastCaptureTime);
            }
        } else {
            AppUtils.showToast(getContext(), getContext().getString(ResourceIds.getStringId(getContext(), "barcode_net_error")), 0);
        }
    }

    /**
     * Called by InitCameraCallback after each successful driver open. It shows the torch control
     * only if the camera has a flash, and resets torchOn to false with a matching icon. The
     * center-highlight branch assumes initLightButton bound torchSwitcher, while the balance
     * branch checks for null.
     */
    public void onInitCameraSucceed() {
        boolean support = cameraManager.flashAvailable;
        if (debug)
            Log.d("ScannerView", "onInitCameraSucceed ----- supprot torch = " + support);
        if (actionBarType == null) {
            actionBarType = ActionBarType.ACTION_BAR_BALANCE;
        }
        switch (actionBarType) {
        case ACTION_BAR_CENTER_HIGHLIGHT:
            if (!support) {
                torchSwitcher.setVisibility(View.GONE);
            } else {
                torchSwitcher.setVisibility(View.VISIBLE);
                torchOn = false;
                updateLightIcon(torchOn);
            }
            break;
        case ACTION_BAR_BALANCE:
        default:
            if (torchSwitcher != null) {
                if (!support) {
                    torchSwitcher.setVisibility(View.GONE);
                } else {
                    torchSwitcher.setVisibility(View.VISIBLE);
                    torchOn = false;
                    updateTorchButton(torchOn);
                }
            }
            break;
        }
    }

}
