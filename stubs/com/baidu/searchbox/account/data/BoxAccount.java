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
    /** The signature as the server has reviewed it (status 0: none under review). */
    public SignatureInfo signatureInfo;
    /** The answer to the last request that changed this account's info. */
    public ErrorInfo requestResult;
    /** "1" for a member. */
    public String vipStatus;
    /** The profile as the account server keeps it. */
    public Profile profile = new Profile();

    public static class Profile {
        public String nickname;
    }

    public static class SignatureInfo {
        public String text;
        public int status;
    }

    /** A request's answer: errno 0 is success; detail, position and url come with a refusal. */
    public static class ErrorInfo {
        public int errno;
        public String msg;
        public String detail;
        public String position;
        public String url;
        /** A nickname the server offers in place of a refused one. */
        public String suggestedNickname;
    }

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
