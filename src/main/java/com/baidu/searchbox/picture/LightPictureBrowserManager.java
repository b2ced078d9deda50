package com.baidu.searchbox.picture;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.picture.utils.LaunchParamsParser;
import com.baidu.searchbox.picture.params.LaunchParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import picture.PictureInfo;

/**
 * The app's picture browser service: each way of opening pictures ends in
 * {@link PictureBrowserActivity} on a list of picture urls.
 */
public class LightPictureBrowserManager implements PictureBrowserManager {

    @Override
    public void open(Context context, String image_url, boolean from_additional_preview_page) {
        openUrl(context, image_url);
    }

    @Override
    public void open(Context context, List search_img) {
        List<String> urls = new ArrayList<>();
        for (Object image : search_img) {
            urls.add(String.valueOf(image));
        }
        open(context, new LaunchParams.Builder().setUris(urls).build());
    }

    @Override
    public void open(Context context, LaunchParams launchParams) {
        ArrayList<String> urls = new ArrayList<>();
        if (launchParams.uris != null) {
            // An empty url is no picture (a character page without a background hands one on).
            for (String uri : launchParams.uris) {
                if (!TextUtils.isEmpty(uri)) {
                    urls.add(uri);
                }
            }
        }
        // Pictures given with their details are shown when no plain url list came.
        if (urls.isEmpty() && launchParams.pictureInfoList != null) {
            for (Object info : launchParams.pictureInfoList) {
                if (info instanceof PictureInfo && !TextUtils.isEmpty(((PictureInfo) info).url)) {
                    urls.add(((PictureInfo) info).url);
                }
            }
        }
        if (urls.isEmpty()) {
            return;
        }
        PictureBrowserActivity.start(context, urls, launchParams.index, launchParams.showPageIndex,
                launchParams.showDownloadPic && launchParams.downloadEnabled);
    }

    @Override
    public void openUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            open(context, new LaunchParams.Builder().setUris(Collections.singletonList(url)).build());
        }
    }

    @Override
    public void show(Context context, String params) {
        LaunchParams launchParams = LaunchParamsParser.parseLaunchParams(context, params);
        if (launchParams != null) {
            open(context, launchParams);
        }
    }
}
