/*
 * Host-side entry contract for image search: searching, barcode decoding, direct recognition,
 * cache size and clearing, search history, half-screen results, API logging and plugin
 * availability. Most operations report back through IImageSearchBaseCallback, while the cache,
 * history, recognition and image-text calls each take their own listener type. base64ToToken and
 * uploadResizeImage return a String and also take a callback.
 */
package com.baidu.searchbox.imagesearch.host.entry;

import android.content.Context;
import android.content.Intent;

import br.ActionClickListener;
import app.singleton.AppContextProvider;
import br.AuthorInfo;
import br.AuthorSearchModel;
import br.ContainerClickListener;
import br.DispatchController;
import br.NaResponseBody;

import com.baidu.searchbox.imagesearch.common.param.UnitedSchemeParams;
import com.baidu.searchbox.imagesearch.host.entry.callback.IImageSearchBaseCallback;
import com.baidu.searchbox.imagesearch.host.entry.params.ImageSearchHalfScreenParams;
import com.baidu.searchbox.imagesearch.host.entry.params.ImageSearchLogParams;
import com.baidu.searchbox.imagesearch.host.entry.params.ImageSearchParams;

import app.reserved.CacheParams;
import app.reserved.DeleteHistoryParams;
import app.reserved.GetHistoryParams;
import app.reserved.ImageSearchEntryParams;
import app.reserved.ImageTextSearchParams;
import app.reserved.SwanImageSearchParams;
import app.reserved.UpdateHistoryParams;
import app.reserved.WordCommandParams;

import ui.StatEvent;

public interface IImageSearchInvokePlugin {
    /**
     * Constant StatEvent pairing "image_search" with "entry_interface" for this interface;
     * IImageSearchPlugin declares its own with "plugin".
     */
    public static final StatEvent SERVICE_REFERENCE = new StatEvent("image_search", "entry_interface");

    String base64ToToken(String base64, IImageSearchBaseCallback iImageSearchBaseCallback);

    void calculateCacheSize(CacheParams cacheParams, ContainerClickListener containerClickListener);

    void clearCache(CacheParams cacheParams, ActionClickListener actionClickListener);

    void decodeBarCodeForWordCommand(WordCommandParams wordCommandParams, IImageSearchBaseCallback iImageSearchBaseCallback);

    void decodeBarcode(ImageSearchParams imageSearchParams, IImageSearchBaseCallback iImageSearchBaseCallback);

    /**
     * Delete and get history take separate listener types, AppContextProvider and
     * AuthorSearchModel, rather than the base callback.
     */
    void deleteImageSearchHistory(DeleteHistoryParams deleteHistoryParams, AppContextProvider appContextProvider);

    void directRecognizeImage(ImageSearchParams imageSearchParams, AuthorInfo authorInfo);

    void getImageSearchHistory(GetHistoryParams getHistoryParams, AuthorSearchModel authorSearchModel);

    /**
     * Returns a class name as a String, unlike IImageSearchContext.getCodeScannerActivityClass,
     * which returns a Class.
     */
    String getPluginActivityClassName();

    void handleEvriLix(UnitedSchemeParams evriLixParams, IImageSearchBaseCallback iImageSearchBaseCallback);

    @Deprecated
    void imageBarcodeResult(ImageSearchParams imageSearchParams, IImageSearchBaseCallback iImageSearchBaseCallback);

    void imageSearch(ImageSearchEntryParams imageSearchEntryParams, IImageSearchBaseCallback iImageSearchBaseCallback);

    /**
     * The lock-screen and QR-code entries take a raw Intent plus Context rather than a params
     * object.
     */
    void imageSearchForLockScreen(Context context, Intent intent, IImageSearchBaseCallback iImageSearchBaseCallback);

    void imageSearchForQRCode(Context context, Intent intent, IImageSearchBaseCallback iImageSearchBaseCallback);

    void imageSearchForSwan(Context context, SwanImageSearchParams swanImageSearchParams, IImageSearchBaseCallback iImageSearchBaseCallback);

    void imageTextSearch(ImageTextSearchParams imageTextSearchParams, DispatchController dispatchController);

    boolean isPluginAvailable();

    void openHalfScreenResult(Context context, ImageSearchHalfScreenParams imageSearchHalfScreenParams);

    void preparePluginBundle();

    void updateImgSearchHistory(UpdateHistoryParams updateHistoryParams, NaResponseBody naResponseBody);

    void uploadImageSearchApiLog(ImageSearchLogParams imageSearchLogParams, IImageSearchBaseCallback iImageSearchBaseCallback);

    /**
     * Returns a String directly and also reports through the callback, unlike
     * IImageSearchPlugin.uploadResizeImage, which returns void.
     */
    String uploadResizeImage(Context context, String image, String extra, int size, IImageSearchBaseCallback iImageSearchBaseCallback);
}
