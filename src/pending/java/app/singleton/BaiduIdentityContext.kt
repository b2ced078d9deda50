/*
 * Implements IdentitySource mostly by forwarding each query to an app service: privacy checks,
 * device-score URL parameters, the raw tnconfig line, a zid from FH.gz, location strings, package
 * name, account id, style and runtime info, and a CUID cookie. Several methods return fixed values
 * instead. The zid lookup times itself and logs in debug builds.
 */
package app.singleton

import android.content.Context
import android.util.Log
import com.baidu.common.matrixstyle.PrivacyMode
import com.baidu.common.matrixstyle.StyleMode
import com.baidu.searchbox.config.AppConfig
import com.baidu.sofire.ac.FH
import app.startup.AppInitializer
import app.config3.ConfigFacade
import location.LocationStringCache
import web.cookie.CookieUtils
import web.cookie.UrlAppender
import process.ProcessUtils
import settings.SettingsProvider
import privacy.PrivacyChecker
import ui.ViewUtils
import com.baidu.android.app.account.AccountHolder
import identity.IdentitySource
import appcontext.AppContextHolder
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class BaiduIdentityContext : IdentitySource {

    private var debugMode: Boolean = AppConfig.isDebug()

    override fun isEnabled(): Boolean {
        return PrivacyChecker.isEnabled()
    }

    /**
     * flag is not passed on, so the result depends only on url.
     */
    override fun appendDeviceScore(url: String, flag: Boolean): String {
        return UrlAppender.processDeviceScoreParams(url)
    }

    override fun readTnConfig(context: Context?): String {
        // The first line of raw/tnconfig holds the value
        val inputStream: InputStream = context!!.resources.openRawResource(
            ConfigFacade.getResourceId("raw", "tnconfig")
        )
        val reader = BufferedReader(InputStreamReader(inputStream))
        var result: String? = null
        try {
            result = reader.readLine()
            inputStream.close()
            reader.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // readLine returns null for an empty resource, and result stays null after an IOException;
        // in either case the !! throws NullPointerException.
        return result!!
    }

    override fun getZid(): String {
        // start is taken only when AppConfig.isDebug() is true at call time. debugMode below was
        // captured at construction, so if the two differ, the logged totalTime is end minus 0.
        val start = if (AppConfig.isDebug()) System.currentTimeMillis() else 0L
        val zid = try {
            FH.gz(AppInitializer.getAppContext())
        } catch (e: Exception) {
            if (AppConfig.isDebug()) {
                Log.e("BaiduIdentityContext", "FH.gz process:" + ProcessUtils.getProcessName(), e)
            }
            null
        }
        // A zid containing '|' is rejected; debug builds fail fast
        val result: String? = if (!zid.isNullOrEmpty() && zid.contains("|")) {
            if (debugMode) {
                throw RuntimeException("getZid zid contains | zid:$zid")
            }
            // In release builds, a zid such as "a|b" becomes null here.
            null
        } else {
            zid
        }
        if (debugMode) {
            val end = System.currentTimeMillis()
            Log.w("BaiduIdentityContext", "getZid start:$start,end:$end,totalTime:${end - start};zid:$result")
        }
        // A null or rejected zid makes !! throw NullPointerException, so callers get either a
        // non-null zid or an exception. An empty zid passes through unchanged.
        return result!!
    }

    override fun getConfigValue(context: Context, period: Int): String {
        // Falls back to an empty string when the cache holds nothing for the period.
        return LocationStringCache.getLocStringForPeriod(context, period) ?: ""
    }

    override fun getChannelId(): String {
        return AppInitializer.getPackageName()
    }

    override fun getAccountId(context: Context?): String {
        return AccountHolder.getInstance().getAccountId()
    }

    /**
     * Yields the current privacy state only once PrivacyMode reports authorization; otherwise it
     * returns an empty string.
     */
    override fun getPrivacyState(): String {
        val builder = StringBuilder()
        if (PrivacyMode.isAuthorized()) {
            builder.append(PrivacyMode.getCurrentState())
        }
        return builder.toString()
    }

    override fun isFeatureEnabled(): Boolean {
        return ViewUtils.isFeatureEnabled()
    }

    override fun getStyleMode(): String {
        return StyleMode.getCurrentStyle().toString()
    }

    override fun getRuntimeInfo(): String {
        return SettingsProvider.getInstance(AppContextHolder.getAppContext()).getRuntimeInfo()
    }

    override fun saveCuidCookie(name: String?, value: String?, flag: Boolean) {
        CookieUtils.setCookie2(name, value, flag, "Identity_CUID_Cookie")
    }

    override fun getFallbackId(): String {
        return "0"
    }

    override fun getExtraInfo(context: Context?): String {
        return ""
    }

    override fun getAdditionalInfo(context: Context?): String {
        return ""
    }

    override fun getIdentityVersion(): String {
        return "a0"
    }

    override fun isSupported(context: Context?): Boolean {
        return false
    }
}
