/* Stand-in for the account SDK's LoginParams (com.baidu.searchbox.account.params), which no registry serves. */
package com.baidu.searchbox.account.params;

import com.baidu.searchbox.account.data.UserAccountActionItem;

/** How a login is asked for: its source, the login mode and, for a web login, its url. */
public class LoginParams {
    public UserAccountActionItem loginSrc;
    public int loginMode;
    public String loginUrl;
    public int loginFrom;
    public boolean needUserSettingForLogin;
    public boolean needTouchGuideForLogin;
    /** For a login shared from another app: that app and the account's display name. */
    public String shareLoginApp;
    public String shareLoginDisplayname;

    public static class Builder {
        private final LoginParams params = new LoginParams();

        public Builder setLoginSrc(UserAccountActionItem src) {
            params.loginSrc = src;
            return this;
        }

        public Builder setLoginMode(int mode) {
            params.loginMode = mode;
            return this;
        }

        public Builder setLoginFrom(int from) {
            params.loginFrom = from;
            return this;
        }

        public Builder setNeedTouchGuideForLogin(boolean need) {
            params.needTouchGuideForLogin = need;
            return this;
        }

        public Builder setShareLoginApp(String app) {
            params.shareLoginApp = app;
            return this;
        }

        public Builder setShareLoginDisplayname(String displayname) {
            params.shareLoginDisplayname = displayname;
            return this;
        }

        public Builder setNeedUserSettingForLogin(boolean need) {
            params.needUserSettingForLogin = need;
            return this;
        }

        public LoginParams build() {
            return params;
        }
    }
}
