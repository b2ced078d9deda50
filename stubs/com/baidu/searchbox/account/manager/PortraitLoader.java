/* Stand-in for the account SDK's portrait loader (com.baidu.searchbox.account.manager), which no registry serves. */
package com.baidu.searchbox.account.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import account.portrait.PortraitRequest;
import portraitdata.PortraitCategory;

/**
 * Loads the portrait set (categories of portraits) through the app's portrait request, and keeps
 * which portrait the user has picked on the page.
 */
public class PortraitLoader {
    /** Gets the categories, or null when the server gave none. */
    public interface LoadCallback {
        void onLoaded(List<PortraitCategory> categories);
    }

    public final Activity activity;
    private AccountDialogItem selectedItem;

    public PortraitLoader(Activity activity) {
        this.activity = activity;
    }

    public static PortraitLoader create(Activity activity) {
        return new PortraitLoader(activity);
    }

    public void load(LoadCallback callback) {
        new PortraitRequest().fetchPortrait(response -> {
            List<PortraitCategory> categories = parse(response);
            new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(categories));
        });
    }

    /** The server's {"errno":0,"data":{"categories":[{category, vip, banner{image, scheme}, items[{id, url, dynamic_url, vip}]}]}}. */
    static List<PortraitCategory> parse(JSONObject response) {
        if (response == null || response.optInt("errno", -1) != 0) {
            return null;
        }
        JSONObject data = response.optJSONObject("data");
        JSONArray array = data == null ? null : data.optJSONArray("categories");
        if (array == null) {
            return null;
        }
        List<PortraitCategory> categories = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject c = array.optJSONObject(i);
            if (c == null) {
                continue;
            }
            PortraitCategory category = new PortraitCategory();
            category.category = c.optString("category");
            category.vip = c.optInt("vip") == 1;
            JSONObject banner = c.optJSONObject("banner");
            if (banner != null) {
                category.bannerImage = banner.optString("image");
                category.bannerScheme = banner.optString("scheme");
            }
            JSONArray items = c.optJSONArray("items");
            for (int j = 0; items != null && j < items.length(); j++) {
                JSONObject p = items.optJSONObject(j);
                if (p == null) {
                    continue;
                }
                AccountDialogItem.Info info = new AccountDialogItem.Info();
                info.id = p.optString("id");
                info.picUrl = p.optString("url");
                info.dynamicPicUrl = p.optString("dynamic_url");
                info.vip = p.optInt("vip") == 1;
                category.items.add(new AccountDialogItem(info));
            }
            categories.add(category);
        }
        return categories;
    }

    public AccountDialogItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(AccountDialogItem item) {
        selectedItem = item;
    }

    public String getSelectedAvatarId() {
        return selectedItem == null ? "" : selectedItem.info.id;
    }

    /** The picked portrait as the preview shows it: its animated picture when it has one; null when none is picked. */
    public String getPreviewUrl() {
        if (selectedItem == null) {
            return null;
        }
        String dynamic = selectedItem.info.dynamicPicUrl;
        return dynamic == null || dynamic.isEmpty() ? selectedItem.info.picUrl : dynamic;
    }
}
