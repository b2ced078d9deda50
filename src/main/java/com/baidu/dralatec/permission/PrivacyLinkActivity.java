/*
 * Shows one web page, given by the url and title intent extras, in a WebView under a title bar,
 * with a status view over it for loading, content or an empty state with retry. onCreate reads the
 * extras, then builds the title bar, status view and WebView in that order. It then starts the
 * first load, or posts a failure message when the first connectivity check is false.
 * PageWebViewClient and MessageHandler feed load results back through onLoadFinished and
 * onLoadFailed. Back steps through WebView history before closing, and if the layout cannot be
 * inflated the URL is handed to an external viewer and the activity finishes.
 */
package com.baidu.dralatec.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.newapp.appframework.BaseActivity;
import com.baidu.searchbox.config.AppConfig;
import com.wantalk.dralatec.R;

import app.status.StatusController;
import app.status.LoadingView2;

public class PrivacyLinkActivity extends BaseActivity {
    static final String TAG = "PrivacyLinkActivity";
    public static boolean debug = AppConfig.isDebug();

    public WebView webView = null;
    public View backButton = null;
    public TextView titleView = null;
    public LoadingView2 presenter = null;
    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, which
     * is the main thread, so its callbacks may touch views.
     */
    public Handler handler = new MessageHandler(this);

    /**
     * Both come from intent extras and are null when the extra is missing.
     */
    public String pageUrl;
    public String pageTitle;

    public RelativeLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_privacy_permission_list);
        } catch (Exception e) {
            if (AppConfig.isDebug()) {
                e.printStackTrace();
            }
            // Layout could not be inflated: show the page in an external browser instead
            openInBrowser();
            finish();
            return;
        }

        setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        allowEnterAnimation = true;

        container = (RelativeLayout) findViewById(R.id.container);

        // Must run before initTitleBar and the first load, which read pageTitle and pageUrl.
        readIntentExtras();

        initTitleBar();
        // From here presenter is non-null and shows the loading state until a load result arrives.
        initContainer();
        initWebView();

        // With no connection the page is not requested, and the failure goes through the handler
        // like a WebView error, leaving the empty state with retry shown.
        if (!NetWorkUtils.i()) {
            Message msg = Message.obtain(handler, MessageHandler.MSG_PAGE_LOAD_FAILED,
                    Integer.valueOf(MessageHandler.ARG_PAGE_LOAD_FAILED_NO_CONNECT));
            handler.sendMessage(msg);
        } else {
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (container != null) {
            container.removeAllViews();
        }
        // webView is nulled after destroy so that onBackPressed and loadPage, which both check for
        // null, skip it afterwards.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public final void readIntentExtras() {
        pageUrl = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
    }

    public final void initTitleBar() {
        titleView = (TextView) findViewById(R.id.title_text);
        backButton = findViewById(R.id.backBtn);
        titleView.setText(pageTitle);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackClick(view);
            }
        });
    }

    public final void initContainer() {
        presenter = new StatusController(this);
        // The status view's retry action reloads through loadPage.
        presenter.setErrorCallback(new LoadingView2.IRetryCallback() {
            @Override
            public void reloadPage() {
                onRetryClick();
            }
        });

        View v = presenter.getView();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Starts in the loading state; onLoadFinished or onLoadFailed replaces it.
        presenter.setLoading(true);

        container.addView(v, params);
    }

    public final void initWebView() {
        webView = (WebView) findViewById(R.id.permission_list_web_view);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the loaded page, and text zoom is pinned at 100 percent.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        webView.setWebViewClient(new PageWebViewClient(this));
    }

    private void onRetryClick() {
        loadPage();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public final void openInBrowser() {
        try {
            // Re-reads the extras because onCreate calls this before readIntentExtras has run. A
            // null URL, or no app able to handle it, ends in the catch, and nothing is shown.
            readIntentExtras();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
            startActivity(intent);
        } catch (Exception e){
            if (AppConfig.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    public final void loadPage() {
        // Switches the status view to content and then back to loading before the new attempt.
        hideLoading();
        showLoading();
        if (!NetWorkUtils.j(getApplicationContext())) {
            Message msg = Message.obtain(handler, MessageHandler.MSG_PAGE_LOAD_FAILED,
                    Integer.valueOf(MessageHandler.ARG_PAGE_LOAD_FAILED_NO_CONNECT));
            handler.sendMessage(msg);
        } else if (webView != null) {
            // If the first load never started, for example because onCreate found no connection,
            // the WebView has no URL yet and needs loadUrl. Otherwise reload repeats the current
            // page, which may be a later page reached by navigation.
            if (TextUtils.isEmpty(webView.getUrl())) {
                webView.loadUrl(pageUrl);
            } else {
                webView.reload();
            }
        }
    }

    public void onLoadFinished() {
        if (presenter != null) {
            presenter.hide();
        }
    }

    public void onLoadFailed() {
        if (presenter != null) {
            presenter.showEmpty();
        }
    }

    public final void showLoading() {
        if (presenter != null) {
            presenter.setLoading(true);
        }
    }

    public final void hideLoading() {
        if (presenter != null) {
            presenter.showContent();
        }
    }
}
