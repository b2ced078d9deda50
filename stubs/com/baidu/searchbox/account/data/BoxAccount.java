/* Stand-in for the account SDK's BoxAccount (com.baidu.searchbox.account.data), which no registry serves. */
package com.baidu.searchbox.account.data;

/** The signed-in user: id (uk), session token (bduss) and profile. */
public class BoxAccount {
    public String uk;
    public String bduss;
    public String displayname;
    public String nickname;
    public String portrait;
    public String signature;
    public int userType;

    public String getUk() {
        return uk;
    }

    public String getBduss() {
        return bduss;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }
}
