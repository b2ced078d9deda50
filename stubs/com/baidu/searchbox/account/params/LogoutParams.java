/* Stand-in for the account SDK's LogoutParams (com.baidu.searchbox.account.params), which no registry serves. */
package com.baidu.searchbox.account.params;

import com.baidu.searchbox.account.data.UserAccountActionItem;

public class LogoutParams {
    public UserAccountActionItem logoutSrc;

    public static class Builder {
        private final LogoutParams params = new LogoutParams();

        public Builder setLogoutSrc(UserAccountActionItem src) {
            params.logoutSrc = src;
            return this;
        }

        public LogoutParams build() {
            return params;
        }
    }
}
