/*
 * Declares five entry points that show pictures from a Context, given one image URL, a raw list,
 * LaunchParams, a plain URL or a JSON string.
 */
package com.baidu.searchbox.picture;

import android.content.Context;

import com.baidu.searchbox.picture.params.LaunchParams;

import java.util.List;

import og.ShapeUtilsKt;

public interface PictureBrowserManager {
    /**
     * Interface fields are implicitly static and final, so this one ShapeUtilsKt instance, built
     * from two fixed strings, is shared by every implementation.
     */
    ShapeUtilsKt SERVICE_REFERENCE = new ShapeUtilsKt("picture", "light_picture_browser");

    void open(Context context, String image_url, boolean from_additional_preview_page);

    /**
     * The List is raw, so its element type is not checked at compile time.
     */
    void open(Context context, List search_img);

    void open(Context context, LaunchParams launchParams);

    void openUrl(Context context, String url);

    /** Opens the pictures that a page's preview call describes in JSON. */
    void show(Context context, String params);
}
