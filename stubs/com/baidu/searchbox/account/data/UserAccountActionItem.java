/* Stand-in for the account SDK's UserAccountActionItem (com.baidu.searchbox.account.data), which no registry serves. */
package com.baidu.searchbox.account.data;

/** Why a login or logout happens: the action, the kind of account page, and the source tag. */
public class UserAccountActionItem {
    public enum UserAccountAction {
        LOGIN, LOGOUT
    }

    public enum UserAccountType {
        NATIVE, WEB
    }

    public final UserAccountAction action;
    public final UserAccountType type;
    public final String src;

    public UserAccountActionItem(UserAccountAction action, UserAccountType type, String src) {
        this.action = action;
        this.type = type;
        this.src = src;
    }

    public String getSrc() {
        return src;
    }
}
