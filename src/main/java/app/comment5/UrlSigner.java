package app.comment5;

import com.baidu.searchbox.util.BaiduIdentityManager;

/** Adds the device's identity parameters to a comment request URL, which then has a query part. */
public final class UrlSigner {
    private UrlSigner() {
    }

    public static String sign(String url) {
        return BaiduIdentityManager.getInstance().processUrl(url);
    }
}
