package app.share4;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.socialshare.bean.BaiduShareContent;

import runtime.AppRuntime;
import share.ShareConfig;

/** What the share reporter asks about a share: the WeChat key in use, the request cookies, whether a content can be reported. */
public final class ShareLayoutUtils {
    private ShareLayoutUtils() {
    }

    /** The WeChat key type of the share_weixin cloud command; "0" without one. */
    public static String getWxKeyType(Context context) {
        return ShareConfig.command("share_weixin").optString("wxkey_type", "0");
    }

    public static CookieManager getCookieManager(boolean includeSession, boolean sessionOnly) {
        return HttpManager.getDefault(AppRuntime.getAppContext()).getCookieManager(includeSession, sessionOnly);
    }

    /** A content is reported when it carries source data to send back. */
    public static boolean isValidContent(BaiduShareContent content) {
        return content != null && content.sourceInfo != null && !TextUtils.isEmpty(content.sourceInfo.data);
    }
}
