/*
 * Resolves the chat module's web addresses and builds newbrowse scheme strings that open them. A
 * mutable host is loaded from default SharedPreferences when the object initializes and is
 * replaced through setHost, but getBaseUrl reads it only in debug builds. Release builds always
 * use the fixed default address. Page URL getters append fixed paths to getBaseUrl. The two scheme
 * builders pack their arguments into a JSON object, URI-encode it and attach it as the params
 * query after the scheme head from SchemeConfig.
 */
package app.chat.config

import android.net.Uri
import android.preference.PreferenceManager
import appcontext.AppContextHolder
import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.unitedscheme.SchemeConfig
import com.baidu.searchbox.util.BaiduIdentityManager
import org.json.JSONObject

/**
 * 聊天模块的地址配置。
 *
 * 保存可切换的 host（持久化在默认 SharedPreferences 中），
 * 并据此生成各页面 URL 以及 newbrowse scheme。
 */
object ChatHostConfig {

    const val HOST_PREF_KEY = "chat_host"

    /**
     * Read once at initialization; a missing key and a null preferences object both fall back to
     * the default address.
     */
    private var host: String = PreferenceManager
        .getDefaultSharedPreferences(AppContextHolder.getAppContext())
        ?.getString(HOST_PREF_KEY, "https://app.chatservice.example")
        ?: "https://app.chatservice.example"

    // ─── URL 查询 ────────────────────────

    /** 聊天主页URL */
    fun getChatUrl(): String {
        return "${getBaseUrl()}/app/chat"
    }

    /** 剧本聊天页面 */
    fun getScriptChatUrl(): String {
        return "${getBaseUrl()}/app/script-chat"
    }

    /** 获取 host，并去掉末尾的 "/" */
    fun getHost(): String {
        if (host.endsWith("/")) {
            host = host.substring(0, host.length - 1)
        }
        return host
    }

    /** 反馈页面 */
    fun getFeedbackUrl(): String {
        return "${getBaseUrl()}/app/feedback"
    }

    /** 备案信息页面 */
    fun getBeianUrl(): String = "https://beian.miit.gov.cn/#/home"

    /** 基础地址：调试模式下使用可配置的 host */
    fun getBaseUrl(): String =
        if (AppConfig.isDebug()) getHost()
        else "https://app.chatservice.example"

    /** 保护规则页面 */
    @JvmStatic
    fun getProtectionRuleUrl(): String {
        return "${getBaseUrl()}/app/protectionrule-android?from=popover"
    }

    /** 用户反馈（UFO）入口页面 */
    fun getUfoEntryUrl(): String {
        return "https://ufosdk.baidu.com/bailing/getEntryPath/YOUR_UFO_APP_ID?appvn=${BaiduIdentityManager.getInstance().i}"
    }

    /** 用户隐私页面 */
    @JvmStatic
    fun getUserPrivacyUrl(): String {
        return "${getBaseUrl()}/app/userprivacy?from=popover"
    }

    // ─── newbrowse scheme 生成 ────────────────

    /**
     * 构建带 cache 参数的 newbrowse scheme；title 为空时不写入。
     * 出错时返回空字符串。
     */
    fun buildCachedBrowseUrl(
        url: String,
        type: String = "full",
        topLeftBtnType: String? = null,
        timeout: Int = -1,
        useCache: String = "1",
        title: String = ""
    ): String {
        // Any exception yields an empty string, so callers must treat "" as a failed build rather
        // than as a scheme.
        return try {
            val params = JSONObject().apply {
                put("share", false)
                put("url", url)
                put("type", type)
                put("timeout", timeout)
                put("cache", useCache)
                // An empty title and a null topLeftBtnType both leave their keys out, while share
                // is always written as false.
                if (title.isNotEmpty()) put("title", title)
                topLeftBtnType?.let { put("topLeftBtnType", it) }
            }
            "${SchemeConfig.getSchemeHead()}://newbrowse/open?params=${Uri.encode(params.toString())}"
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 构建 newbrowse scheme（显式传入各参数）。
     * 出错时返回空字符串。
     */
    fun buildBrowseUrl(
            url: String,
            type: String = "full",
            topLeftBtnType: String? = null,
            share: Boolean? = false,
            topbar: Int? = 1,
            bottomBar: Int? = 1,
            title: String? = "",
            topBarLayoutType: String? = "linear"
    ): String {
        return try {
            val params = JSONObject().apply {
                put("url", url)
                put("type", type)
                put("share", share)
                put("topbar", topbar)
                put("bottomBar", bottomBar)
                topLeftBtnType?.let { put("topLeftBtnType", it) }
                // Unlike buildCachedBrowseUrl, this builder writes an empty title into params;
                // only a null title leaves the key out.
                title?.let { put("title", it) }
                // org.json's put with a null value removes the key, so a null topBarLayoutType,
                // share, topbar or bottomBar does not appear in params.
                put("topBarLayoutType", topBarLayoutType)
            }
            "${SchemeConfig.getSchemeHead()}://newbrowse/open?params=" +
              Uri.encode(params.toString())
        } catch (e: Exception) {
            ""
        }
    }

    /** 设置 host（为空时回退默认地址）并持久化 */
    fun setHost(newHost: String) {
        // The new value is stored exactly as given, including any trailing slash, which getHost
        // trims later when it reads the host.
        host = if (newHost.isEmpty())  "https://app.chatservice.example" else newHost
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())?.edit()?.putString(
            HOST_PREF_KEY,
            host
        )?.apply()
    }
}
