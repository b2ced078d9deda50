package webopen;

import android.content.Context;

import com.baidu.searchbox.unitedscheme.BaseRouter;

/** Opens a web address in the app's browser page. */
public final class UrlOpener {
    private UrlOpener() {
    }

    public static void open(Context context, String url) {
        BaseRouter.navigate(context, url);
    }
}
