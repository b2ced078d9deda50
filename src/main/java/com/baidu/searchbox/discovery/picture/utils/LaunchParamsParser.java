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
     * Returns null for empty input, a missing index, malformed JSON, a type other than "0" or "1",
     * or no usable pictures.
     */
    public static LaunchParams parseLaunchParams(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        List arrayList2 = new ArrayList();
        try {
            JSONObject jSONObject = new JSONObject(str);
            String optString2 = jSONObject.optString("title");
            String optString3 = jSONObject.optString("type");
            String optString4 = jSONObject.optString("source");
            String optString5 = jSONObject.optString("from");
            String optString6 = jSONObject.optString("myhead");
            String optString7 = jSONObject.optString("index");
            boolean equals = TextUtils.equals(jSONObject.optString("copyright"), "1");
            // The index must be present; a non-numeric value still passes here and becomes 0
            // below.
            if (TextUtils.isEmpty(optString7)) {
                return null;
            }
            int parseIntOrDefault = PictureUtils.parseIntOrDefault(optString7, 0);
            String optString8 = jSONObject.optString("slog");
            String optString9 = jSONObject.optString("ext");
            if (jSONObject.has("position")) {
                // getJSONObject throws when "position" is not an object, which ends the whole
                // parse with null.
                JSONObject jSONObject2 = jSONObject.getJSONObject("position");
                if (jSONObject2 != null) {
                    String optString10 = jSONObject2.optString("top");
                    String optString11 = jSONObject2.optString("left");
                    String optString12 = jSONObject2.optString("right");
                    String optString = jSONObject2.optString("bottom");
                    if (TextUtils.isEmpty(optString10) || TextUtils.isEmpty(optString11) || TextUtils.isEmpty(optString12) || TextUtils.isEmpty(optString)) {
                        arrayList.clear();
                    } else {
                        int parseInt2 = 0;
                        int parseInt3 = 0;
                        int parseInt4 = 0;
                        int parseInt = 0;
                        // One unparsable edge zeroes all four, e.g. top "10", left "x" gives no
                        // animation data.
                        try {
                            parseInt2 = Integer.valueOf(optString10);
                            parseInt3 = Integer.valueOf(optString11);
                            parseInt4 = Integer.valueOf(optString12);
                            parseInt = Integer.valueOf(optString);
                        } catch (NumberFormatException e) {
                            parseInt2 = 0;
                            parseInt3 = 0;
                            parseInt4 = 0;
                            parseInt = 0;
                        } finally {
                            // animation data is only kept when at least one edge is non-zero
                            if (parseInt2 == 0 && parseInt3 == 0 && parseInt4 == 0 && parseInt == 0) {
                                arrayList.clear();
                            } else {
                                arrayList.clear();
                                // Order is top, left, right, bottom.
                                arrayList.add(Integer.valueOf(parseInt2));
                                arrayList.add(Integer.valueOf(parseInt3));
                                arrayList.add(Integer.valueOf(parseInt4));
                                arrayList.add(Integer.valueOf(parseInt));
                            }
                        }
                    }
                }
            } else {
                arrayList.clear();
            }
            // Animation data is either empty or exactly four values.
            if (arrayList.size() != 4) {
                arrayList.clear();
            }
            JSONObject optJSONObject = jSONObject.optJSONObject("config");
            boolean z3;
            // Page index is shown when config or its toolbar is missing; otherwise only when
            // page_hidden is not "1".
            if (optJSONObject != null && optJSONObject.optJSONObject("toolbar") != null) {
                z3 = !TextUtils.equals(optJSONObject.optString("page_hidden"), "1");
            } else {
                z3 = true;
            }
            int i;
            // Type "1" takes pictures from img_items and shares the top-level title across every
            // item; missing desc and url become empty, a missing referer stays null.
            if (TextUtils.equals(optString3, "1")) {
                if (jSONObject.has("img_items")) {
                    JSONArray jSONArray = jSONObject.getJSONArray("img_items");
                    if (jSONArray == null) {
                        return null;
                    }
                    for (i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject3 = jSONArray.getJSONObject(i);
                        if (jSONObject3 != null) {
                            String optString13 = jSONObject3.has("desc") ? jSONObject3.getString("desc") : "";
                            String optString14 = jSONObject3.has("url") ? jSONObject3.getString("url") : "";
                            String optString15 = jSONObject3.has("referer") ? jSONObject3.getString("referer") : null;
                            arrayList2.add(new PictureInfo(optString14, optString15, optString2, optString13));
                        }
                    }
                }
                // With no items this falls through to the final null; this branch never sets
                // slog-free or animation variants.
                if (arrayList2.size() > 0) {
                    return new LaunchParams.Builder().setPictureInfoList(arrayList2).setSource(optString4).setFrom(optString5).setMyHead(optString6).setIndex(parseIntOrDefault).setSlog(optString8).setExtLog(optString9).setCopyright(equals).setIsShowPageIndex(z3).build();
                }
            } else if (TextUtils.equals(optString3, "0")) {
                List list = new ArrayList();
                JSONArray jSONArray2;
                // "url" must be an array of strings; any other value throws and the result is
                // null.
                if (jSONObject.has("url") && (jSONArray2 = jSONObject.getJSONArray("url")) != null) {
                    for (i = 0; i < jSONArray2.length(); i++) {
                        list.add(jSONArray2.getString(i));
                    }
                }
                // Each images entry carries url, referer, origin url, origin size and user agent,
                // each optional.
                if (jSONObject.has("images")) {
                    arrayList2.clear();
                    JSONArray jSONArray3 = jSONObject.getJSONArray("images");
                    if (jSONArray3 == null) {
                        return null;
                    }
                    for (i = 0; i < jSONArray3.length(); i++) {
                        JSONObject jSONObject4 = jSONArray3.getJSONObject(i);
                        arrayList2.add(new PictureInfo(jSONObject4.optString("url"), jSONObject4.optString("referer"), jSONObject4.optString("origin_url"), jSONObject4.optInt("origin_size"), jSONObject4.optString("user_agent")));
                    }
                }
                // Type "0" needs at least one plain url or one image entry.
                if (list.isEmpty() && arrayList2.isEmpty()) {
                    return null;
                }
                ArrayList rect;
                // Opening animation data is passed only while system animations are enabled;
                // otherwise an empty list.
                if (ScreenSizeUtils.isAnimationEnabled()) {
                    rect = arrayList;
                } else {
                    rect = new ArrayList();
                }
                LaunchParams launchParams;
                // The discovery source is built without slog; every other source includes it.
                if (TextUtils.equals(optString4, "discovery")) {
                    launchParams = new LaunchParams.Builder().setPictureInfoList(arrayList2).setSource(optString4).setFrom(optString5).setMyHead(optString6).setUris(list).setIndex(parseIntOrDefault).setAnimaData(rect).setExtLog(optString9).setIsShowPageIndex(z3).setCopyright(equals).build();
                } else {
                    launchParams = new LaunchParams.Builder().setPictureInfoList(arrayList2).setSource(optString4).setFrom(optString5).setMyHead(optString6).setUris(list).setIndex(parseIntOrDefault).setSlog(optString8).setAnimaData(rect).setExtLog(optString9).setIsShowPageIndex(z3).setCopyright(equals).build();
                }
                return launchParams;
            }
        } catch (JSONException e4) {
            // Any JSON error, including from getJSONObject or getJSONArray on wrong types, leads
            // to null.
            e4.printStackTrace();
        }
        return null;
    }
}
