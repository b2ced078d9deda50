/*
 * Opens an in-app link. URLs accepted by UnitedSchemeUtility.isEvriLix go to the inherited d
 * method as a Uri, and all others go to UrlRouter.open; the result comes from whichever one
 * handled the link.
 */
package app.splash;

import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.unitedscheme.BaseRouter;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;

import router.UrlRouter;

/**
 * 应用内链接调度器
 */
public class SchemeRouter2 extends BaseRouter {

    public static boolean route(Context context, final String url) {

        if (UnitedSchemeUtility.isEvriLix(url)) {
            return d(context, Uri.parse(url));
        }

        return UrlRouter.open(context, url);
    }
}
