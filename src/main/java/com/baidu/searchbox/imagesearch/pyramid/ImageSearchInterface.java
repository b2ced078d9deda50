/*
 * Contract for starting an image search and loading its results. Results load either from an
 * ImageSearchParams object or from a url, an extra string and an ImageSearchSource.
 */
package com.baidu.searchbox.imagesearch.pyramid;

import android.content.Context;

import com.baidu.searchbox.imagesearch.params.ImageSearchParams;

import ui.StatEvent;

public interface ImageSearchInterface {
    public static final StatEvent SERVICE_REFERENCE = new StatEvent("search", "lib_imagesearch_interface");

    boolean loadImgSearchResult(Context context, ImageSearchParams imageSearchParams);

    void startImageSearch(Context context, ImageSearchParams imageSearchParams);

    boolean loadImgSearchResult(Context context, String url, String extra, ImageSearchParams.ImageSearchSource imageSearchSource);
}
