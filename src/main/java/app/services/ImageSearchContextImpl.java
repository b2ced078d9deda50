/*
 * Image search context stub. Both scheme handlers return false for every scheme. No scanner
 * activity class is supplied, scanner shortcuts are reported as off, and creating one does
 * nothing.
 */
package app.services;

import android.content.Context;

import com.baidu.searchbox.imagesearch.ioc.IImageSearchContext;

import scheme.SearchSchemeHandler;

public final class ImageSearchContextImpl implements IImageSearchContext {

    @Override
    public boolean handleSpecialScheme(Context context, String scheme) {
        return false;
    }

    @Override
    public boolean handleSpecialScheme(Context context, String scheme, SearchSchemeHandler searchSchemeHandler) {
        return false;
    }

    /**
     * Returns null, so no scanner activity class is available from this implementation.
     */
    @Override
    public Class getCodeScannerActivityClass() {
        return null;
    }

    @Override
    public boolean isCreateScannerShortcut() {
        return false;
    }

    /**
     * Empty body, so the context argument is never used.
     */
    @Override
    public void createScannerShortcut(Context context) {
    }
}
