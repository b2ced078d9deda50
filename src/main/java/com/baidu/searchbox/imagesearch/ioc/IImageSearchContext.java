/*
 * Declares the host services image search relies on: a scanner shortcut, the code scanner activity
 * class and special scheme dispatch.
 */
package com.baidu.searchbox.imagesearch.ioc;

import android.content.Context;

import scheme.SearchSchemeHandler;

public interface IImageSearchContext {
    void createScannerShortcut(Context context);

    Class getCodeScannerActivityClass();

    boolean handleSpecialScheme(Context context, String scheme);

    boolean handleSpecialScheme(Context context, String scheme, SearchSchemeHandler searchSchemeHandler);

    boolean isCreateScannerShortcut();
}
