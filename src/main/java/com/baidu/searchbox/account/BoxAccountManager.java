package com.baidu.searchbox.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import android.webkit.CookieManager;

import com.baidu.android.app.account.BoxSapiAccountManager;
import com.baidu.android.app.account.PassSapiHelper;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.searchbox.account.component.AccountDialogConfig;
import com.baidu.searchbox.account.data.BoxAccount;
import com.baidu.searchbox.account.dialog.HalfScreenDialogActivity;
import com.baidu.searchbox.account.params.LoginParams;
import com.baidu.searchbox.account.params.LogoutParams;
import com.baidu.searchbox.account.userinfo.activity.AccountUserNameActivity;
import com.baidu.searchbox.config.HostConfig;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import cookiedomain.CookieDomainProvider;
import tokencallback.TokenResultListener;
import tokenresult.TplTokenResult;

import ui.ServiceLocator;

/**
 * The account service. It stands in for the pass (sign-in) service, which can't be had: nobody is
 * signed in until the app's login flow calls login or combineLogin, which signs in a local
 * account, makes it the sign-in SDK's session and hands its session cookie to the API server's
 * domain; logout signs it out. The session is shared by every instance.
 */
public class BoxAccountManager {
    /** The key the service is registered under in ServiceLocator; reading it registers the provider. */
    public static final Object SERVICE_REFERENCE = new Object() {
        @Override
        public String toString() {
            return "account.BoxAccountManager";
        }
    };

    static {
        ServiceLocator.register(SERVICE_REFERENCE, BoxSapiAccountManager::new);
    }

    private static final String DEFAULT_USER = "wanhua_user";
    private static volatile BoxAccount session;
    private static final List<IAccountStatusChangedListener> statusListeners = new CopyOnWriteArrayList<>();

    public boolean isLogin() {
        return session != null;
    }

    /** Logged in at the given level (0 any, 2 a full account); guest sessions are never made here. */
    public boolean isLogin(int level) {
        return isLogin();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean isGuestLogin() {
        return false;
    }

    public boolean isAccountAvailable() {
        return isLogin();
    }

    public BoxAccount getBoxAccount() {
        return session;
    }

    /** Signs in (see the class comment) and reports the result on the main thread. */
    public void combineLogin(Context context, LoginParams params, int loginType, ILoginResultListener listener) {
        String user = null;
        if (params != null && !TextUtils.isEmpty(params.loginUrl)) {
            user = Uri.parse(params.loginUrl).getQueryParameter("user");
        } else if (params != null && !TextUtils.isEmpty(params.shareLoginDisplayname)) {
            user = params.shareLoginDisplayname;
        }
        signIn(TextUtils.isEmpty(user) ? DEFAULT_USER : user);
        notifyResult(listener, ILoginResultListener.RESULT_SUCCESS);
    }

    /**
     * The login page's entry: with a dialog config the half-screen login dialog is shown and the
     * listener gets its result; without one the default account signs in at once.
     */
    public void login(Context context, Object config, ILoginResultListener listener) {
        if (config instanceof AccountDialogConfig) {
            HalfScreenDialogActivity.start(context, (AccountDialogConfig) config, listener);
            return;
        }
        combineLogin(context, null, 0, listener);
    }

    /** The phone-number login: the number's account signs in. */
    public void phoneLogin(String phone, ILoginResultListener listener) {
        signIn(phone);
        notifyResult(listener, ILoginResultListener.RESULT_SUCCESS);
    }

    public void addLoginStatusChangedListener(IAccountStatusChangedListener listener) {
        if (listener != null && !statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removeLoginStatusChangedListener(IAccountStatusChangedListener listener) {
        statusListeners.remove(listener);
    }

    private static void notifyStatus(boolean before, boolean now) {
        for (IAccountStatusChangedListener listener : statusListeners) {
            listener.onLoginStatusChanged(before, now);
        }
    }

    public void logout(LogoutParams params) {
        boolean before = session != null;
        session = null;
        SapiAccountManager.getInstance().logout();
        // The session cookie goes too, so requests are no longer made as the signed-out user.
        String domain = CookieDomainProvider.getDomain();
        String expired = "BDUSS=;domain=." + domain + ";path=/;expires=Thu, 01 Jan 1970 00:00:00 GMT";
        CookieManager.getInstance().setCookie("http://" + domain, expired);
        CookieManager.getInstance().setCookie("https://" + domain, expired);
        notifyStatus(before, false);
    }

    public void j(LogoutParams params) {
        logout(params);
    }

    /**
     * The product tokens (stoken) of the signed-in session for each name in tplList: this sign-in
     * keeps one token, so each name gets the session's token; another bduss fails.
     */
    public void h(TokenResultListener listener, String bduss, List<String> tplList) {
        listener.onStart();
        TplTokenResult result = new TplTokenResult();
        BoxAccount account = session;
        if (account != null && TextUtils.equals(account.bduss, bduss)) {
            if (tplList != null) {
                for (String tpl : tplList) {
                    result.tplStokens.put(tpl, account.bduss);
                }
            }
            listener.onSuccess(result);
        } else {
            listener.onFailure(result);
        }
        listener.onFinish();
    }

    /**
     * Changes the signed-in account's info: the fields that info sets (nickname, signature,
     * portrait, display name) replace the account's, and the listener gets the account back on the
     * main thread; with nobody signed in it fails.
     */
    public void modifyAccountInfo(long type, BoxAccount info, IAccountRequestListener listener) {
        BoxAccount account = session;
        BoxAccount.ErrorInfo result = new BoxAccount.ErrorInfo();
        if (account == null) {
            result.errno = -1;
            post(() -> listener.onFailed(result));
            return;
        }
        if (info.nickname != null) {
            account.nickname = info.nickname;
            account.profile.nickname = info.nickname;
        }
        if (info.signature != null) account.signature = info.signature;
        if (info.portrait != null) {
            account.portrait = info.portrait;
            account.dynamicPortrait = info.dynamicPortrait;
            account.isDefaultPortrait = false;
        }
        if (info.displayname != null) account.displayname = info.displayname;
        if (info.gender >= 0) {
            account.gender = info.gender;
            account.genderText = info.genderText;
        }
        if (info.birthday != null) {
            account.birthday = info.birthday;
            account.age = info.age;
            account.horoscope = info.horoscope;
        }
        if (info.city != null) account.city = info.city;
        account.requestResult = result;
        post(() -> listener.onSuccess(account));
    }

    /**
     * Tells the account server which of the account's notices the user has seen: the QR-code
     * entry's dot is read up to the version this device has shown.
     */
    public void updateAccountInfo(long type, BoxAccount info, IAccountRequestListener listener) {
        BoxAccount account = session;
        if (account == null) {
            BoxAccount.ErrorInfo result = new BoxAccount.ErrorInfo();
            result.errno = -1;
            post(() -> listener.onFailed(result));
            return;
        }
        account.qrCodeDotReadVersion = info.qrCodeDotLocalVersion;
        account.qrCodeDotShow = false;
        post(() -> listener.onSuccess(account));
    }

    /** Fetches the account's info: the signed-in account, or -1 when no one is signed in. */
    public void getBoxAccount(int type, IGetBoxAccountListener listener) {
        BoxAccount account = session;
        post(() -> {
            if (account == null) {
                listener.onFailed(-1);
            } else {
                listener.onSuccess(account);
            }
        });
    }

    /**
     * Opens one of the sign-in SDK's account pages; its user-name page (11) is the app's own
     * AccountUserNameActivity, given the account's user name.
     */
    public void loadAccountPage(Context context, int page, String source, Object extra) {
        if (page == 11 && session != null) {
            Intent intent = new Intent(context, AccountUserNameActivity.class);
            intent.putExtra("extra_data_username_key", session.displayname);
            if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    private static void signIn(String user) {
        boolean before = session != null;
        BoxAccount account = new BoxAccount();
        account.uk = user;
        account.displayname = user;
        account.nickname = user;
        // A new account has the default portrait, a picture of the app's server.
        account.portrait = HostConfig.getHost() + "/static/portrait_default.png";
        account.isDefaultPortrait = true;
        // The session token names its user, so the server can tell who sends it.
        account.bduss = Uri.encode(user) + "." + UUID.randomUUID().toString().replace("-", "");
        session = account;
        SapiAccount sapiAccount = new SapiAccount();
        sapiAccount.bduss = account.bduss;
        SapiAccountManager.getInstance().login(sapiAccount);
        PassSapiHelper.syncCookies();
        notifyStatus(before, true);
    }

    private static void notifyResult(ILoginResultListener listener, int result) {
        if (listener == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onResult(result);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
        }
    }
}
