/*
 * Runs a skin version check that compares the version saved in SkinPreferences with the one
 * NightModeManager reports. On any difference, upgradeSkin resets the skin state and, when the
 * saved version is empty and night mode is set in the "plugins" preferences, turns on night mode
 * with the night skin. The new version is saved only after that, and each method yields to the
 * Titan interceptor when it returns a result.
 */
package app.skin2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import app.skin.SkinDefaults;

import app.skinmanager.NightModeManager;

import app.skinprefs.SkinPreferences;

import appcontext.AppContextHolder;

public final class SkinVersionControl {

    public static boolean debug;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // Same class-init interceptor pattern as SkinStorage: bit 0 of the flags skips setting
        // debug from SkinDefaults.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(1926740391, "Ln10/b;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(1926740391, "Ln10/b;");
                } else {
                    debug = SkinDefaults.DEBUG;
                }
            } else {
                debug = SkinDefaults.DEBUG;
            }
        } else {
            debug = SkinDefaults.DEBUG;
        }
    }

    /**
     * Loads this class, which sets its debug flag; the version check itself is checkUpgrade.
     */
    public static void init() {
        debug = SkinDefaults.DEBUG;
    }

    /**
     * 检测是否需要皮肤版本变迁
     */
    public static void checkUpgrade() {
        Interceptable interceptable = $ic;
        // A non-null interceptor result skips the whole check.
        if (interceptable != null && interceptable.invokeV(65537, null) != null) {
            return;
        }
        String oldVersion = SkinPreferences.getSkinVersion();
        String newVersion = NightModeManager.getInstance().getVersion();

        if (debug) {
            Log.d("SkinVersionControl", "checkSkinUpgrade oldVersion: " + oldVersion + " newVersion: " + newVersion);
        }
        // TextUtils.equals treats two nulls as equal, so both versions null does nothing; saved
        // "1.0" and current "1.1" run the upgrade and save "1.1", after which the next call
        // returns early.
        if (!TextUtils.equals(oldVersion, newVersion)) {
            SkinVersionControl.upgradeSkin(oldVersion, newVersion);
            // Saved only after upgradeSkin returns, so an exception there leaves the old version
            // in place and the upgrade runs again on the next check.
            SkinPreferences.setSkinVersion(newVersion);
        }
    }

    public static void upgradeSkin(String oldVersion, String newVersion) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65538, null, oldVersion, newVersion) != null) {
            return;
        }
        // Skin state goes back to 0 on every version change, not just the first.
        SkinPreferences.setSkinState(0);
        // Only an empty saved version takes this branch; a null one does not, because
        // TextUtils.equals(null, "") is false.
        if (TextUtils.equals(oldVersion, "")) {
            if (isNightMode()) {
                SkinPreferences.setNightMode(true);
                SkinPreferences.setCurrentSkin(NightModeManager.getInstance().getNightSkin());
            }
        }
    }

    public static boolean isNightMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A missing key reads as day mode.
        SharedPreferences pref = AppContextHolder.getAppContext().getSharedPreferences("plugins", Context.MODE_PRIVATE);
        return pref.getBoolean("prefs_night_mode_setting", false);
    }
}
