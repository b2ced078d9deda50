/*
 * Shows a page with the user's avatar, a hint text and confirm and skip buttons. onCreate inflates
 * and binds the views, attaches listeners and applies theme colours. Each onResume forces an
 * avatar reload and reloads the name. Every avatar change goes through setAvatarUri, whose
 * controller listener keeps the last image as placeholder. When the account has only a default
 * portrait, useFallbackPortrait is set, and onDestroy then shows the dialog at selectedIndex; on
 * success, that dialog's callback evicts the cached portrait.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.app.account.AccountUtils;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.IGetBoxAccountListener;
import com.baidu.searchbox.account.data.BoxAccount;
import com.baidu.searchbox.account.data.UserAccountActionItem;
import com.baidu.searchbox.account.dialog.AccountDialog;
import com.baidu.searchbox.account.manager.AccountDialogItem;
import com.baidu.searchbox.account.manager.AccountDialogManager;
import com.baidu.searchbox.account.manager.PortraitLoader;
import com.baidu.searchbox.account.params.LogoutParams;
import com.baidu.searchbox.appframework.ActionToolBarActivity;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wantalk.dralatec.R;

import toolbar.ActionBarUtils;
import app.account.AccountInfoFetcher;
import ui.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class UserInfoCompleteActivity extends ActionToolBarActivity {


    /**
     * Read once when the class loads.
     */
    public static boolean debugMode = AppConfig.isDebug();

    public BoxAccountManager accountManager;
    public int minRetries;
    public int maxRetries;

    public LinearLayout rootLayout;
    public FrameLayout contentLayout;
    public SimpleDraweeView avatarView;
    public BdBaseImageView backButton;
    public TextView hintView;
    public TextView changeButton;
    public TextView confirmButton;
    public TextView skipButton;
    public PortraitLoader portraitLoader;
    /**
     * True while the avatar shows portraitUri because the account reports a default portrait;
     * showPendingDialog reads it.
     */
    public boolean useFallbackPortrait;
    public String userName;
    public Uri portraitUri;

    /**
     * Raw list that showPendingDialog reads as AccountDialogItem entries.
     */
    public List dialogItems = new ArrayList();

    /**
     * Must be a valid index into dialogItems whenever showPendingDialog reaches the get call.
     */
    public int selectedIndex;

    /**
     * Null or empty names give the default account name resource; for example "" yields that
     * string, while "abc" is returned unchanged.
     */
    public final String nonEmptyOrDefault(String name) {
        return TextUtils.isEmpty(name) ? getResources().getString(R.string.account_account_name_default) : name;
    }

    public UserInfoCompleteActivity() {
        this.minRetries = 3;
        this.maxRetries = 5;
    }

    /**
     * Re-reads every themed colour and drawable from resources, so calling it again after a night
     * mode change picks up the current values. Needs the views bound by initView first.
     */
    public final void applyNightTheme() {
        this.rootLayout.setBackgroundColor(getResources().getColor(R.color.account_userinfo_page_bg));
        this.hintView.setTextColor(getResources().getColor(R.color.account_userinfo_hint));
        this.changeButton.setTextColor(getResources().getColor(R.color.account_userinfo_change));
        this.changeButton.setBackground(getResources().getDrawable(R.drawable.account_bg_userinfo_change));
        this.confirmButton.setTextColor(getResources().getColor(R.color.account_userinfo_confirm));
        this.skipButton.setTextColor(getResources().getColor(R.color.account_userinfo_skip));
        this.skipButton.setBackground(getResources().getDrawable(R.drawable.account_bg_userinfo_skip));
    }

    /**
     * Stores the display name (or the default) and then starts an account info fetch, whose result
     * goes to AccountInfoCallback.
     */
    public final void loadUserName() {
        this.userName = nonEmptyOrDefault(this.accountManager.getBoxAccount().displayname);
        fetchAccount();
    }

    /**
     * Shows the cached portrait at once when one exists, then requests fresh account data if there
     * is no cached portrait or forceUpdate is set. Nothing happens when logged out or before the
     * avatar view is bound.
     */
    public final void loadAvatar(boolean forceUpdate) {
        boolean isLogin = this.accountManager.isLogin();
        if (!isLogin || this.avatarView == null) {
            return;
        }
        BoxAccount boxAccount = this.accountManager.getBoxAccount();
        if (boxAccount != null) {
            String avatarUrl = boxAccount.portrait;
            if (!TextUtils.isEmpty(avatarUrl)) {
                Uri avatarUri = Uri.parse(avatarUrl);
                setAvatarUri(avatarUri);
                this.useFallbackPortrait = false;
            }
        }
        // onResume passes true, so on every resume the request runs even when a cached portrait
        // was just shown.
        if (boxAccount == null || TextUtils.isEmpty(boxAccount.portrait) || forceUpdate) {
            this.accountManager.getBoxAccount(12, new IGetBoxAccountListener() {
                @Override
                public void onFailed(int error_code) {
                    // Error -1 is treated as an expired session: the user is logged out with an
                    // expired-session source item, the expiry is reported and the page closes,
                    // skipping any avatar change.
                    if (error_code == -1) {
                        LogoutParams params = new LogoutParams.Builder().setLogoutSrc(new UserAccountActionItem(UserAccountActionItem.UserAccountAction.LOGOUT, UserAccountActionItem.UserAccountType.NATIVE, "passgate_bduss_expired")).build();
                        UserInfoCompleteActivity.this.accountManager.logout(params);
                        AccountUtils.handleSessionExpired(true);
                        UserInfoCompleteActivity.this.finish();
                        return;
                    }
                    // Other errors keep the current image unless the cached account is flagged as
                    // having a default portrait, in which case the fallback image replaces it.
                    if (UserInfoCompleteActivity.this.accountManager.getBoxAccount().isDefaultPortrait) {
                        UserInfoCompleteActivity.this.setAvatarUri(UserInfoCompleteActivity.this.portraitUri);
                        UserInfoCompleteActivity.this.useFallbackPortrait = true;
                    }
                }

                @Override
                public void onSuccess(BoxAccount info) {
                    // The default-portrait flag wins over any portrait URL the result carries.
                    if (info.isDefaultPortrait) {
                        UserInfoCompleteActivity.this.setAvatarUri(UserInfoCompleteActivity.this.portraitUri);
                        UserInfoCompleteActivity.this.useFallbackPortrait = true;
                        return;
                    }
                    if (!TextUtils.isEmpty(info.portrait)) {
                        // On a forced update the cached copy is evicted first, so an unchanged URL
                        // still shows a replaced image.
                        if (forceUpdate) {
                            Fresco.getImagePipeline().evictFromCache(Uri.parse(info.portrait));
                        }
                        UserInfoCompleteActivity.this.setAvatarUri(Uri.parse(info.portrait));
                        UserInfoCompleteActivity.this.useFallbackPortrait = false;
                    }
                }
            });
        }
    }

    /**
     * Called from onDestroy. A dialog is shown only while the fallback portrait is on screen, and
     * only if the selected item and its dialog are non-null.
     */
    public final void showPendingDialog() {
        AccountDialogItem dialogItem;

        if (useFallbackPortrait) {
            dialogItem = (AccountDialogItem) this.dialogItems.get(this.selectedIndex);
            if (dialogItem != null && dialogItem.dialog != null)
                showDialog(this, dialogItem.dialog);
        }
    }

    /**
     * Builds a new controller for each call and passes the previous one through setOldController
     * so Fresco can reuse it. A fresh PortraitControllerListener is attached each time. The casts
     * are needed because the builder's setters return the base builder type.
     */
    public void setAvatarUri(final Uri uri) {
        AbstractDraweeController avatarController = ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setUri(uri)
                .setOldController(this.avatarView.getController()))
                .setControllerListener(new PortraitControllerListener(this))).build();
        this.avatarView.setController(avatarController);
    }


    /**
     * When offline the dialog is dropped without retry. Otherwise the dialog manager shows it, and
     * CacheClearCallback handles the result.
     */
    public final void showDialog(Context context, AccountDialog dialog) {
        if (!NetWorkUtils.isNetworkConnected(context)) {
            return;
        }
        AccountDialogManager.getInstance().show(dialog, true, new CacheClearCallback(this, context));
    }

    public final void fetchAccount() {
        AccountInfoFetcher.fetch(new AccountInfoCallback(this));
    }

    /**
     * Must run after setContentView, because every findViewById lookup depends on the inflated
     * layout. The hint text depends on the has_portrait extra, which defaults to true when absent.
     */
    public final void initView() {
        ActionBarUtils.initActionBar(this);
        if (ActionBarUtils.getActionBar(this) != null)
            ActionBarUtils.getActionBar(this).setTitle(R.string.userinfo_complete_title);
        this.rootLayout = findViewById(R.id.account_userinfo_complete_root);
        this.contentLayout = findViewById(R.id.account_userinfo_complete_content);
        this.avatarView = findViewById(R.id.account_userinfo_complete_avatar);
        this.backButton = findViewById(R.id.account_userinfo_complete_back);
        this.hintView = findViewById(R.id.account_userinfo_complete_hint);
        this.changeButton = findViewById(R.id.account_userinfo_complete_change);
        this.confirmButton = findViewById(R.id.account_userinfo_complete_confirm);
        this.skipButton = findViewById(R.id.account_userinfo_complete_skip);

        this.confirmButton.setText(getResources().getString(R.string.account_common_confirm));
        this.skipButton.setText(getResources().getString(R.string.account_common_skip));
        boolean needPortrait = getIntent().getBooleanExtra("has_portrait", true);
        if (!needPortrait) {
            this.hintView.setText(getResources().getString(R.string.account_userinfo_editor_default));
        } else
            this.hintView.setText(getResources().getString(R.string.account_userinfo_editor));
        this.portraitLoader = new PortraitLoader(this);
        // Starts loading portraits, with the result delivered to PortraitLoadCallback.
        this.portraitLoader.load(new PortraitLoadCallback(this));
    }

    /**
     * Order matters here: the account manager is looked up before initView, and views are bound
     * before listeners and applyNightTheme touch them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_userinfo_complete_layout);
        setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, 0, 0);
        this.accountManager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
        initView();
        this.bindButtons(this.backButton, this.confirmButton);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.backButton.setOnTouchListener(new BackTouchListener(this));
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        this.confirmButton.setOnTouchListener(new ConfirmTouchListener(this));
        this.skipButton.setOnClickListener(new SkipClickListener(this));
        applyNightTheme();
        // Sets the cached portrait URL directly for the first frame. onResume then replaces it
        // through setAvatarUri.
        if (this.accountManager.isLogin() && this.accountManager.getBoxAccount().portrait != null)
            this.avatarView.setImageURI(Uri.parse(this.accountManager.getBoxAccount().portrait));
        // Records a show event each time the page is created.
        UserInfoStats.onEvent("show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any pending dialog is shown as the page goes away, with this activity as its context.
        showPendingDialog();
    }

    @Override
    public void onNightModeChanged(boolean night) {
        super.onNightModeChanged(night);
        // Re-applies colours, because views keep the values set before the mode changed.
        applyNightTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A forced reload on each resume refreshes a portrait that was changed while the page was
        // hidden.
        loadAvatar(true);
        loadUserName();
    }

    public final void bindButtons(BdBaseImageView backButton, TextView confirmButton) {

    }
}
