package com.baidu.searchbox.discovery.picture.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.util.devices.DeviceUtils.ScreenSizeUtils;
import com.baidu.searchbox.picture.params.LaunchParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import picture.PictureInfo;

public final class LaunchParamsParser {

    /**
     * Returns null for an empty string, for a missing "index", for a type other than "0" or "1",
     * and when the chosen branch finds no pictures.
     */
    public static LaunchParams parseLaunchParams(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Holds either nothing or exactly top, left, right and bottom in that order.
        ArrayList animaData = new ArrayList();
        List pictureInfos = new ArrayList();
        try {
            JSONObject params = new JSONObject(json);
            String title = params.optString("title");
            String type = params.optString("type");
            String source = params.optString("source");
            String from = params.optString("from");
            String myHead = params.optString("myhead");
            String indexText = params.optString("index");
            boolean copyright = TextUtils.equals(params.optString("copyright"), "1");
            // A missing index rejects the whole launch, but an unparsable one still goes on as 0.
            if (TextUtils.isEmpty(indexText)) {
                return null;
            }
            // For example, "3" gives 3 and "abc" gives 0, through the default passed here.
            int index = PictureUtils.parseIntOrDefault(indexText, 0);
            String slog = params.optString("slog");
            String ext = params.optString("ext");
            if (params.has("position")) {
                // getJSONObject throws JSONException when "position" is not an object, and the
                // outer catch then turns the whole result into null.
                JSONObject position = params.getJSONObject("position");
                if (position != null) {
                    String topText = position.optString("top");
                    String leftText = position.optString("left");
                    String rightText = position.optString("right");
                    String bottomText = position.optString("bottom");
                    // A rect with any edge missing is dropped rather than partly filled.
                    if (TextUtils.isEmpty(topText) || TextUtils.isEmpty(leftText) || TextUtils.isEmpty(rightText) || TextUtils.isEmpty(bottomText)) {
                        animaData.clear();
                    } else {
                        int top = 0;
                        int left = 0;
                        int right = 0;
                        int bottom = 0;
                        try {
                            top = Integer.valueOf(topText);
                            left = Integer.valueOf(leftText);
                            right = Integer.valueOf(rightText);
                            bottom = Integer.valueOf(bottomText);
                        } catch (NumberFormatException e) {
                            top = 0;
                            left = 0;
                            right = 0;
                            bottom = 0;
                        } finally {
                            // animation data is only kept when at least one edge is non-zero
                            if (top == 0 && left == 0 && right == 0 && bottom == 0) {
                                animaData.clear();
                            } else {
                                animaData.clear();
                                animaData.add(Integer.valueOf(top));
                                animaData.add(Integer.valueOf(left));
                                animaData.add(Integer.valueOf(right));
                                animaData.add(Integer.valueOf(bottom));
                            }
                        }
                    }
                }
            } else {
                animaData.clear();
            }
            // Guarantees downstream code gets either no rect or a full four-value rect.
            if (animaData.size() != 4) {
                animaData.clear();
            }
            JSONObject config = params.optJSONObject("config");
            boolean showPageIndex;
            // Page index is shown when config or its toolbar is missing; otherwise only when
            // page_hidden is not "1".
            if (config != null && config.optJSONObject("toolbar") != null) {
                showPageIndex = !TextUtils.equals(config.optString("page_hidden"), "1");
            } else {
                showPageIndex = true;
            }
            int i;
            // The type "1" result carries no URIs and no animation rect, unlike type "0".
            if (TextUtils.equals(type, "1")) {
                if (params.has("img_items")) {
                    JSONArray imgItems = params.getJSONArray("img_items");
                    if (imgItems == null) {
                        return null;
                    }
                    for (i = 0; i < imgItems.length(); i++) {
                        JSONObject item = imgItems.getJSONObject(i);
                        if (item != null) {
                            // A missing desc or url becomes an empty string, and a missing referer
                            // becomes null.
                            String desc = item.has("desc") ? item.getString("desc") : "";
                            String url = item.has("url") ? item.getString("url") : "";
                            String referer = item.has("referer") ? item.getString("referer") : null;
                            pictureInfos.add(new PictureInfo(url, referer, title, desc));
                        }
                    }
                }
                // If img_items is absent or every entry was skipped, control falls through to the
                // final null.
                if (pictureInfos.size() > 0) {
                    return new LaunchParams.Builder().setPictureInfoList(pictureInfos).setSource(source).setFrom(from).setMyHead(myHead).setIndex(index).setSlog(slog).setExtLog(ext).setCopyright(copyright).setIsShowPageIndex(showPageIndex).build();
                }
            } else if (TextUtils.equals(type, "0")) {
                List uris = new ArrayList();
                JSONArray urls;
                // If "url" is present but is not an array, getJSONArray throws and the result
                // becomes null.
                if (params.has("url") && (urls = params.getJSONArray("url")) != null) {
                    for (i = 0; i < urls.length(); i++) {
                        uris.add(urls.getString(i));
                    }
                }
                if (params.has("images")) {
                    pictureInfos.clear();
                    JSONArray images = params.getJSONArray("images");
                    if (images == null) {
                        return null;
                    }
                    for (i = 0; i < images.length(); i++) {
                        JSONObject image = images.getJSONObject(i);
                        // Absent string fields become empty strings and a missing origin_size
                        // becomes 0. A non-object element throws and voids the whole parse.
                        pictureInfos.add(new PictureInfo(image.optString("url"), image.optString("referer"), image.optString("origin_url"), image.optInt("origin_size"), image.optString("user_agent")));
                    }
                }
                // Either list alone is enough. For example, two URL strings and no "images" still
                // build a result.
                if (uris.isEmpty() && pictureInfos.isEmpty()) {
                    return null;
                }
                ArrayList rect;
                // When animations are disabled, an empty rect is passed so the viewer gets no
                // entry position.
                if (ScreenSizeUtils.isAnimationEnabled()) {
                    rect = animaData;
                } else {
                    rect = new ArrayList();
                }
                LaunchParams launchParams;
                // The "discovery" source is the only branch that leaves slog unset.
                if (TextUtils.equals(source, "discovery")) {
                    launchParams = new LaunchParams.Builder().setPictureInfoList(pictureInfos).setSource(source).setFrom(from).setMyHead(myHead).setUris(uris).setIndex(index).setAnimaData(rect).setExtLog(ext).setIsShowPageIndex(showPageIndex).setCopyright(copyright).build();
                } else {
                    launchParams = new LaunchParams.Builder().setPictureInfoList(pictureInfos).setSource(source).setFrom(from).setMyHead(myHead).setUris(uris).setIndex(index).setSlog(slog).setAnimaData(rect).setExtLog(ext).setIsShowPageIndex(showPageIndex).setCopyright(copyright).build();
                }
                return launchParams;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
