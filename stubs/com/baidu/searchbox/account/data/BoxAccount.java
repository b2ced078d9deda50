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
    /** The animated portrait of a member, when there is one. */
    public String dynamicPortrait;
    /** True while the account still has the default portrait. */
    public boolean isDefaultPortrait;
    /** "1" while the portrait may not be changed. */
    public String portraitForbidden;
    /** 0 unknown, 1 male, 2 female (-1 when never set), with the text shown for it. */
    public int gender = -1;
    public String genderText;
    /** The birthday as yyyy-MM-dd, the age it gives (-1 when unknown) and its horoscope. */
    public String birthday;
    public int age = -1;
    public String horoscope;
    /** The city as "province-city". */
    public String city;
    /** Whether others may see each field. */
    public boolean genderVisible = true;
    public boolean cityVisible = true;
    public boolean ageVisible = true;
    public boolean horoscopeVisible = true;
    /** The nickname and signature as the server is reviewing them (null: none under review). */
    public AuditInfo nicknameAudit;
    public AuditInfo signatureAudit;
    /** The QR-code entry's dot: the version shown, the one read on the server and on this device. */
    public int qrCodeDotVersion;
    public int qrCodeDotReadVersion;
    public int qrCodeDotLocalVersion;
    public boolean qrCodeDotShow;
    /** "1" once the account has passed the pay verification. */
    public String payVerifyState;

    public static class Profile {
        public String nickname;
    }

    /** A field as the server reviews it: status 0 none, 1 under review, 2 refused; and the text sent. */
    public static class AuditInfo {
        public int status;
        public String content;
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

    public String getDynamicPortrait() {
        return dynamicPortrait;
    }

    public int getGender() {
        return gender;
    }

    public String getGenderText() {
        return genderText;
    }

    public int getAge() {
        return age;
    }

    public String getHoroscope() {
        return horoscope;
    }

    /** The nickname, as the portrait page reads it. */
    public String getNickName() {
        return nickname;
    }

    /** The member flag, as the portrait page reads it: the same "1" as vipStatus. */
    public String getVipFlag() {
        return vipStatus;
    }
}
