/*
 * Plugin-side image search contract: search by Intent or image string, image-text search, barcode
 * decoding and viewing, direct recognition, cache size and clearing, local history and a preview
 * Bitmap. Most asynchronous operations report through a dedicated callback type. base64ToToken and
 * saveToImageSearchCache return a String directly instead.
 */
package com.baidu.searchbox.imagesearch.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.baidu.searchbox.imagesearch.common.param.UnitedSchemeParams;
import com.baidu.searchbox.imagesearch.plugin.callback.ClearCacheCallback;
import com.baidu.searchbox.imagesearch.plugin.callback.DecodeBarcodeCallback;
import com.baidu.searchbox.imagesearch.plugin.callback.DeleteHistoryCallback;
import com.baidu.searchbox.imagesearch.plugin.callback.DirectRegImgCallback;
import com.baidu.searchbox.imagesearch.plugin.callback.GetCacheSizeCallback;
import com.baidu.searchbox.imagesearch.plugin.callback.GetHistoryCallback;
import com.baidu.searchbox.imagesearch.plugin.callback.ImageSearchCallback;
import com.baidu.searchbox.imagesearch.plugin.callback.ImageTextSearchCallback;
import com.baidu.searchbox.imagesearch.plugin.callback.UpdateHistoryCallback;

import ui.StatEvent;

public interface IImageSearchPlugin {
    public static final StatEvent SERVICE_REFERENCE = new StatEvent("image_search", "plugin");

    void arCloseNotify();

    String base64ToToken(String base64);

    void clearCache(Intent intent, ClearCacheCallback clearCacheCallback);

    void close();

    void decodeBarcode(Intent intent, DecodeBarcodeCallback decodeBarcodeCallback);

    void deleteHistory(boolean all, long historyId, DeleteHistoryCallback deleteHistoryCallback);

    void directRecognizeImage(final Intent intent, final DirectRegImgCallback callback);

    void getCacheSize(Intent intent, GetCacheSizeCallback getCacheSizeCallback);

    void getHistoryFromLocal(int count, GetHistoryCallback getHistoryCallback);

    /**
     * Paired with setPreviewBitmap below; an interface holds no storage, so the implementation
     * decides what this returns.
     */
    Bitmap getPreviewBitmap();

    void handleEvriLix(final UnitedSchemeParams evriLixParams);

    /**
     * Two overloads: one takes a Context and Intent, the other only an image String; both report
     * through ImageSearchCallback.
     */
    void imageSearch(Context context, Intent intent, ImageSearchCallback imageSearchCallback);

    void imageSearch(String image, ImageSearchCallback imageSearchCallback);

    void imageTextSearch(Intent intent, ImageTextSearchCallback callback);

    void preloadPluginConfig();

    String saveToImageSearchCache(Context context, String path, String name);

    void setPreviewBitmap(Bitmap bitmap);

    void updateHistory(long historyId, UpdateHistoryCallback updateHistoryCallback);

    /**
     * Returns void and reports only through ImageSearchCallback, unlike the host entry's
     * uploadResizeImage, which also returns a String.
     */
    void uploadResizeImage(Context context, String image, String extra, int size, ImageSearchCallback imageSearchCallback);

    void viewBarcodeResult(Intent intent);
}
