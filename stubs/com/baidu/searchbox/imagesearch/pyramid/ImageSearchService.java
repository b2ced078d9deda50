/*
 * Stand-in for the image-search SDK's host service (ImageSearchInterface), which no registry serves.
 * Recognising a picture (text extraction, image search) is the work of the image-search plug-in, which
 * the plug-in runtime's stand-in does not load; so every request is declined, as the SDK declines
 * when its plug-in is missing.
 */
package com.baidu.searchbox.imagesearch.pyramid;

import android.content.Context;

import com.baidu.searchbox.imagesearch.params.ImageSearchParams;

public class ImageSearchService implements ImageSearchInterface {

    @Override
    public boolean loadImgSearchResult(Context context, ImageSearchParams imageSearchParams) {
        return false;
    }

    @Override
    public void startImageSearch(Context context, ImageSearchParams imageSearchParams) {
    }

    @Override
    public boolean loadImgSearchResult(Context context, String url, String extra,
            ImageSearchParams.ImageSearchSource imageSearchSource) {
        return false;
    }
}
