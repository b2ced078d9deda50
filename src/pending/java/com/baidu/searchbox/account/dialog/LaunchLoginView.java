/*
 * Builds a login panel and switches it among share, one-key, history and SMS login modes. init
 * inflates the layout, binds views and listeners in findViews, then requests login info through
 * loadCloudControl. LoginStateCallback stores each payload and calls showPanelByPriority, which
 * picks the first style from the cloud priority string that has a usable payload. Each show method
 * sets the shared static AccountBaseComponent.loginType, toggles view visibility and sends show
 * events that read that value. Login actions first pass checkAgreementBlocked, then build
 * LoginParams for combineLogin, forward the result to resultListener and call releaseResources on
 * code 0.
 */
package com.baidu.searchbox.account.dialog;

import com.wantalk.dralatec.R;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.baidu.android.app.account.AccountUserState;
import com.baidu.android.app.account.utils.AccountLayoutUtils;
import com.baidu.android.app.account.utils.AccountStatsUtils;
import com.baidu.android.app.account.utils.AccountViewHelper;
import com.baidu.android.app.account.utils.LogUtils;
import com.baidu.android.util.devices.DeviceUtils.ScreenInfo;
import com.baidu.android.util.devices.DeviceUtils.ScreenSizeUtils;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.ILoginResultListener;
import com.baidu.searchbox.account.component.AccountAgreementCheckBox;
import com.baidu.searchbox.account.component.AccountBaseComponent;
import com.baidu.searchbox.account.data.UserAccountActionItem;
import com.baidu.searchbox.account.data.UserAccountActionItem.UserAccountAction;
import com.baidu.searchbox.account.data.UserAccountActionItem.UserAccountType;
import com.baidu.searchbox.account.listener.ILaunchLoginResultListener;
import com.baidu.searchbox.account.params.LoginParams;
import com.baidu.searchbox.account.params.LoginParams.Builder;
import com.baidu.searchbox.account.view.AccountSMSLoginView;
import com.baidu.searchbox.account.view.ChangeTextViewSpace;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.ubc.UBCManager;
import com.facebook.drawee.view.SimpleDraweeView;

import app.config.ConfigStore;
import kr.GuideTestData;
import lr.PassLoginManager;
import mj.HistoryPayload;
import mj.OneKeyLoginResult;
import mj.PayloadUserInfo;
import mj.SharePayload;
import ui.ServiceLocator;
import zn.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchLoginView extends FrameLayout {

    public View rootView;
    public TextView oneKeyButton;
    public ImageView historyIcon;

    public TextView loginButton;
    public TextView subtitleText;
    public TextView switchText;
    public View qqView;
    public View wechatView;
    public View weiboView;
    public View dividerTop;
    public View dividerBottom;
    public LinearLayout passContainer;
    public TextView loginHint;
    public FrameLayout loginContainer;
    public View bottomAnchor;
    public TextView agreementHint;
    public TextView noticeText;
    public View agreeAnchor;
    public View bottomPanel;
    public View panelView;
    public AccountAgreementCheckBox agreementBox;
    public TextView bottomText;
    public TextView nameText;
    /**
     * Filled by LoginStateCallback. A null or invalid payload keeps share out of
     * getSupportLoginStyles and out of the login button's click branches.
     */
    public SharePayload sharePayload;
    /**
     * Set by LoginStateCallback or setOneKeyPayload and cleared by OneKeyLoginListener on -1. It
     * is also handed to agreementBox.bindData on every panel switch, and it may still be null
     * then.
     */
    public OneKeyLoginResult onekeyPayload;
    public View agreeDivider;
    public View smsDivider;
    public View smsPanel;
    public ChangeTextViewSpace hintView;
    public AccountSMSLoginView smsLoginView;
    public String schemeUrl = "baiduboxapp://v1/easybrowse/open?url=";

    public boolean hasShareResult;
    /**
     * Computed in initScreenInfo from the aspect ratio and density; updateDividerVisibility reads
     * it.
     */
    public boolean isTabletLayout = false;
    /**
     * When true, isFullLayout returns true no matter what styleIds holds.
     */
    public boolean useSmallLayout;
    /**
     * Half the real screen height in pixels, set by initScreenInfo and used as loginContainer's
     * top margin in resetBottomLayout. It stays 0 when initScreenInfo returns early.
     */
    public int halfScreenHeight;
    public ViewPager stylePager;
    public PageIndicator pageIndicator;
    /**
     * A non-empty array makes isFullLayout false; findViews then hands it to the style pager's
     * adapter.
     */
    public int[] styleIds;
    /**
     * Replaced on every showOtherLogin call. The previous helper is released first, so only one
     * keyboard listener drives applyBottomMargin.
     */
    public AccountViewHelper keyboardHelper;
    /**
     * Milliseconds from the loadCloudControl request to the share and one-key results. They are
     * sent in the ext JSON of reportLoginClick show reports.
     */
    public long shareCostTime;
    public long onekeyCostTime;
    public SimpleDraweeView avatarView;
    public TextView descText;
    public View oneKeyContainer;
    public View historyContainer;
    public ImageView logoImage;
    public ImageView closeImage;
    public ImageView arrowImage;
    public ChangeTextViewSpace titleView;
    public ChangeTextViewSpace subTitleView;
    public FrameLayout themeLayer;
    /**
     * Last keyboard height passed to applyBottomMargin.
     */
    public int bottomOffset;
    public Context context;
    /**
     * Receives every login result code before this view reacts. The login callbacks call it
     * directly, so it must be set through setLoginResultListener before any login starts.
     */
    public ILaunchLoginResultListener resultListener;
    public HistoryPayload historyPayload;
    public boolean hasSmsEntry;
    /**
     * Chooses the second_guidetest_new or second_guidetest_old source on nearly every report. It
     * is already read during construction (loadCloudControl and findViews), so a later change only
     * affects later reports.
     */
    public boolean secondGuideTest;
    public boolean hasHistory;
    /**
     * Value of the last report with type click; the next show report carries it in its ext JSON.
     */
    public String clickValue;
    /**
     * When true, applyBottomMargin skips rebinding the agreement box and setBottomSpacing keeps
     * agreementHint hidden.
     */
    public boolean hideAgreement = false;
    /**
     * Passed with the one-key payload to every agreementBox.bindData call.
     */
    public String sourceTag = "launch";

    public LaunchLoginView(Context context) {
        super(context);
        init();
    }

    public LaunchLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LaunchLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Sends a UBC event whose map always holds from, type and source. value is added only when
     * non-empty, and page only when the user is a guest, browsing, or both; guest and browsing
     * together give guest_liulan. In debug builds the map is also logged.
     */
    public static void reportLoginEvent(String eventId, String from, String type, String value, String source) {
        UBCManager ubcManager = (UBCManager) ServiceLocator.getService(UBCManager.SERVICE_REFERENCE);
        Map<String, String> launchLoginShowExt = new HashMap<>();
        launchLoginShowExt.put("from", from);
        launchLoginShowExt.put("type", type);
        if (!TextUtils.isEmpty(value)) {
            launchLoginShowExt.put("value", value);
        }
        launchLoginShowExt.put("source", source);
        boolean isYouke = ((BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE)).isGuestLogin();
        boolean isBrowsing = AccountUserState.getInstance().isBrowseMode();
        if (isYouke && isBrowsing) {
            launchLoginShowExt.put("page", "guest_liulan");
        } else if (isYouke) {
            launchLoginShowExt.put("page", "guest");
        } else if (isBrowsing) {
            launchLoginShowExt.put("page", "liulan");
        }
        ubcManager.onEvent(eventId, launchLoginShowExt);
        if (AppConfig.isDebug()) {
            Log.d("AccountBaseComponent", eventId + launchLoginShowExt.toString());
        }
    }

    /**
     * Underscore-separated order of login styles from the config store; the default lists share,
     * onekey, history, normal.
     */
    private String getCloudControlPriority() {
        return ConfigStore.getInstance().getString("launch_login_priority", "share_onekey_history_normal");
    }

    /**
     * Each call makes a new TouchAlphaListener bound to this view.
     */
    private OnTouchListener getOnTouchListener() {
        return new TouchAlphaListener(this);
    }

    /**
     * Returns the first entry of the priority string that is also a supported style. Example: with
     * only a valid one-key payload the styles are [onekey, normal], and the default string yields
     * share (skipped) then onekey, so onekey wins. With an empty string or no match, the first
     * supported style is used; one always exists because normal is always appended.
     */
    private String getPanelPriority() {
        ArrayList<String> styles = getSupportLoginStyles();
        String selected = styles.get(0);
        String priority = getCloudControlPriority();
        if (!TextUtils.isEmpty(priority)) {
            for (String item : priority.split("_")) {
                if (styles.contains(item)) {
                    selected = item;
                    break;
                }
            }
        }
        return selected;
    }

    public static void reportHistoryShow(String statusValue, GuideTestData guideTestData) {
        if (!canShowGuide(guideTestData)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            BoxAccountManager boxAccountManager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
            String loginState = boxAccountManager.isLogin(2) ? "logged_in" : "not_logged_in";
            if (boxAccountManager.isGuestLogin()) {
                loginState = "youke";
            }
            jsonObject.putOpt("from", "login_page");
            jsonObject.putOpt("type", statusValue);
            jsonObject.putOpt("value", loginState);
        } catch (JSONException e) {
            if (AppConfig.isDebug()) {
                e.printStackTrace();
            }
            UBCManager ubcManager = (UBCManager) ServiceLocator.getService(UBCManager.SERVICE_REFERENCE);
            ubcManager.onEvent("4373", jsonObject);
            return;
        }
        throw null;
    }

    /**
     * Moves the agreement box directly below agreeAnchor, distance pixels down. addRule with
     * anchor 0 removes the ABOVE rule so the two rules do not conflict. It does nothing when
     * either view is absent; agreeAnchor is only bound by initScreenInfo in the full layout.
     */
    private void setDistanceBetweenAgreeAndSMS(int distance) {
        if (agreementBox == null || agreeAnchor == null) {
            return;
        }
        RelativeLayout.LayoutParams smsParams = (RelativeLayout.LayoutParams) agreementBox.getLayoutParams();
        smsParams.addRule(RelativeLayout.ABOVE, 0);
        smsParams.addRule(RelativeLayout.BELOW, agreeAnchor.getId());
        smsParams.topMargin = distance;
        smsParams.bottomMargin = 0;
    }

    private void setSubTitleViewVisibility(int visibility) {
        if (subTitleView == null) {
            return;
        }
        subTitleView.setVisibility(visibility);
    }

    /**
     * Null-safe because titleView is only bound in the full-layout branch of findViews.
     */
    private void setTitleViewVisibility(int visibility) {
        if (titleView == null) {
            return;
        }
        titleView.setVisibility(visibility);
    }

    private void setupFullScreenLoginGuideTestView(int index) {
        if (!isGuideShowable()) {
            return;
        }
        if (hasShareResult) {
            throw null;
        }
    }

    /**
     * Requires both canShowGuide with no data and the full layout. loginFromClick,
     * triggerPassLogin and the SMS phone watcher are gated on it.
     */
    public boolean isGuideShowable() {
        return canShowGuideWithoutData() && isFullLayout();
    }

    /**
     * Sends event 1212 with page fixed to second_guidetest, then repeats type and value through
     * reportLoginClick, so each call produces two reports. An empty value is left out of this map
     * but still passed unchanged to reportLoginClick.
     */
    public void reportGuideTest(String type, String value, String source) {
        UBCManager ubc = (UBCManager) ServiceLocator.getService(UBCManager.SERVICE_REFERENCE);
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        if (!TextUtils.isEmpty(value)) {
            map.put("value", value);
        }
        map.put("page", "second_guidetest");
        map.put("source", source);
        ubc.onEvent("1212", map);
        reportLoginClick(type, value);
        if (AppConfig.isDebug()) {
            Log.d("LaunchLoginView", "1212" + map.toString());
        }
    }

    /**
     * Reports a success with the value chosen by the caller, either login_new or the one-key
     * payload's type value.
     */
    public void onLoginSuccess(String phoneNum) {
        reportLoginClick("success", phoneNum);
    }

    /**
     * Acts only for the tablet layout in SMS mode (loginType 0). In the full layout it hides the
     * notice text and close image and shows the arrow; in either layout it hides the title and
     * subtitle. Other modes leave these views as they are.
     */
    public final void updateDividerVisibility(int loginType) {
        if (isTabletLayout && loginType == 0) {
            if (isFullLayout()) {
                noticeText.setVisibility(View.INVISIBLE);
                closeImage.setVisibility(View.INVISIBLE);
                arrowImage.setVisibility(View.VISIBLE);
            }
            setTitleViewVisibility(View.GONE);
            setSubTitleViewVisibility(View.GONE);
        }
    }

    /**
     * 根据当前可见的登录面板记录登录方式，并上报展示打点
     */
    public final void reportLoginShowState() {
        ArrayList<String> list = new ArrayList<>();
        String loginTypeName = "sms";
        // The reported mode follows which container is visible, not loginType. A visible panelView
        // means the one-key panel is up.
        if (panelView.getVisibility() == View.VISIBLE) {
            // 一键登录
            loginTypeName = "onekey";
            reportGuideTest("show", onekeyPayload == null ? "" : onekeyPayload.getLoginTypeValue(),
                    secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
            AccountBaseComponent.loginType = 1;
            list.add(AccountStatsUtils.getOneKeyStatValue(onekeyPayload));
            list.addAll(buildPanelList());
        } else {
            // Share and history both use oneKeyContainer. The loginType != 7 test lets
            // showHistoryLogin, which sets 7 first, report history even when a valid share payload
            // also exists. If neither payload applies, the name stays sms and only panel items are
            // listed.
            if (oneKeyContainer.getVisibility() == View.VISIBLE) {
                if (null != sharePayload && sharePayload.isValid() && AccountBaseComponent.loginType != 7) {
                    // 分享登录
                    loginTypeName = "hutong";
                    reportGuideTest("show", "c_hutong_v3", secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
                    AccountBaseComponent.loginType = 2;
                    list.add(loginTypeName);
                } else if (null != historyPayload) {
                    loginTypeName = "history_login";
                    reportGuideTest("show", "hislogin", secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
                    AccountBaseComponent.loginType = 7;
                    list.add("hislogin");
                }
                list.addAll(buildPanelList());
            } else {
                reportGuideTest("show", "login_new", secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
                AccountBaseComponent.loginType = 0;
                loginTypeName = "sms";
                list.add(loginTypeName);
                list.addAll(buildPanelList());
            }
        }
        // The list holds the mode's value followed by the buildPanelList items, for example
        // [hutong, agreement, wechat, qq].
        AccountStatsUtils.reportShow("old_new", loginTypeName, "show", list, secondGuideTest ? "second_guidetest_new" : "second_guidetest_old", 0);
    }

    /**
     * An invalid payload is not stored, and the view falls back to the SMS panel.
     */
    public void setOneKeyPayload(OneKeyLoginResult payload) {
        if (payload == null || !payload.isValid()) {
            showOtherLogin();
            return;
        }
        this.onekeyPayload = payload;
        showOneKeyLogin();
    }

    /**
     * Starts a combine login for a one-key mode. OneKeyLoginListener handles the result, and on -1
     * it drops the one-key payload and switches to SMS login.
     */
    public void loginWithSavedMode(int mode) {
        if (checkAgreementBlocked()) {
            return;
        }

        LoginParams param = new LoginParams.Builder().setLoginSrc(new UserAccountActionItem(
                UserAccountActionItem.UserAccountAction.LOGIN, UserAccountActionItem.UserAccountType.NATIVE,
                secondGuideTest ? "second_guidetest_new" : "second_guidetest_old")).setNeedUserSettingForLogin(true)
                .setLoginMode(mode).setNeedTouchGuideForLogin(true).setLoginFrom(6).build();

        // loginType and the agreement state are public fields of the built params, so they are set
        // after build from the current panel and checkbox.
        param.loginType = AccountBaseComponent.loginType;
        param.agreementChecked = AccountAgreementCheckBox.isAgreed(agreementBox);
        BoxAccountManager mAccountManager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
        mAccountManager.combineLogin(context, param, 0, new OneKeyLoginListener(this));
    }

    /**
     * Sends event 1590. A click report remembers its value so the next show report can carry it in
     * ext, together with the two cost times. The source combines secondGuideTest with
     * isSimpleLayout; for example, a second test with the simple layout gives new_xinban.
     */
    public final void reportLoginClick(String type, String value) {
        if (TextUtils.equals(type, "click")) {
            clickValue = value;
        }
        UBCManager ubcManager = (UBCManager) ServiceLocator.getService(UBCManager.SERVICE_REFERENCE);
        Map<String, String> launchLoginShowExt = new HashMap<>();
        launchLoginShowExt.put("from", "account");
        launchLoginShowExt.put("type", type);
        String source;
        if (secondGuideTest) {
            source = isSimpleLayout() ? "new_xinban" : "new_duizhao";
        } else {
            source = isSimpleLayout() ? "old_xinban" : "old_duizhao";
        }
        boolean isYouke = ((BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE)).isGuestLogin();
        boolean isBrowsing = AccountUserState.getInstance().isBrowseMode();
        if (isYouke && isBrowsing) {
            launchLoginShowExt.put("page", "guest_liulan");
        } else if (isYouke) {
            launchLoginShowExt.put("page", "guest");
        } else if (isBrowsing) {
            launchLoginShowExt.put("page", "liulan");
        }
        launchLoginShowExt.put("source", source);
        launchLoginShowExt.put("value", value);
        if (TextUtils.equals(type, "show")) {
            JSONObject reportValue = new JSONObject();
            try {
                reportValue.put("click_value", clickValue);
                reportValue.put("share_time", shareCostTime);
                reportValue.put("onekey_time", onekeyCostTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            launchLoginShowExt.put("ext", reportValue.toString());
        }
        ubcManager.onEvent("1590", launchLoginShowExt);
        LogUtils.d("LaunchLoginView", "1590" + launchLoginShowExt.toString());
    }

    /**
     * Gives the three icon-style login buttons spoken labels from string resources; absent buttons
     * are skipped.
     */
    public final void updateAccessibilityText() {
        if (wechatView != null) {
            String value = context.getResources().getString(R.string.account_login_type_wechat);
            wechatView.setContentDescription(value);
        }
        if (qqView != null) {
            String value = context.getResources().getString(R.string.account_login_type_qq);
            qqView.setContentDescription(value);
        }
        if (weiboView != null) {
            String value = context.getResources().getString(R.string.account_login_type_weibo);
            weiboView.setContentDescription(value);
        }
    }

    /**
     * Clears the bottom-anchored rules that setBottomSpacing may have set and pins loginContainer
     * to the parent top, halfScreenHeight pixels down. For example, a 2400-pixel-tall screen puts
     * it 1200 pixels down. addRule with 0 removes a rule.
     */
    public final void resetBottomLayout() {
        RelativeLayout.LayoutParams loginParams = (RelativeLayout.LayoutParams) loginContainer.getLayoutParams();
        loginParams.addRule(RelativeLayout.BELOW, 0);
        loginParams.addRule(RelativeLayout.ABOVE, 0);
        loginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        loginParams.bottomMargin = 0;
        loginParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        loginParams.topMargin = halfScreenHeight;
    }

    /**
     * After the agreement check, a null or invalid share payload ends the call without a login.
     * Otherwise the payload's app name and display name go into the params.
     */
    public void loginWithShare(SharePayload payload) {
        if (checkAgreementBlocked()) {
            return;
        }
        if (payload == null || !payload.isValid()) {
            return;
        }
        LoginParams param = new LoginParams.Builder().setLoginSrc(new UserAccountActionItem(
                UserAccountActionItem.UserAccountAction.LOGIN, UserAccountActionItem.UserAccountType.NATIVE,
                secondGuideTest ? "second_guidetest_new" : "second_guidetest_old")).setNeedUserSettingForLogin(true)
                .setLoginMode(15).setShareLoginApp(payload.appName).setShareLoginDisplayname(payload.displayName)
                .setNeedTouchGuideForLogin(true).setLoginFrom(6).build();
        param.loginType = AccountBaseComponent.loginType;
        param.agreementChecked = AccountAgreementCheckBox.isAgreed(agreementBox);
        BoxAccountManager mAccountManager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
        // Code 0 makes the view remove itself; other codes are only forwarded to resultListener.
        mAccountManager.combineLogin(getContext(), param, 0, new ILoginResultListener() {
            @Override
            public void onResult(int resultCode) {
                resultListener.onResult(resultCode);
                if (resultCode == 0) {
                    releaseResources();
                }
            }
        });
    }

    /**
     * Returns true when the agreement box blocks login, after showing the unchecked tip,
     * announcing the requirement for accessibility and reporting a failed result with reason
     * agreement. Every login path returns early on true.
     */
    public boolean checkAgreementBlocked() {
        if (AccountAgreementCheckBox.shouldBlockLogin(agreementBox)) {
            agreementBox.showUncheckedTip();
            String announcement = context.getResources().getString(R.string.agreement_must_be_checked);
            agreementBox.announceForAccessibility(announcement);
            reportLoginEvent("727", "account", "false", "agreement", secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
            AccountStatsUtils.reportResult("old_new", AccountStatsUtils.getLoginTypeName(AccountBaseComponent.loginType), "fail",
                    "agreement", secondGuideTest ? "second_guidetest_new" : "second_guidetest_old", 0);
            return true;
        }
        return false;
    }

    /**
     * historyPayload must be set, because its userInfo is read directly. HistoryCallback stores it
     * first, and showPanelByPriority only reaches here when the payload is valid and supported.
     * loginType 7 is set before the show reports below so they classify the panel as history.
     */
    public void showHistoryLogin() {
        if (AppConfig.isDebug()) {
            Log.d("LaunchLoginView", "show history login ");
        }
        AccountBaseComponent.loginType = 7;
        //历史登录
        historyIcon.setVisibility(View.VISIBLE);
        oneKeyButton.setVisibility(View.VISIBLE);
        oneKeyContainer.setVisibility(View.VISIBLE);
        historyContainer.setVisibility(View.VISIBLE);
        panelView.setVisibility(View.GONE);
        oneKeyButton.setText(R.string.one_key_login);
        agreementBox.bindData(onekeyPayload, sourceTag);
        loginContainer.setVisibility(View.GONE);
        if (isFullLayout()) {
            setTitleViewVisibility(View.VISIBLE);
            smsPanel.setVisibility(View.VISIBLE);
        }
        if (bottomText != null) {
            setVisibility(bottomText, View.VISIBLE);
        }
        setSubTitleViewVisibility(isFullLayout() ? View.INVISIBLE : View.GONE);
        switchText.setVisibility(isSimpleLayout() ? View.GONE : View.VISIBLE);
        if (isSimpleLayout()) {
            addLogoView();
        }
        // This second call means switchText ends up GONE in every layout.
        switchText.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.VISIBLE);
        PayloadUserInfo userInfo = historyPayload.userInfo;
        // Avatar and name change only when the payload has them; empty values keep whatever the
        // views showed before.
        if (null != userInfo) {
            if (null != avatarView && !TextUtils.isEmpty(userInfo.portrait)) {
                avatarView.setImageURI(userInfo.portrait);
            }
            if (!TextUtils.isEmpty(userInfo.displayName)) {
                nameText.setText(userInfo.displayName);
            }
        }
        descText.setText("最近登录帐号，可一键登录");
        // The show events run after all visibility changes because reportLoginShowState and
        // buildPanelList read those visibilities.
        reportShow727("account", "show", "hislogin", secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
        setupFullScreenLoginGuideTestView(AccountBaseComponent.loginType);
        reportLoginShowState();
        updateDividerVisibility(AccountBaseComponent.loginType);
    }

    /**
     * Shows panelView with the payload's phone number and hides the share/history containers and
     * the SMS container. Any exception, such as a null onekeyPayload, is logged and leaves the
     * views changed so far in place.
     */
    public final void showOneKeyLogin() {
        LogUtils.d("LaunchLoginView", "show one key login ");
        AccountBaseComponent.loginType = 1;
        try {
            boolean isSimpleLayout = isSimpleLayout();
            oneKeyContainer.setVisibility(View.GONE);
            historyContainer.setVisibility(View.GONE);
            loginContainer.setVisibility(View.GONE);
            panelView.setVisibility(View.VISIBLE);
            historyIcon.setVisibility(View.VISIBLE);
            oneKeyButton.setVisibility(View.VISIBLE);
            oneKeyButton.setText(R.string.one_key_login);
            agreementBox.bindData(onekeyPayload, sourceTag);
            if (isFullLayout()) {
                setTitleViewVisibility(View.VISIBLE);
                smsPanel.setVisibility(View.GONE);
            }
            setSubTitleViewVisibility(isFullLayout() ? View.INVISIBLE : View.GONE);
            switchText.setVisibility(isSimpleLayout ? View.GONE : View.VISIBLE);
            // The third-party button panel appears here only in the simple layout.
            bottomPanel.setVisibility(isSimpleLayout ? View.VISIBLE : View.GONE);
            if (isSimpleLayout) {
                addLogoView();
            }
            // The simple layout shows the payload's operator hint; the other layout shows the
            // different-phone-number string.
            loginHint.setText(isSimpleLayout ? onekeyPayload.getOperatorHint() : context.getString(R.string.different_phone_number));
            String phoneNum = onekeyPayload.phoneNumber;
            hintView.setSpacing(4f);
            hintView.setText(phoneNum);
            reportShow727("account", "show", onekeyPayload.getLoginTypeValue(), secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
            setupFullScreenLoginGuideTestView(AccountBaseComponent.loginType);
            reportLoginShowState();
            updateDividerVisibility(AccountBaseComponent.loginType);
        } catch (Exception e) {
            LogUtils.error("LaunchLoginView", "show one key login error " + e.getMessage());
        }
    }

    /**
     * Builds a fresh SMS login view and then shows only loginContainer with the bottom panel. The
     * two delayed posts move focus first to loginHint after 500 ms and then to the SMS view after
     * 1000 ms, so the SMS view ends up focused.
     */
    public void showOtherLogin() {
        LogUtils.d("LaunchLoginView", "show other login ");
        AccountBaseComponent.loginType = 0;
        try {
            prepareSmsLogin();
            if (null != keyboardHelper) {
                keyboardHelper.release();
            }
            keyboardHelper = new AccountViewHelper();
            // Keyboard height changes re-run applyBottomMargin, which moves the panels and logo
            // above the keyboard.
            keyboardHelper.register(loginContainer, new AccountViewHelper.OnKeyboardHeightListener() {
                @Override
                public void onKeyboardHeightChanged(int keyboardHeight) {
                    applyBottomMargin(keyboardHeight);
                }
            });
            smsLoginView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (smsLoginView != null && loginHint != null) {
                        loginHint.requestFocus();
                    }
                }
            }, 500);

            smsLoginView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (smsLoginView != null) {
                        smsLoginView.requestFocus();
                    }
                }
            }, 1000);
            // Starts from the no-keyboard arrangement until the helper reports a height.
            applyBottomMargin(0);
            oneKeyButton.setVisibility(View.GONE);
            historyIcon.setVisibility(View.GONE);
            oneKeyContainer.setVisibility(View.GONE);
            historyContainer.setVisibility(View.GONE);
            panelView.setVisibility(View.GONE);
            agreementBox.bindData(onekeyPayload, sourceTag);
            if (isFullLayout()) {
                setTitleViewVisibility(View.GONE);
                smsPanel.setVisibility(View.VISIBLE);
                addLogoView();
            }
            setSubTitleViewVisibility(View.VISIBLE);
            switchText.setVisibility(View.INVISIBLE);
            bottomPanel.setVisibility(View.VISIBLE);
            loginContainer.setVisibility(View.VISIBLE);
            setupFullScreenLoginGuideTestView(AccountBaseComponent.loginType);
            reportLoginShowState();
            updateDividerVisibility(AccountBaseComponent.loginType);
        } catch (Exception e) {
            LogUtils.error("LaunchLoginView", "show other login error " + e.getMessage());
        }
    }

    /**
     * loginType becomes 2 even when sharePayload is null or invalid; in that case no views change
     * and no show events are sent.
     */
    public final void showShareLogin() {
        if (AppConfig.isDebug()) {
            LogUtils.d("LaunchLoginView", "show share login ");
        }
        AccountBaseComponent.loginType = 2;
        if (sharePayload != null && sharePayload.isValid()) {
            try {
                historyIcon.setVisibility(View.VISIBLE);
                oneKeyButton.setVisibility(View.VISIBLE);
                oneKeyContainer.setVisibility(View.VISIBLE);
                historyContainer.setVisibility(View.VISIBLE);
                panelView.setVisibility(View.GONE);
                oneKeyButton.setText(R.string.one_key_login);
                agreementBox.bindData(onekeyPayload, sourceTag);
                loginContainer.setVisibility(View.GONE);
                if (isFullLayout()) {
                    setTitleViewVisibility(View.VISIBLE);
                    smsPanel.setVisibility(View.VISIBLE);
                }
                if (bottomText != null) {
                    setVisibility(bottomText, View.GONE);
                }
                setSubTitleViewVisibility(isFullLayout() ? View.INVISIBLE : View.GONE);
                switchText.setVisibility(isSimpleLayout() ? View.GONE : View.VISIBLE);
                if (isSimpleLayout()) {
                    addLogoView();
                }
                bottomPanel.setVisibility(View.VISIBLE);
                // The avatar, the title formatted with the app name, and the display name all come
                // from the share payload.
                avatarView.setImageURI(sharePayload.iconUrl);
                descText.setText(getShareTitle(sharePayload.appName));
                nameText.setText(sharePayload.displayName);
                LogUtils.record("share_login", "from app =" + sharePayload.appName, "initData", false, false);
                reportShow727("account", "show", "c_hutong_v3", secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
                setupFullScreenLoginGuideTestView(AccountBaseComponent.loginType);
                reportLoginShowState();
                updateDividerVisibility(AccountBaseComponent.loginType);
            } catch (Exception e) {
                LogUtils.error("LaunchLoginView", "show share login error " + e.getMessage());
            }
        }
    }

    public void reportSmsClick(String value) {
        AccountStatsUtils.reportResult("old_new", "sms", value, "sms",
                secondGuideTest ? "second_guidetest_new" : "second_guidetest_old", 0);
    }

    /**
     * Sets a 16dp right margin on one login button; null is ignored.
     */
    public final void setCloseMargin(View oneKeyView) {
        if (null == oneKeyView) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) oneKeyView.getLayoutParams();
        params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dimens_16dp);
        oneKeyView.setLayoutParams(params);
    }

    /**
     * offset is the keyboard height, and 0 means hidden. The bottom panel margin becomes 38dp plus
     * offset when the agreement box is visible, else 20dp plus offset. loginContainer's anchor is
     * picked by applyBottomRule, and the logo moves only while a keyboard is up.
     */
    public void applyBottomMargin(int offset) {
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) bottomPanel.getLayoutParams();
        RelativeLayout.LayoutParams checkParams = (RelativeLayout.LayoutParams) agreementBox.getLayoutParams();
        // A fresh params object on each call, so rules from earlier keyboard states do not pile
        // up.
        RelativeLayout.LayoutParams loginParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams subTitleParams = (RelativeLayout.LayoutParams) subTitleView.getLayoutParams();
        if (!hideAgreement) {
            agreementBox.bindData(onekeyPayload, sourceTag);
        }
        checkParams.addRule(RelativeLayout.BELOW, 0);
        checkParams.addRule(RelativeLayout.ABOVE, R.id.bottom_panel);
        if (agreementBox != null && agreementBox.getVisibility() == View.VISIBLE) {
            linearParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dimens_38dp) + offset;
            checkParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dimens_7dp);
        } else {
            linearParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dimens_20dp) + offset;
        }
        bottomOffset = offset;
        applyBottomRule(offset, loginParams);
        subTitleParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimens_21dp);
        bottomPanel.setLayoutParams(linearParams);
        if (agreementBox != null) {
            agreementBox.setLayoutParams(checkParams);
        }
        loginContainer.setLayoutParams(loginParams);
        subTitleView.setLayoutParams(subTitleParams);
        if (offset != 0) {
            // Example: a 2000-pixel display with an 800-pixel keyboard at density 3 gives 2000 -
            // 800 - 81 = 1119. A visible agreement box subtracts 22dp (66 px) more, giving 1053.
            // The result is never below 40dp.
            int top = ScreenSizeUtils.getDisplayHeight(AppContextHolder.getAppContext()) - offset
                    - getResources().getDimensionPixelSize(R.dimen.dimens_27dp);
            if (agreementBox != null && agreementBox.getVisibility() == View.VISIBLE) {
                top = top - getResources().getDimensionPixelSize(R.dimen.dimens_22dp);
            }
            if (top < 0) {
                top = 0;
            }
            int minTop = getResources().getDimensionPixelSize(R.dimen.dimens_40dp);
            if (top <= minTop) {
                top = minTop;
            }
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
            imageParams.topMargin = top;
            logoImage.setLayoutParams(imageParams);
        }
    }

    /**
     * With no keyboard, loginContainer sits 126dp below the subtitle. With a keyboard, it sits
     * 25dp above a visible smsPanel, otherwise 44dp above a visible agreement box, otherwise at
     * the parent bottom raised by the keyboard height.
     */
    public void applyBottomRule(int offset, RelativeLayout.LayoutParams loginParams) {
        if (offset == 0) {
            loginParams.addRule(RelativeLayout.BELOW, subTitleView.getId());
            loginParams.topMargin = DeviceUtils.ScreenInfo.dp2px(getContext(), 126);
        } else if (smsPanel.getVisibility() == View.VISIBLE) {
            loginParams.addRule(RelativeLayout.ABOVE, smsPanel.getId());
            loginParams.bottomMargin = DeviceUtils.ScreenInfo.dp2px(getContext(), 25);
        } else if (agreementBox != null && agreementBox.getVisibility() == View.VISIBLE) {
            loginParams.addRule(RelativeLayout.ABOVE, agreementBox.getId());
            loginParams.bottomMargin = DeviceUtils.ScreenInfo.dp2px(getContext(), 44);
        } else {
            loginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            loginParams.bottomMargin = offset;
        }
    }

    /**
     * True when useSmallLayout is set or when styleIds is null or empty. Only a non-empty styleIds
     * with useSmallLayout false gives the small layout.
     */
    public final boolean isFullLayout() {
        if (useSmallLayout) {
            return true;
        }
        if (styleIds != null && styleIds.length > 0) {
            return false;
        }
        return true;
    }

    /**
     * With aboveToolbar, loginContainer sits 30dp above bottomAnchor (itself raised by
     * bottomLayoutOffset), the agreement box sits 5dp under agreeAnchor and the hint is hidden.
     * Otherwise the container returns to the top half through resetBottomLayout, the agreement box
     * sits 62dp under the anchor, and the hint shows unless hasSmsEntry or hideAgreement is set.
     */
    public void setBottomSpacing(boolean aboveToolbar, int bottomLayoutOffset) {
        if (aboveToolbar) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomAnchor.getLayoutParams();
            params.bottomMargin = bottomLayoutOffset;
            RelativeLayout.LayoutParams loginParams = (RelativeLayout.LayoutParams) loginContainer.getLayoutParams();
            // The top-based rules from resetBottomLayout are removed first so they cannot conflict
            // with the ABOVE rule.
            loginParams.addRule(RelativeLayout.BELOW, 0);
            loginParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            loginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            loginParams.topMargin = 0;
            loginParams.addRule(RelativeLayout.ABOVE, bottomAnchor.getId());
            loginParams.bottomMargin = DeviceUtils.ScreenInfo.dp2px(context, 30);
            setDistanceBetweenAgreeAndSMS(DeviceUtils.ScreenInfo.dp2px(context, 5));
            agreementHint.setVisibility(View.GONE);
        } else {
            resetBottomLayout();
            setDistanceBetweenAgreeAndSMS(DeviceUtils.ScreenInfo.dp2px(context, 62));
            if (hasSmsEntry || hideAgreement) {
                setVisibility(agreementHint, View.GONE);
            } else {
                setVisibility(agreementHint, View.VISIBLE);
            }
        }
    }

    /**
     * Logo button created by addLogoView; its id also marks that it already exists.
     */
    public View passView;

    public final void addLogoView() {
        // findViewById on a view also matches the view itself, so once passView carries this id
        // the method returns at once and never creates a second logo.
        if (passView != null && passView.findViewById(R.id.launch_login_pass) != null) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomPanel.getLayoutParams();
        params.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dimens_6dp);
        passView = new BdBaseImageView(context);
        passView.setId(R.id.launch_login_pass);
        ((BdBaseImageView) passView).setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bd_pass_logo, null));
        int layoutWeight = context.getResources().getDimensionPixelSize(R.dimen.dimens_12dp);
        int layoutHeight = context.getResources().getDimensionPixelSize(R.dimen.dimens_12dp);
        LinearLayout.LayoutParams passParams = new LinearLayout.LayoutParams(layoutWeight, layoutHeight);
        setCloseMargin(wechatView);
        setCloseMargin(qqView);
        setCloseMargin(weiboView);
        // The logo is attached to the pass container only in the full layout; in the other layout
        // it is created but not placed.
        if (isFullLayout()) {
            passContainer = (LinearLayout) bottomPanel.findViewById(R.id.launch_login_pass_container);
            passContainer.addView(passView, passParams);
        }
        if (passView != null) {
            // Tapping the logo uses the same other-login listener as switchText.
            passView.setOnTouchListener(getOnTouchListener());
            passView.setOnClickListener(createOtherClickListener("other"));
            String value = context.getResources().getString(R.string.account_login_type_pass);
            passView.setContentDescription(value);
        }
    }

    /**
     * Reports only when the agreement is already agreed, so a tap blocked by the agreement sends
     * no agreement click. agreement_2 marks the box's second agreement.
     */
    public void reportAgreementClick() {
        if (!AccountAgreementCheckBox.isAgreed(agreementBox)) {
            return;
        }
        if (agreementBox.secondAgreement) {
            reportLoginEvent("727", "account", "click", "agreement_2", !secondGuideTest ? "second_guidetest_old" : "second_guidetest_new");
        } else {
            reportLoginEvent("727", "account", "click", "agreement_1", !secondGuideTest ? "second_guidetest_old" : "second_guidetest_new");
        }

    }

    /**
     * The login button passes 0, 1 and 12 for its one-key, share and history branches; the three
     * third-party buttons pass 3, 4 and 5.
     */
    public void reportLoginMode(int mode) {
        AccountStatsUtils.reportClick(mode, 6, secondGuideTest ? "second_guidetest_new" : "second_guidetest_old", onekeyPayload);
    }

    /**
     * agreement comes first when shown; a GONE bottom panel stops the list there. Otherwise the
     * visible buttons follow in the order wechat, qq, weibo, pass. Example: with the agreement
     * shown and only wechat and pass visible, the result is [agreement, wechat, pass].
     */
    public final ArrayList buildPanelList() {
        ArrayList list = new ArrayList();
        if (AccountAgreementCheckBox.isAgreementShown(agreementBox)) {
            list.add("agreement");
        }
        if (bottomPanel.getVisibility() == View.GONE) {
            return list;
        }
        if (wechatView != null && wechatView.getVisibility() == View.VISIBLE) {
            list.add("wechat");
        }
        if (qqView != null && qqView.getVisibility() == View.VISIBLE) {
            list.add("qq");
        }
        if (weiboView != null && weiboView.getVisibility() == View.VISIBLE) {
            list.add("weibo");
        }
        if (passView != null && passView.getVisibility() == View.VISIBLE) {
            list.add("pass");
        }
        return list;
    }

    /**
     * context is cast to Activity without a check, so this view must live in an Activity. Hides
     * the keyboard, detaches this view from its parent, and releases the keyboard helper and the
     * SMS view.
     */
    public void releaseResources() {
        if (context != null) {
            Window window = ((Activity) context).getWindow();
            if (window != null) {
                AccountViewHelper.hideKeyboard(smsLoginView);
            }
        }
        ViewParent parent;
        if ((parent = getParent()) != null) {
            ((ViewGroup) parent).removeView(this);
        }
        if (null != keyboardHelper) {
            keyboardHelper.release();
        }
        if (null != smsLoginView) {
            smsLoginView.release();
        }
    }

    /**
     * Sends event 727 with page fixed to second_guidetest and value left out when empty; the debug
     * log uses the LaunchLoginDialog tag.
     */
    public void reportShow727(String from, String type, String value, String source) {
        UBCManager ubcManager = (UBCManager) ServiceLocator.getService(UBCManager.SERVICE_REFERENCE);
        Map<String, String> launchLoginShowExt = new HashMap<>();
        launchLoginShowExt.put("from", from);
        launchLoginShowExt.put("type", type);
        if (!TextUtils.isEmpty(value)) {
            launchLoginShowExt.put("value", value);
        }
        launchLoginShowExt.put("page", "second_guidetest");
        launchLoginShowExt.put("source", source);
        ubcManager.onEvent("727", launchLoginShowExt);
        if (AppConfig.isDebug()) {
            Log.d("LaunchLoginDialog", "727" + launchLoginShowExt.toString());
        }
    }

    /**
     * Order is share, onekey, history, then normal, which is always appended, so the list is never
     * empty. History also needs the payload's supported flag.
     */
    public ArrayList getSupportLoginStyles() {
        ArrayList<String> styles = new ArrayList<>(4);
        if (null != sharePayload && sharePayload.isValid()) {
            styles.add("share");
        }
        if (null != onekeyPayload && onekeyPayload.isValid()) {
            styles.add("onekey");
        }
        if (null != historyPayload && historyPayload.isValid() && historyPayload.supported) {
            styles.add("history");
        }
        styles.add("normal");
        return styles;
    }

    /**
     * Reports the given status only when the guide is showable.
     */
    public void loginFromClick(String value) {
        if (isGuideShowable()) {
            reportHistoryShow(value, null);
        }
    }

    /**
     * Maps 3 to qq and 4 to weibo; any other mode, including the 2 used by wechatView, maps to
     * wechat.
     */
    public String getLoginTypeName(int loginMode) {
        switch (loginMode) {
            case 3:
                return "qq";
            case 4:
                return "weibo";
            default:
                return "wechat";
        }
    }

    public void triggerPassLogin() {
        if (!isGuideShowable()) {
            return;
        }
        ((PassLoginManager) ServiceLocator.getService(PassLoginManager.SERVICE_REFERENCE)).startLogin(null);
    }

    /**
     * Formats the same-as string resource with the third-party app name for descText.
     */
    public final String getShareTitle(String thirdPartyAppName) {
        String string = context.getResources().getString(R.string.com_account_same_as, thirdPartyAppName);
        return string;
    }

    public final View.OnClickListener createOtherClickListener(String from) {
        return new OtherLoginClickListener(this, from);
    }

    /**
     * Used by the wechat, qq and weibo buttons with modes 2, 3 and 4. Unlike the one-key, share
     * and history paths, it sets neither the user-setting flag nor the touch-guide flag.
     */
    public void loginWithMode(int loginMode) {
        if (checkAgreementBlocked()) {
            return;
        }
        UserAccountActionItem userAccountActionItem = new UserAccountActionItem(
                UserAccountActionItem.UserAccountAction.LOGIN, UserAccountActionItem.UserAccountType.NATIVE,
                secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
        LoginParams param = new LoginParams.Builder().setLoginSrc(userAccountActionItem).setLoginMode(loginMode)
                .setLoginFrom(6).build();
        param.loginType = AccountBaseComponent.loginType;
        param.agreementChecked = AccountAgreementCheckBox.isAgreed(agreementBox);
        BoxAccountManager mAccountManager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
        mAccountManager.combineLogin(getContext(), param, 0, new ILoginResultListener() {

            @Override
            public void onResult(int resultCode) {
                resultListener.onResult(resultCode);
                if (resultCode == 0) {
                    releaseResources();
                }
            }
        });
    }

    /**
     * Marks any share payload unavailable, reports the event, then asks the account manager to
     * prefetch one-key login. ShareCheckCallback receives the outcome.
     */
    public void onPassLogin() {
        if (sharePayload != null) {
            sharePayload.available = false;
        }
        BoxAccountManager accountManager = (BoxAccountManager) ServiceLocator
                .getService(BoxAccountManager.SERVICE_REFERENCE);
        AccountStatsUtils.reportEvent("old_new", "yuquhao", null, secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
        accountManager.prefetchOneKeyLogin(true, new ShareCheckCallback(this, accountManager));
    }

    /**
     * Measures loginButton without limits and compares its width plus right margin with
     * AccountLayoutUtils.getRightOffset. When the sum reaches that offset, the button moves 5dp
     * lower. Example: a width of 300 px plus a 48 px margin is 348, which is at least an offset of
     * 340, so 5dp is added. An offset of -1 skips the check.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loginButton != null && context != null) {
            int loginStartPosX = AccountLayoutUtils.getRightOffset(context, this);
            if (loginStartPosX != -1) {
                loginButton.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) loginButton.getLayoutParams();
                LogUtils.d("DeviceUtils",
                        "view.getLeft = " + (loginButton.getMeasuredWidth() + params.rightMargin)
                                + ", rightOffset = " + loginStartPosX);
                if (loginButton.getMeasuredWidth() + params.rightMargin >= loginStartPosX) {
                    params.topMargin = params.topMargin + context.getResources().getDimensionPixelOffset(R.dimen.dimens_5dp);
                    loginButton.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * After the agreement check, a null, invalid or unsupported payload ends the call without a
     * login. Otherwise mode 22 is used, and the payload's user info and the history flag go into
     * the params.
     */
    public void loginWithHistory(HistoryPayload payload) {
        if (checkAgreementBlocked()) {
            return;
        }
        if (payload != null && payload.isValid() && payload.supported) {
            LoginParams loginParams = new LoginParams.Builder()
                    .setLoginSrc(new UserAccountActionItem(UserAccountActionItem.UserAccountAction.LOGIN,
                            UserAccountActionItem.UserAccountType.NATIVE, secondGuideTest ? "second_guidetest_new" : "second_guidetest_old"))
                    .setNeedUserSettingForLogin(true)
                    .setLoginMode(22)
                    .setHistoryUserInfo(payload.userInfo)
                    .setNeedTouchGuideForLogin(true)
                    .setHistoryLogin(true)
                    .setLoginFrom(6).build();
            loginParams.loginType = AccountBaseComponent.loginType;
            loginParams.agreementChecked = AccountAgreementCheckBox.isAgreed(agreementBox);
            BoxAccountManager manager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
            manager.combineLogin(getContext(), loginParams, 0, new ILoginResultListener() {
                @Override
                public void onResult(int resultCode) {
                    resultListener.onResult(resultCode);
                    if (resultCode == 0) {
                        releaseResources();
                    }
                }
            });
        }
    }


    public static boolean canShowGuide(GuideTestData guide) {
        return false;
    }

    public final boolean isSimpleLayout() {
        return isFullLayout();
    }

    /**
     * Views must be bound before loadCloudControl, whose callback drives the show methods, and
     * before applyTheme, which colours them. isFullLayout runs before any caller can set styleIds
     * or useSmallLayout, so it sees their default values.
     */
    public void init() {
        context = getContext();
        LayoutInflater.from(context).inflate(isFullLayout() ? R.layout.bd_account_component_launch_login_layout
                : R.layout.bd_account_component_launch_login_layout_small, this, true);
        findViews();
        loadCloudControl();
        applyTheme();
    }

    /**
     * Reports an initial other show, then requests login info with the cloud priority string. The
     * start time lets LoginStateCallback measure how long the share and one-key results took.
     */
    public final void loadCloudControl() {
        reportGuideTest("show", "other", secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
        BoxAccountManager accountManager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
        long currentTime = System.currentTimeMillis();
        LoginStateCallback loginCallback = new LoginStateCallback(LaunchLoginView.this, currentTime);
        loginCallback.statsType = "old_new";
        loginCallback.statsSource = secondGuideTest ? "second_guidetest_new" : "second_guidetest_old";
        accountManager.loadLoginInfo(getCloudControlPriority(), false, loginCallback);
    }

    /**
     * The guide argument is not used; this re-runs the guide setup for the current loginType.
     */
    public void setFullScreenLoginGuideTestData(GuideTestData guide) {
        setupFullScreenLoginGuideTestView(AccountBaseComponent.loginType);
    }

    public void setLoginResultListener(ILaunchLoginResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Null-safe overload for views that only one layout binds, such as bottomText and
     * agreementHint.
     */
    public void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Runs only in the full layout. It also binds the anchors, hint and notice views used by
     * setBottomSpacing, setDistanceBetweenAgreeAndSMS and updateDividerVisibility.
     */
    public final void initScreenInfo() {
        if (!isFullLayout()) {
            return;
        }
        int[] screenInfo = DeviceUtils.ScreenInfo.getRealScreenSize(context);
        int densityDpi = DeviceUtils.ScreenInfo.getDensityDpi(context);
        // Example: 1080x2400 gives 0.45 and counts as tablet only at 640 dpi or more, while
        // 1600x2560 gives 0.625 and counts as tablet.
        float widthHeightRatio = ((float) screenInfo[0]) / ((float) screenInfo[1]);
        // 当屏幕宽高比大于16：9时为平板
        isTabletLayout = (widthHeightRatio >= 0.5625f) || (densityDpi >= 640);
        halfScreenHeight = screenInfo[1] / 2;
        bottomAnchor = findViewById(R.id.launch_login_bottom_anchor);
        agreementHint = (TextView) findViewById(R.id.agreement_hint);
        noticeText = (TextView) findViewById(R.id.tv_notice);
        agreeAnchor = findViewById(R.id.launch_login_bottom_anchor1);
    }

    /**
     * getPanelPriority only returns supported styles. Any other string would leave style at -1 and
     * fall through to the SMS panel.
     */
    public void showPanelByPriority() {
        final String panelType = getPanelPriority();
        //0:分享 1:一键 2:历史 3:其他
        int style = -1;
        switch (panelType) {
            case "share":
                style = 0;
                break;
            case "onekey":
                style = 1;
                break;
            case "history":
                style = 2;
                break;
            case "normal":
                style = 3;
                break;
        }
        switch (style) {
            case 0:
                showShareLogin(); // 展示分享登录视图
                break;
            case 1:
                showOneKeyLogin();
                break;
            case 2:
                showHistoryLogin();
                break;
            default:
                showOtherLogin();
        }
    }

    /**
     * Any previous SMS view is removed and released before a new one is created, so repeated
     * showOtherLogin calls keep a single child in loginContainer.
     */
    public void prepareSmsLogin() {
        if (loginContainer == null) {
            return;
        }
        if (smsLoginView != null) {
            loginContainer.removeView(smsLoginView);
            smsLoginView.release();
        }
        BoxAccountManager accountManager = (BoxAccountManager) ServiceLocator
                .getService(BoxAccountManager.SERVICE_REFERENCE);
        LoginParams smsParams = new LoginParams.Builder().setLoginSrc(new UserAccountActionItem(
                UserAccountActionItem.UserAccountAction.LOGIN, UserAccountActionItem.UserAccountType.NATIVE,
                secondGuideTest ? "new_xinban" : "old_xinban")).setLoginMode(10)
                .setLoginFrom(6).build();
        smsLoginView = (AccountSMSLoginView) accountManager.createSmsLoginView(context, smsParams, new ILoginResultListener() {
            @Override
            public void onResult(int resultCode) {
                resultListener.onResult(resultCode);
                if (resultCode == 0) {
                    releaseResources();
                }
            }
        });

        // Each phone input change re-applies updateDividerVisibility. In guide mode it also hides
        // the bottom and SMS panels while the number is empty and shows them once it is not.
        smsLoginView.setPhoneInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateDividerVisibility(AccountBaseComponent.loginType);
                if (isGuideShowable()) {
                    if (smsLoginView != null
                            && smsLoginView.getVisibility() == View.VISIBLE
                            && smsLoginView.getLoginPhoneNumber().isEmpty()) {
                        bottomPanel.setVisibility(View.INVISIBLE);
                        smsPanel.setVisibility(View.INVISIBLE);
                    } else {
                        bottomPanel.setVisibility(View.VISIBLE);
                        smsPanel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        smsLoginView.setNightTheme(NightModeHelper.isNightMode());
        // The SMS view asks checkAgreementBlocked before logging in, so it follows the same
        // agreement rule as the buttons.
        smsLoginView.setPrivacyAgreementIntercept(new AccountSMSLoginView.OnPrivacyAgreementIntercept() {
            @Override
            public boolean onIntercept() {
                return checkAgreementBlocked();
            }
        });
        loginContainer.addView(smsLoginView);
        // The third-party panel and SMS panel show only while the phone number is empty; guide
        // mode hides both regardless.
        if (smsLoginView != null && smsLoginView.getVisibility() == VISIBLE) {
            smsLoginView.onShow();
            setVisibility(bottomPanel,
                    smsLoginView.getLoginPhoneNumber().isEmpty() ? View.VISIBLE : View.GONE);
            setVisibility(smsPanel,
                    smsLoginView.getLoginPhoneNumber().isEmpty() ? View.VISIBLE : View.GONE);
            if (isGuideShowable()) {
                bottomPanel.setVisibility(View.INVISIBLE);
                smsPanel.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Night mode with the small layout and a ViewGroup root adds a half-transparent mask over the
     * day background and returns before the per-view colours are set. The day branch removes that
     * mask again. In every other case, both branches colour the bound views for their mode.
     */
    public final void applyTheme() {
        boolean isNight = NightModeHelper.isNightMode();
        if (isNight) {
            if (isFullLayout() || !(rootView instanceof ViewGroup)) {
                rootView.setBackgroundColor(context.getResources()
                        .getColor(R.color.launch_login_bg_color_night));
                if (isFullLayout()) {
                    logoImage.setImageResource(R.drawable.bd_account_pass_logo_night);
                    closeImage.setImageResource(R.drawable.account_launch_close_button_icon_night);
                    titleView.setTextColor(context.getResources().getColor(R.color.launch_login_title_color_night));
                    subtitleText.setTextColor(context.getResources().getColor(R.color.launch_login_subtitle_color_night));
                    dividerTop.setBackgroundColor(context.getResources().getColor(R.color.common_divider_color_night));
                    dividerBottom.setBackgroundColor(context.getResources().getColor(R.color.common_divider_color_night));
                    noticeText.setTextColor(ContextCompat.getColor(context, R.color.launch_notice_text_color_night));
                }
            } else {
                themeLayer = new FrameLayout(context);
                themeLayer.setBackgroundColor(context.getResources().getColor(R.color.launch_component_half_mask_night));
                ((ViewGroup) rootView).addView(themeLayer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                rootView.setBackgroundColor(context.getResources().getColor(
                        R.color.launch_login_bg_color));
                return;
            }
            loginButton.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.login_main_btn_selector, null));
            loginButton.setTextColor(context.getResources().getColor(R.color.about_version_bg_color));
            subTitleView.setTextColor(context.getResources().getColor(R.color.launch_button_text_color_night));
            oneKeyButton.setTextColor(context.getResources().getColor(R.color.launch_history_name_color_night));
            oneKeyButton.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.launch_onekey_bg_night, null));
            historyContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.launch_onekey_content_bg_night, null));
            nameText.setTextColor(context.getResources().getColor(R.color.launch_login_img_text_color_night));
            descText.setTextColor(context.getResources().getColor(R.color.launch_onekey_content_text_color_night));
            avatarView.invalidate();
            switchText.setTextColor(context.getResources().getColor(R.color.launch_change_login_type_text_color_night));
            historyIcon.setImageResource(R.color.icon_history_bg_night);
            hintView.setTextColor(context.getResources().getColor(R.color.launch_phone_number_color_night));
            loginHint.setTextColor(context.getResources().getColor(R.color.launch_title_color_night));
            agreeDivider.setBackgroundColor(context.getResources().getColor(R.color.common_divider_color_night));
            smsDivider.setBackgroundColor(context.getResources().getColor(R.color.common_divider_color_night));
            if (null != bottomText) {
                bottomText.setTextColor(context.getResources().getColor(R.color.launch_bottom_text_color_night));
            }
        } else {
            // The day branch also resets the three third-party button backgrounds, which the night
            // branch leaves untouched.
            rootView.setBackgroundColor(context.getResources().getColor(R.color.launch_login_bg_color));
            if (isFullLayout()) {
                logoImage.setImageResource(R.drawable.bd_account_pass_logo);
                closeImage.setImageResource(R.drawable.account_launch_close_button_icon);
                titleView.setTextColor(context.getResources().getColor(R.color.launch_login_title_color));
                subtitleText.setTextColor(context.getResources().getColor(R.color.launch_login_subtitle_color));
                dividerTop.setBackgroundColor(context.getResources().getColor(R.color.common_divider_color));
                dividerBottom.setBackgroundColor(context.getResources().getColor(R.color.common_divider_color));
                noticeText.setTextColor(ContextCompat.getColor(context, R.color.launch_notice_text_color));
            } else if (rootView instanceof ViewGroup && themeLayer != null) {
                ((ViewGroup) rootView).removeView(themeLayer);
            }
            loginButton.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.login_main_btn_selector, null));
            loginButton.setTextColor(context.getResources().getColor(R.color.about_version_bg_color));
            subTitleView.setTextColor(context.getResources().getColor(R.color.launch_subtitle_color));
            oneKeyButton.setTextColor(context.getResources().getColor(R.color.launch_history_name_color));
            oneKeyButton.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.launch_onekey_bg, null));
            oneKeyContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.launch_onekey_content_bg, null));
            nameText.setTextColor(context.getResources().getColor(R.color.launch_history_name_color));
            descText.setTextColor(context.getResources().getColor(R.color.account_font_gray));
            avatarView.invalidate();
            switchText.setTextColor(context.getResources().getColor(R.color.common_gray));
            historyIcon.setImageResource(R.drawable.icon_history_bg);
            hintView.setTextColor(context.getResources().getColor(R.color.common_blue));
            wechatView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.login_type_btn_selector, null));
            weiboView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.login_type_btn_selector, null));
            qqView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.login_type_btn_selector, null));
            loginHint.setTextColor(context.getResources().getColor(R.color.launch_prompt_color));
            agreeDivider.setBackgroundColor(context.getResources().getColor(R.color.common_divider_color));
            smsDivider.setBackgroundColor(context.getResources().getColor(R.color.common_divider_color));
            if (null != bottomText) {
                bottomText.setTextColor(context.getResources().getColor(R.color.given_version_text_color));
            }
        }
    }

    public final void findViews() {
        OnTouchListener onTouchListener = getOnTouchListener();
        rootView = findViewById(R.id.root_view);
        // The full layout binds its extra views and screen info here. The small layout instead
        // wires the style pager, its indicator and a 727 stop report on every page selection.
        if (isFullLayout()) {
            logoImage = findViewById(R.id.bottom_logo_img);
            closeImage = findViewById(R.id.close_img);
            arrowImage = findViewById(R.id.arrow_img);
            titleView = (ChangeTextViewSpace) findViewById(R.id.title_view);
            titleView.setSpacing(8);
            titleView.setText(R.string.account_login_title_has_read);
            smsPanel = findViewById(R.id.sms_panel);
            subtitleText = (TextView) findViewById(R.id.sub_title);
            loginContainer = (FrameLayout) findViewById(R.id.login_container);
            bottomText = (TextView) findViewById(R.id.bottom_text_view);

            initScreenInfo();
        } else {
            stylePager = (ViewPager) findViewById(R.id.id_style_pager);
            pageIndicator = (PageIndicator) findViewById(R.id.id_style_indicator);
            ActionClickListener mListener = new ActionClickListener(context, styleIds);
            stylePager.setAdapter(mListener);
            pageIndicator.setViewPager(stylePager);
            stylePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    reportShow727("account", "stop", isSimpleLayout() ? "new_xinban" : "new_duizhao",
                            secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        loginButton = (TextView) findViewById(R.id.login_btn);
        subTitleView = (ChangeTextViewSpace) findViewById(R.id.tv_subtitle);
        switchText = (TextView) findViewById(R.id.login_switch_text);
        bottomPanel = findViewById(R.id.bottom_panel);
        wechatView = findViewById(R.id.login_type_btn_wechat);
        qqView = findViewById(R.id.login_type_btn_qq);
        weiboView = findViewById(R.id.login_type_btn_webo);
        oneKeyButton = (TextView) findViewById(R.id.click_login_layout);
        historyIcon = (ImageView) findViewById(R.id.history_login);
        loginHint = (TextView) findViewById(R.id.sms_input_hint);
        agreeDivider = findViewById(R.id.agree_divider);
        smsDivider = findViewById(R.id.sms_divide);
        panelView = findViewById(R.id.panel_view);
        hintView = (ChangeTextViewSpace) findViewById(R.id.phone_num_txt);
        oneKeyContainer = findViewById(R.id.click_one_key_layout);
        historyContainer = findViewById(R.id.history_container);
        avatarView = (SimpleDraweeView) findViewById(R.id.login_headicon);
        nameText = (TextView) findViewById(R.id.user_name_txt);
        descText = (TextView) findViewById(R.id.login_type_txt);
        subTitleView.setText(R.string.account_login_title_has_read);
        subTitleView.setSpacing(8);
        loginButton.setOnTouchListener(onTouchListener);
        // The click order is fixed: a valid one-key payload first, then share, then supported
        // history, then a plain combine login. It does not follow the cloud priority string.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGuideShowable() && canShowGuide(null)) {
                    loginFromClick("click");
                    return;
                }
                if (null != onekeyPayload && onekeyPayload.isValid()) {
                    loginWithSavedMode(onekeyPayload.loginMode);
                    reportGuideTest("click", onekeyPayload.getLoginTypeValue(),
                            !secondGuideTest ? "second_guidetest_old" : "second_guidetest_new");
                    reportLoginMode(0);
                } else if (null != sharePayload && sharePayload.isValid()) {
                    loginWithShare(sharePayload);
                    reportGuideTest("click", "c_hutong_v3",
                            !secondGuideTest ? "second_guidetest_old" : "second_guidetest_new");
                    reportLoginMode(1);
                } else if (null != historyPayload && historyPayload.isValid()
                        && historyPayload.supported) {
                    loginWithHistory(historyPayload);
                    reportLoginMode(12);
                } else {
                    // The plain path reports the click before the agreement check. Its result
                    // handler releases the view and records first_login as false on 0, and reports
                    // receive_fail on -1.
                    reportGuideTest("click", "login_new",
                            secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
                    if (checkAgreementBlocked()) {
                        return;
                    }
                    BoxAccountManager mAccountManager = (BoxAccountManager) ServiceLocator
                            .getService(BoxAccountManager.SERVICE_REFERENCE);
                    LoginParams param = new LoginParams.Builder().setLoginSrc(new UserAccountActionItem(
                            UserAccountActionItem.UserAccountAction.LOGIN,
                            UserAccountActionItem.UserAccountType.NATIVE,
                            !secondGuideTest ? "second_guidetest_old" : "second_guidetest_new")).setLoginFrom(6).build();
                    param.loginType = AccountBaseComponent.loginType;
                    param.agreementChecked = AccountAgreementCheckBox.isAgreed(agreementBox);
                    mAccountManager.combineLogin(context, param, 0, new ILoginResultListener() {
                        @Override
                        public void onResult(int resultCode) {
                            resultListener.onResult(resultCode);
                            if (resultCode == 0) {
                                releaseResources();
                                ConfigStore.getInstance().putBoolean("first_login", false);
                                onLoginSuccess("login_new");
                            } else if (resultCode == -1) {
                                loginFromClick("receive_fail");
                            }
                        }
                    });
                }

                // Runs after every branch except the early returns for the guide and for a blocked
                // agreement.
                loginFromClick("click");
                reportAgreementClick();
            }
        });

        oneKeyContainer.setOnTouchListener(onTouchListener);
        oneKeyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginFromClick("click"); // 上报协议与登录点击
                reportAgreementClick();
            }
        });
        oneKeyButton.setOnTouchListener(onTouchListener);
        oneKeyButton.setOnClickListener(new OneKeyButtonClickListener(this));
        // divider
        dividerTop = findViewById(R.id.divider_top);
        dividerBottom = findViewById(R.id.divider_bottom);

        // login view
        wechatView.setOnTouchListener(onTouchListener);
        qqView.setOnTouchListener(onTouchListener);
        weiboView.setOnTouchListener(onTouchListener);

        // Each third-party button reports its click first and only then checks the agreement, so a
        // blocked tap still counts as a click. reportAgreementClick stays silent unless the
        // agreement is agreed.
        wechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportShow727("account", "click", isSimpleLayout() ? "new_xinban" : "new_duizhao",
                        secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
                reportGuideTest("click", "wechat", secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
                reportLoginMode(3);
                reportAgreementClick();
                if (checkAgreementBlocked()) {
                    return;
                }
                loginWithMode(2);
                loginFromClick("click");
            }
        });

        qqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportShow727("account", "click", isSimpleLayout() ? "new_xinban" : "new_duizhao",
                        secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
                reportGuideTest("click", "qq", secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
                reportLoginMode(4);
                reportAgreementClick();
                if (checkAgreementBlocked()) {
                    return;
                }
                loginWithMode(3);
                loginFromClick("click");
            }
        });

        weiboView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportShow727("account", "click", isSimpleLayout() ? "new_xinban" : "new_duizhao",
                        secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
                reportGuideTest("click", "weibo", secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
                reportLoginMode(5);
                reportAgreementClick();
                if (checkAgreementBlocked()) {
                    return;
                }
                loginWithMode(4);
                loginFromClick("click");
            }
        });

        // other
        switchText.setOnTouchListener(onTouchListener);
        switchText.setOnClickListener(createOtherClickListener("other"));
        agreementBox = (AccountAgreementCheckBox) findViewById(R.id.agreement_box);
        if (agreementBox != null) {
            // Bound while onekeyPayload is still null; each show method binds it again with the
            // current payload.
            agreementBox.bindData(onekeyPayload, sourceTag);
            // The source is captured now, so later changes to secondGuideTest do not reach the
            // checkbox reports.
            String value = secondGuideTest ? "second_guidetest_new" : "second_guidetest_old";
            agreementBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    reportShow727("account", "click", "agreement", value);
                }
            });
            reportShow727("account", "show", "liulan",
                    value);
        }
        updateAccessibilityText();
    }

    public final boolean canShowGuideWithoutData() {
        return canShowGuide(null);
    }
}
