package com.baidu.android.app.account;

/**
 * The app's product-line registration with the passport (sign-in) SDK: its tpl, app id, sign key,
 * OAuth app id and the package it is registered for. Each prepare call fills one value.
 */
public class AuthorSearchModel {
    private static final AuthorSearchModel INSTANCE = new AuthorSearchModel();

    private String tpl;
    private String appId;
    private String appSignKey;
    private String oauthAppId;

    public static AuthorSearchModel getInstance() {
        return INSTANCE;
    }

    public void prepareTpl() {
        tpl = "wantalk";
    }

    public void prepareAppId() {
        appId = "YOUR_PASS_APP_ID";
    }

    public void prepareAppSignKey() {
        appSignKey = "YOUR_PASS_SIGN_KEY";
    }

    public void prepareOauthAppId() {
        oauthAppId = "YOUR_PASS_OAUTH_APP_ID";
    }

    public String getTpl() {
        return tpl;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSignKey() {
        return appSignKey;
    }

    public String getOauthAppId() {
        return oauthAppId;
    }

    /** The package the product line is registered for. */
    public String getPackageName() {
        return "com.wantalk.dralatec";
    }
}
