package cloudlink;

import android.content.Context;

/**
 * 外链检测类
 */
public final class LinkChecker {

    /**
     * 判断是否是指定的外链
     * @param context 上下文环境
     * @param url 检查的链接
     * @return 如果符合规则则返回true， 不符合规则则返回 false
     */
    public static boolean isSupportedLink(Context context, String url){
        // Any type other than -1 counts as supported, including share links.
        ParseResult result = LinkUtils.parseLink(context, url);
        return result.type != -1;
    }
}
