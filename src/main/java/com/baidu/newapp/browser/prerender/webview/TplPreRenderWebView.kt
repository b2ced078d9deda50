/*
 * Prerender WebView that tracks its lifecycle in a string map: reset stores a start time under
 * "0", markLoadTime stores one under "100", and saveJson stores JSON. When ready it applies file
 * access and shared settings; when recycled it clears the page content.
 */
package com.baidu.newapp.browser.prerender.webview

import android.content.Context
import android.webkit.URLUtil

import app.state.SwitchState

import com.baidu.newapp.browser.prerender.base.PreRenderWebView

import settings.WebSettingsManager

/**
 * 单个模版的预渲染WebView，对WebView进行代理的关系；
 */
class TplPreRenderWebView : PreRenderWebView {

    @JvmField
    var stats: MutableMap<String, String?> = mutableMapOf()

    constructor(context: Context) : super(context)
    constructor() : super()

    /**
     * Reuse needs a valid url and a view that is ready, not busy and not discarded.
     */
    override fun isReusable(): Boolean {
        val isUrlValid = URLUtil.isValidUrl(url)
        return isUrlValid && !isBusy && isReady && !isDiscarded
    }

    override fun onReady() {
        super.onReady()
        enableFileAccess()
        WebSettingsManager.getInstance().applySettings(settings)
        // The use limit is re-read from SwitchState on every onReady.
        maxUseCount = SwitchState.resolveLevel()
    }

    override fun markLoadTime() {
        super.markLoadTime()
        stats["100"] = System.currentTimeMillis().toString()
    }

    override fun onRecycle() {
        super.onRecycle()
        inUse = false
        // Calls the page's own delete function so the next user gets an empty page.
        loadScript("javascript:window.newsPageDeleteContent()")
    }

    /**
     * NA可以查看页面使用file:///android_assets/页面下的资源
     */
    fun enableFileAccess() {
        settings?.apply {
            allowFileAccess = true
        }
    }

    /**
     * 保存传入的json
     * @param json
     */
    fun saveJson(json: String?) {
        // Null or empty JSON leaves stats unchanged.
        if (json.isNullOrEmpty()) {
            return
        }
        try {
            stats["json"] = json
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val start = stats["100"]
        start?.length
    }

    fun reset() {
        // Clearing also drops the "100" load time and any saved JSON.
        stats.clear()
        stats["0"] = System.currentTimeMillis().toString()
    }

}
