/*
 * Builds the URLs the app opens: newbrowse scheme links that carry an encoded JSON parameter block
 * for an in-app page, the chat app address on a host kept in default shared preferences, and fixed
 * pages under getHostUrl. The stored host is read once when the file is first loaded. After that
 * it changes only through setChatHost, which updates both memory and preferences. getHostUrl does
 * not use it.
 */
package chat.links

import android.preference.PreferenceManager
import android.net.Uri
import com.baidu.searchbox.unitedscheme.SchemeConfig
import com.baidu.searchbox.util.BaiduIdentityManager
import org.json.JSONException
import org.json.JSONObject
import appcontext.AppContextHolder

private const val CHAT_HOST_KEY = "chat_host"

/**
 * Falls back to the default host when either the preferences object or the stored value is null.
 */
private var chatHost = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getApplicationContext())?.getString(CHAT_HOST_KEY, "https://app.chat.example/") ?: "https://app.chat.example/"

/**
 * Packs share=false, url, timeout and cache into JSON, adding title only when it is non-empty and
 * topLeftBtnType only when it is non-null. It percent-encodes the JSON with Uri.encode and appends
 * it as params to the scheme head. It returns an empty string if any step throws.
 */
fun buildNewBrowseUrl(url: String, //h5页面的url地址
                      type: String  = "full",
                      topLeftBtnType: String? = null,
                      timeout: Int = -1, //url加载超时时间，默认:-1
                      useCache: String = "1",//url是否支持缓存
                      title: String = "" //框体标题
): String {
    val TAG_SHARE = "share"
    val TAG_URL = "url"
    val TAG_TIMEOUT = "timeout"
    val TAG_CACHE = "cache"
    val TAG_TITLE = "title"
    val TAG_BACK_BTN_TYPE = "topLeftBtnType"

    var browseUrl = ""
    try {
        val obj = JSONObject()
        obj.put(TAG_SHARE, false)
        obj.put(TAG_URL, url)
        obj.put(TAG_TIMEOUT, timeout)
        obj.put(TAG_CACHE, useCache)
        if (title.length > 0) {
            obj.put(TAG_TITLE, title)
        }
        topLeftBtnType?.let {
            obj.put(TAG_BACK_BTN_TYPE, it)
        }

        browseUrl = SchemeConfig.getSchemeHead() + "://newbrowse/open?params=${Uri.encode(obj.toString())}"
    } catch (e: Exception) {
    }

    return browseUrl
}

/**
 * Unlike buildNewBrowseUrl, this writes no timeout or cache and keeps an empty title. A null
 * share, topBar or bottomBar reaches JSONObject.put as null, which removes the key, so that key is
 * left out of params.
 */
fun buildNewBrowseUrlWithBars(url: String,
                      type: String,
                      topLeftBtnType: String?,
                      share: Boolean?,
                      topBar: Int?,
                      bottomBar: Int?,
                      title: String? //框体标题

): String {
    val TAG_SHARE = "share"
    val TAG_URL = "url"
    val TAG_TOP = "topbar"
    val TAG_BOTTOM = "bottomBar"
    val TAG_TITLE = "title"
    val TAG_BACK_BTN_TYPE = "topLeftBtnType"

    var browseUrl = ""
    try {
        val obj = JSONObject()
        obj.put(TAG_URL, url)
        obj.put(TAG_SHARE, share) // 是否分享
        obj.put(TAG_TOP, topBar) // 是否展示顶bar
        obj.put(TAG_BOTTOM, bottomBar) // 是否展示底部bar

        topLeftBtnType?.let {
            obj.put(TAG_BACK_BTN_TYPE, topLeftBtnType)
        }
        title?.let {
            obj.put(TAG_TITLE, title)
        }

        browseUrl = SchemeConfig.getSchemeHead() + "://newbrowse/open?params=${Uri.encode(obj.toString())}"
    } catch (e: Exception) {
    }

    return browseUrl
}

/**
 * chat 聊聊
 * @return String chat url
 */
fun getChatAppUrl(): String {
    val sb = StringBuilder(chatHost)
    if (!chatHost.endsWith("/")) {
        sb.append("/")
    }
    sb.append("app/chat")
    return sb.toString()
}
fun getFeedbackUrl():String = getHostUrl() + "/app/feedback"

fun getProtectionRuleUrl():String = getHostUrl() + "/app/protectionrule-android?from=popover"

fun getEntryPathUrl(): String {
    // The app version name and the encoded product-channel JSON go in as query values.
    val entrypath =  "https://feedback.example/form/getEntryPath/YOUR_ENTRY_ID?hideLoading=1&" +
            "appvn=${BaiduIdentityManager.getInstance().appVersionName}&extras=${getProductChannelParam()}"
    return entrypath
}

fun getProductChannelParam(): String {
    val productChannelParam: String
    try {
        val param = JSONObject()
        param.put("product_channel", BaiduIdentityManager.getInstance().getProductChannel())
        productChannelParam = Uri.encode(param.toString())
    } catch (e: JSONException) {
        return ""
    }
    return productChannelParam
}

fun getUserPrivacyUrl():String = getHostUrl() + "/app/userprivacy?from=popover"


fun setChatHost(host: String) {
    // An empty host restores the default. apply() writes the preference asynchronously, while the
    // in-memory value changes at once.
    chatHost = if (host.isEmpty()) "https://app.chat.example/" else host
    PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getApplicationContext())?.let {
        it.edit()?.apply {
            putString(CHAT_HOST_KEY, chatHost)
            apply()
        }
    }
}

fun getBeianUrl():String{
    // 备案 https://beian.miit.gov.cn/#/home
    return "https://beian.miit.gov.cn/#/home"
}


fun getHostUrl(): String{
    return "https://app.chat.example"
}
