package com.baidu.searchbox.account.component;

/**
 * How the half-screen login dialog shows: where it was opened from (for the stats), whether a
 * touch outside closes it, whether the screen behind is dimmed, and the login level it reports on
 * dismiss (loginStatusInit: any login, else a full account).
 */
public class AccountDialogConfig {
    public String statSource = "";
    public boolean canceledOnTouchOutside = true;
    public boolean clearDimBehind;
    public boolean loginStatusInit;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final AccountDialogConfig config = new AccountDialogConfig();

        public Builder setStatSource(String statSource) {
            config.statSource = statSource;
            return this;
        }

        public AccountDialogConfig build() {
            return config;
        }
    }
}
