/* Stand-in for the Baidu passport (SAPI) sign-in SDK's configuration, which no registry serves. */
package com.baidu.sapi2;

import android.content.Context;

import com.baidu.sapi2.callback.UbcUploadImplCallback;
import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.sapi2.utils.enums.Switch;

/** The settings that the app hands to SapiAccountManager.init, built with {@link Builder}. */
public final class SapiConfiguration {
    public final Context context;
    public String tpl;
    public String appId;
    public String appSignKey;
    public Domain environment = Domain.DOMAIN_ONLINE;
    public boolean fastLogin;
    public SmsLoginConfig smsLoginConfig;
    public String skin;
    public boolean uiModeFollowSystem;
    public boolean supportFaceLogin;
    public boolean debug;
    public boolean showBottomBack;
    public boolean showCloseBtn;
    public boolean customActionBar;
    public boolean supportTouchLogin;
    public String oauthAppId;
    public boolean agreeDangerousProtocol;
    public int browseModeState;
    public boolean supportBrowseMode;
    public int textZoom = 100;
    public Object textSizeZoomListener;
    public boolean supportMultipleAccounts;
    public UbcUploadImplCallback ubcUploadImplCallback;
    public Object privacyParamsConfig;
    public boolean privacyParamsEnabled;
    public boolean supportGuestAccountLogin;

    private SapiConfiguration(Context context) {
        this.context = context;
    }

    public void setAgreeDangerousProtocol(boolean agree) {
        agreeDangerousProtocol = agree;
    }

    /** Which SMS-login options the login page offers. */
    public static final class SmsLoginConfig {
        public final Object extra;
        public final Switch first;
        public final Switch second;
        public final Switch third;
        public final Switch fourth;

        public SmsLoginConfig(Object extra, Switch first, Switch second, Switch third, Switch fourth) {
            this.extra = extra;
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }
    }

    public static final class Builder {
        private final SapiConfiguration config;

        public Builder(Context context) {
            config = new SapiConfiguration(context);
        }

        public Builder setProductLineInfo(String tpl, String appId, String appSignKey) {
            config.tpl = tpl;
            config.appId = appId;
            config.appSignKey = appSignKey;
            return this;
        }

        public Builder setRuntimeEnvironment(Domain domain) {
            config.environment = domain;
            return this;
        }

        public Builder fastLoginSupport() {
            config.fastLogin = true;
            return this;
        }

        public Builder smsLoginConfig(SmsLoginConfig smsLoginConfig) {
            config.smsLoginConfig = smsLoginConfig;
            return this;
        }

        public Builder skin(String skin) {
            config.skin = skin;
            return this;
        }

        public Builder setUIModeFollowSystem(boolean follow) {
            config.uiModeFollowSystem = follow;
            return this;
        }

        public Builder setSupportFaceLogin(boolean support) {
            config.supportFaceLogin = support;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder showBottomBack(boolean show) {
            config.showBottomBack = show;
            return this;
        }

        public Builder setShowCloseBtn(boolean show) {
            config.showCloseBtn = show;
            return this;
        }

        public Builder customActionBar(boolean custom) {
            config.customActionBar = custom;
            return this;
        }

        public Builder setSupportTouchLogin(boolean support) {
            config.supportTouchLogin = support;
            return this;
        }

        public Builder bdOauthAppId(String oauthAppId) {
            config.oauthAppId = oauthAppId;
            return this;
        }

        public Builder setAgreeDangerousProtocol(boolean agree) {
            config.agreeDangerousProtocol = agree;
            return this;
        }

        public Builder setBrowseModeState(int state) {
            config.browseModeState = state;
            return this;
        }

        public Builder setSupportBrowseMode(boolean support) {
            config.supportBrowseMode = support;
            return this;
        }

        public Builder setTextZoom(int textZoom) {
            config.textZoom = textZoom;
            return this;
        }

        public Builder setTextSizeZoomListener(Object listener) {
            config.textSizeZoomListener = listener;
            return this;
        }

        public Builder setSupportMultipleAccounts(boolean support) {
            config.supportMultipleAccounts = support;
            return this;
        }

        public Builder setUbcUploadImplCallback(UbcUploadImplCallback callback) {
            config.ubcUploadImplCallback = callback;
            return this;
        }

        public Builder setPrivacyParamesConfig(Object privacyParamsConfig, boolean enabled) {
            config.privacyParamsConfig = privacyParamsConfig;
            config.privacyParamsEnabled = enabled;
            return this;
        }

        public SapiConfiguration build() {
            return config;
        }
    }
}
