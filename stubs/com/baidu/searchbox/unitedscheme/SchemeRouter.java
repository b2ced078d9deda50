/* Stand-in for the united-scheme framework's SchemeRouter, which no registry serves. */
package com.baidu.searchbox.unitedscheme;

import android.content.Context;
import android.net.Uri;

/** The app's entry points for opening a scheme url from its own pages (source "inside"). */
public class SchemeRouter extends BaseRouter {
    public static boolean a(Context context, String url) {
        return invokeScheme(context, url);
    }

    public static boolean invoke(Context context, String url) {
        return invokeScheme(context, url);
    }

    public static boolean open(Context context, String url) {
        return invokeScheme(context, url);
    }

    public static boolean route(Context context, String url) {
        return navigate(context, url);
    }

    public static boolean invokeSchemeForInner(Context context, Uri uri) {
        return invokeScheme(context, uri, "inside");
    }
}
