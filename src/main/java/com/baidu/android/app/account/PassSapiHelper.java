/*
 * Static helper that sets up and supports the SAPI passport SDK. initSapiComponent builds a
 * SapiConfiguration from preferences, the product-line data in AuthorSearchModel, feature flags
 * and privacy settings. It then initializes the SDK and copies the session's bduss into WebView
 * cookies. It runs once per process, guarded by the volatile initialized flag and a class lock.
 * The other methods supply parts of that setup (text zoom, title bar styling, the global
 * callback), read session data, or store a silent-share preference flag.
 */
package com.baidu.android.app.account;

import com.wantalk.dralatec.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import appcontext.AppContextHolder;
import cookiedomain.CookieDomainProvider;
import app.display.FeatureFlags;
import privacy.PrivacyConfigProvider;

import com.baidu.sapi2.PassportViewManager;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;
import com.baidu.sapi2.utils.SapiUtils;
import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.sapi2.utils.enums.Switch;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.config.FontSizeHelper;
import com.baidu.searchbox.launch.LaunchStats;
import com.sdk.base.module.manager.SDKManager;

public class PassSapiHelper {

    public static final boolean debug = AppConfig.isDebug();

    public static String passportHost = "https://passport.example";

    /**
     * Local asset stylesheet given to the SDK through the builder's skin option.
     */
    public static String skinCss = "file:///android_asset/sapi_theme/style.css";

    /**
     * Volatile so the unlocked first check in initSapiComponent sees a true written by another
     * thread inside the lock.
     */
    public static volatile boolean initialized = false;
    public PassSapiHelper() {
    }

    /**
     * Does nothing unless a session exists with a non-empty bduss; that value is written into the
     * WebView cookie store for the provider's domain.
     */
    public static void syncCookies() {
        if (SapiAccountManager.getInstance().isLogin()) {
            SapiAccount account = SapiAccountManager.getInstance().getSession();
            if (!TextUtils.isEmpty(account.bduss)) {
                // construct cookies
                String bdussBfessCookies = SapiUtils.buildBDUSSBFESSCookie(CookieDomainProvider.getDomain(), account.bduss);
                String bdussCookies = SapiUtils.buildBDUSSCookie(CookieDomainProvider.getDomain(), account.bduss);

                // construct origin url
                String originUrlHttp = "http://" + CookieDomainProvider.getDomain();
                String originUrlHttps = "https://" + CookieDomainProvider.getDomain();

                // Both cookie forms are set on the http and the https origin, which gives four
                // setCookie calls.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setCookie(originUrlHttp, bdussCookies);
                cookieManager.setCookie(originUrlHttp, bdussBfessCookies);
                cookieManager.setCookie(originUrlHttps, bdussCookies);
                cookieManager.setCookie(originUrlHttps, bdussBfessCookies);
                try {
                    // Flush persists the cookies; any exception it throws is ignored, so a cookie
                    // sync never aborts its caller.
                    cookieManager.flush();
                } catch(Exception e) {
                }
            }
        }
    }

    public static void configTitleBar() {
        PassportViewManager viewManager = PassportViewManager.getInstance();
        PassportViewManager.TitleViewModule titleViewModule = new PassportViewManager.TitleViewModule();
        titleViewModule.titleTextSize = AppContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.pass_texts_16);
        titleViewModule.titleTextColor = AppContextHolder.getAppContext().getResources().getColor(R.color.pass_black);
        titleViewModule.titleTextBold = true;
        titleViewModule.bgHeight = AppContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.pass_top_bar_height);
        viewManager.configTitle(titleViewModule);
    }

    /**
     * Maps the app's font-size type to a WebView text zoom percentage. For example, type 2 gives
     * 106, and types 3 and 4 both give 121. Any other type keeps the initial 86, the same as type
     * 0.
     */
    public static int getTextZoomValue() {
        int currentValue = 86;
        switch (FontSizeHelper.getFontSizeType()) {
            case 0:
                currentValue = 86;
                break;
            case 1:
                currentValue = 100;
                break;
            case 2:
                currentValue = 106;
                break;
            case 3:
            case 4:
                currentValue = 121;
                break;
        }
        return currentValue;
    }

    /**
     * Returns null when the SDK has no session.
     */
    public static String getAppId() {
        String appId = null;
        SapiAccount sapiAccount = SapiAccountManager.getInstance().getSession();
        if (sapiAccount != null) {
            appId = sapiAccount.app;
        }
        return appId;
    }

    /**
     * Reads the flag written by setHasGetSilentShare; it defaults to false if it was never stored.
     */
    public static boolean hasGetSilentShare(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "pref_has_get_silent_share", false);
    }

    /**
     * 初始化 SAPI SDK，只执行一次，耗时会被统计
     *
     * @param context context
     */
    public static void initSapiComponent(Context context) {
        // The start time is taken before any check, so the finally block records elapsed time even
        // on the early returns.
        long start = System.currentTimeMillis();
        try {
            if (initialized) {
                return;
            }
            synchronized (PassSapiHelper.class) {

                // Second check under the lock: a thread that waited while another finished setup
                // returns here without initializing again.
                if (initialized) {
                    return;
                }

                SDKManager.closePermission(true);

                // prepare SapiConfiguration
                Context applicateContext = context.getApplicationContext();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicateContext);
                // When the switch is false, the online domain is used whatever envStr holds. When
                // it is true, Domain.valueOf throws if the stored name is not a Domain constant.
                boolean updateEnv = sharedPreferences.getBoolean("spai_runtime_enviroment_switch", false);
                String envStr = sharedPreferences.getString("sapi_runtime_enviroment_config", Domain.DOMAIN_ONLINE.name());
                // Returning here leaves initialized false, so a later call tries the whole setup
                // again.
                if (AuthorSearchModel.getInstance() == null) {
                    return;
                } else {
                    // The prepare calls must run before the getters below feed tpl, app id, sign
                    // key and OAuth app id into the builder.
                    AuthorSearchModel.getInstance().prepareTpl();
                    AuthorSearchModel.getInstance().prepareAppId();
                    AuthorSearchModel.getInstance().prepareAppSignKey();
                    AuthorSearchModel.getInstance().prepareOauthAppId();
                }
                if (!TextUtils.equals(context.getApplicationContext().getPackageName(), AuthorSearchModel.getInstance()
                        .getPackageName())) {
                    AccountUserState.getInstance().handlePackageMismatch();
                }
                SapiConfiguration sapiConfiguration = new SapiConfiguration.Builder(applicateContext)
                        .setProductLineInfo(AuthorSearchModel.getInstance().getTpl(), AuthorSearchModel.getInstance().getAppId(), AuthorSearchModel.getInstance().getAppSignKey())
                        .setRuntimeEnvironment(updateEnv ? Domain.valueOf(envStr) : Domain.DOMAIN_ONLINE)
                        .fastLoginSupport()
                        .smsLoginConfig(new SapiConfiguration.SmsLoginConfig(null, Switch.ON,
                                Switch.ON, Switch.OFF, Switch.OFF))
                        .skin(skinCss)
                        .setUIModeFollowSystem(false)
                        .setSupportFaceLogin(false)
                        .debug(debug)
                        .showBottomBack(false)
                        .setShowCloseBtn(false)
                        .customActionBar(true)
                        .setSupportTouchLogin(true)
                        .bdOauthAppId(AuthorSearchModel.getInstance().getOauthAppId())
                        .setAgreeDangerousProtocol(FeatureFlags.isProtocolAgreed())
                        .setBrowseModeState(AccountUserState.getInstance().getBrowseModeState())
                        .setSupportBrowseMode(true)
                        .setTextZoom(getTextZoomValue())
                        .setTextSizeZoomListener(new PassTextSizeZoomListener())
                        .setSupportMultipleAccounts(true)
                        .setUbcUploadImplCallback(new UbcUploadCallback())
                        .setPrivacyParamesConfig(PrivacyConfigProvider.getInstance().getPrivacyParamsConfig(), true)
                        .build();

                // The protocol is forced to agreed only when the user has not agreed and the
                // launch source is exactly "scheme".
                if (!FeatureFlags.isProtocolAgreed() && TextUtils.equals(FeatureFlags.getLaunchSource(), "scheme")) {
                    // 仅在scheme拉起时强制设置同意协议
                    sapiConfiguration.setAgreeDangerousProtocol(true);
                }
                // Guest login stays off in release builds; only debug builds let AccountUserState
                // turn it on.
                sapiConfiguration.supportGuestAccountLogin = false;
                if (AppConfig.isDebug()) {
                    sapiConfiguration.supportGuestAccountLogin = !AccountUserState.getInstance().isGuestLoginDisabled();
                }

                // register tidConvertSidCallback
                SapiAccountManager.setTidConvertSidCallback(new PassTidConvertSidCallback());

                // init sapi sdk
                SapiAccountManager.getInstance().init(sapiConfiguration);

                // sync cookies
                syncCookies();

                // Set last, so an exception in any earlier step leaves the flag false. That
                // exception still propagates after the finally block records the timing.
                initialized = true;
            }
        } finally {
            LaunchStats.record("PassSapiHelper.initSapiComponent", System.currentTimeMillis() - start);
        }
    }

    public static void registerGlobalCallback(final Context context) {
        // Each call installs a new callback object bound to the given context in place of the
        // SDK's current one.
        SapiAccountManager.setGlobalCallback(new PassSapiHelper$4(context));
    }

    public static void setHasGetSilentShare(Context context, boolean hasGet) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("pref_has_get_silent_share", hasGet);
        // commit writes synchronously and blocks the calling thread until the value is stored.
        editor.commit();
    }

}
