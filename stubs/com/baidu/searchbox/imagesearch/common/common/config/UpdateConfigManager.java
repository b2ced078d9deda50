/* Stand-in for the image-search SDK's config reader (com.baidu.searchbox.imagesearch.common), which no registry serves. */
package com.baidu.searchbox.imagesearch.common.common.config;

import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;

/** Reads the versions of the image-search configs that the app stores in "image_search_update_config". */
public final class UpdateConfigManager {
    private UpdateConfigManager() {
    }

    /** "0" until a config of that name has been stored. */
    public static String getUpdateConfigVersion(String key) {
        return AppRuntime.getAppContext().getSharedPreferences("image_search_update_config", Context.MODE_PRIVATE)
                .getString(key, "0");
    }
}
