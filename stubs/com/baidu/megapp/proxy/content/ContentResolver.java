/* Stand-in for the plug-in framework's content resolver (com.baidu.megapp.proxy.content, which no registry serves):
 * the host's resolver as a plug-in package sees it. */
package com.baidu.megapp.proxy.content;

import android.content.Context;

public class ContentResolver {
    public final Context context;
    public final android.content.ContentResolver resolver;
    public final String packageName;

    public ContentResolver(Context context, android.content.ContentResolver resolver, String packageName) {
        this.context = context;
        this.resolver = resolver;
        this.packageName = packageName;
    }
}
