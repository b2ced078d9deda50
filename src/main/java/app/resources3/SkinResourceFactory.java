/*
 * Builds Resources for a skin package file. createAssetManager adds the file to a fresh
 * AssetManager through the reflected addAssetPath method, and createResources wraps that manager
 * with the given metrics and configuration. A null manager passes through as null.
 */
package app.resources3;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Loads the resources of a skin package file.
 */
public final class SkinResourceFactory {
    private SkinResourceFactory() {
    }

    /** Null when the file cannot be added as an asset path. */
    public static AssetManager createAssetManager(File skinFile) {
        try {
            AssetManager assets = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            Object cookie = addAssetPath.invoke(assets, skinFile.getAbsolutePath());
            // addAssetPath returns a non-zero Integer cookie when it has added the path. A 0 or
            // any other result gives null.
            return cookie instanceof Integer && (Integer) cookie != 0 ? assets : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static Resources createResources(AssetManager assets, DisplayMetrics metrics, Configuration config) {
        return assets == null ? null : new Resources(assets, metrics, config);
    }
}
