package com.baidu.android.app.account;

/** The login page's ties back to whoever opened it. */
public class BoxLoginBridge {

    /** Told how the login dialog ends: closed without a login, or the login's result. */
    public interface LoginDialogListener {
        void onDialogClose(int closeType, boolean fromBack, boolean fromOutside, int loginType, int loginStyle);

        /** resultCode 0 is a login; any other code means none was made. */
        void onLoginResult(int resultCode, int loginViewType, int loginStyle);
    }
}
