/*
 * Landing page that offers one-tap sim-card binding, driven by the "simcard_bind_data" intent
 * bundle. onCreate picks a layout from SimcardManager's kernel-image flag, wires the views and
 * records the login state that event reports include. onResume reports a show event, and the
 * action button reports a click, opens the bundle's cmd and closes the page. finish clears the
 * shared image cache and releases SimcardManager; initView also calls it when no cached banner
 * exists and the network is down.
 */
package com.baidu.searchbox.simcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.newapp.appframework.BaseActivity;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt;
import com.baidu.searchbox.http.ConnectManager;
import com.baidu.searchbox.unitedscheme.BaseRouter;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.facebook.drawee.view.SimpleDraweeView;

import simbind.AppContextProvider;
import simbind.SimcardManager;
import ui.ServiceLocator;
import webopen.UrlOpener;

/**
 * sim卡一键绑定落地页
 **/
public class SimcardBindPageActivity extends BaseActivity implements View.OnClickListener {

    public final static String logTag = SimcardBindPageActivity.class.getSimpleName();
    public static final boolean debugEnabled = AppConfig.isDebug();

    public SimpleDraweeView bannerImage;

    public TextView actionButton;

    public View helpArea;

    public ImageView closeButton;

    public Bundle bindData;

    /**
     * Chooses both the layout and the bundle key that supplies the banner image ("image" or
     * "no_kernel_image").
     */
    public boolean isKernelImage;

    /**
     * Set in onCreate after initView and read by ReportClickTask when it runs.
     */
    public boolean isLoggedIn; // 是否登录boxaccount

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindData stays null without the intent extra, and initView then returns before binding
        // any view.
        if (getIntent() != null) {
            bindData = getIntent().getBundleExtra("simcard_bind_data");
        }
        isKernelImage = SimcardManager.getInstance().kernelImageEnabled;

        if (isKernelImage) {
            setContentView(R.layout.simcard_bind_page_kernel_layout);
        } else {
            setContentView(R.layout.simcard_bind_page_no_kernel_layout);
        }
        initView();
        // Assigned after initView, so it is ready before onResume's first report.
        isLoggedIn = ((BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE)).isLogin();
    }

    @Override
    public void onResume() {
        super.onResume();

        // track 落地页展现
        reportEvent("adshow");
        AppContextProvider.getInstance().onPageResume();
    }

    /**
     * Reports run off the main thread on the named elastic executor, and each call queues a new
     * task.
     */
    public final void reportEvent(String action) {
        ReportClickTask task = new ReportClickTask(this, action);
        ExecutorUtilsExt.getElasticExecutor("sim_card_bind_page_click", 3).execute(task);
    }

    /**
     * Commands that UnitedSchemeUtility.isEvriLix accepts are routed as schemes with source
     * "inside"; anything else is opened as a URL.
     */
    public final void openScheme(Context context, String cmd) {
        if (UnitedSchemeUtility.isEvriLix(cmd)) {
            BaseRouter.invokeScheme(context, Uri.parse(cmd), "inside");
        } else {
            UrlOpener.open(context, cmd);
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Cached bitmaps are dropped and SimcardManager is released after the base finish, so
        // every path that closes the page through finish frees them.
        if (AppContextProvider.getInstance().isCached()) {
            AppContextProvider.getInstance().clearCache();
        }

        SimcardManager.getInstance().release();
    }

    public final void initView() {

        if (bindData == null) {
            return;
        }

        bannerImage = findViewById(R.id.simcard_bind_page_image);
        actionButton = findViewById(R.id.simcard_bind_page_button);
        helpArea = findViewById(R.id.simcard_bind_page_help);
        closeButton = findViewById(R.id.simcard_bind_page_close);

        if (this.bannerImage != null) {
            String imageUrl;
            if (isKernelImage) {
                imageUrl = bindData.getString("image");
            } else {
                imageUrl = bindData.getString("no_kernel_image");
            }

            // A bitmap already cached for the URL is shown without a network check. Otherwise,
            // when offline, the page closes and returns before wiring the other views; when
            // online, the image loads from the URL.
            Bitmap cachedBitmap = AppContextProvider.getInstance().getCachedBitmap(imageUrl);
            if (cachedBitmap != null) {
                this.bannerImage.setImageBitmap(cachedBitmap);
            } else {
                boolean connected = ConnectManager.isNetworkConnected(this);
                if (!connected) {
                    finish();
                    return;
                }
                this.bannerImage.setImageURI(Uri.parse(imageUrl));
            }

        }

        if (this.actionButton != null) {
            this.actionButton.setText(bindData.getString("button_word"));

            Drawable background = this.actionButton.getBackground();
            if (background instanceof GradientDrawable) {
                GradientDrawable drawable = (GradientDrawable) background;
                // Adding 0xFF000000 forces full opacity onto an RGB value, so 0x3388FF becomes
                // 0xFF3388FF. A missing key gives 0, which becomes opaque black.
                drawable.setColor(bindData.getInt("button_color") + 0xFF000000);

                this.actionButton.setBackground(drawable);
            }

            this.actionButton.setOnClickListener(this);
        }

        // The help area is shown and made clickable only in the non-kernel layout.
        if (!isKernelImage) {
            this.helpArea.setVisibility(View.VISIBLE);
            this.helpArea.setOnClickListener(this);
        }

        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == actionButton) { // 点击立即绑卡
            if (bindData != null) {
                reportEvent("click");
                String cmd = bindData.getString("cmd");
                openScheme(v.getContext(), cmd); // 执行跳转
                finish(); // 自动关闭本页
            }
        } else if (v == closeButton) {
            finish();
        } else if (v == helpArea) {
            // The help entry opens a fixed easybrowse scheme and, unlike the other two buttons,
            // leaves this page open.
            String uri = "baiduboxapp://v1/easybrowse/open?url=http%3a%2f%2fsimcard.example%2fh5%2fcard.html%3fchannel%3d4";
            openScheme(v.getContext(), uri);
        }
    }
}
