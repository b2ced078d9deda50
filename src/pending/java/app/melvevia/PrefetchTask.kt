/*
 * Pre-downloads part of a video through DuMediaPrefetch, using settings read from the task's
 * bundle when the task is built. The network check added in init gates execute. If the media core
 * for stageCode is loaded, onExecute starts the prefetch at once; otherwise it passes
 * installDecoder a listener that starts the prefetch on install success. startPrefetch builds the
 * config, issues the prefetch with the URL and size, marks the info as DOING, and logs the
 * request.
 */
package app.melvevia

import com.baidu.cyberplayer.sdk.DuMediaPrefetch
import com.baidu.cyberplayer.sdk.DuMediaPrefetch.PrefetchConfig
import com.baidu.cyberplayer.sdk.DuMediaPrefetch.PrefetchConfigBuilder
import com.baidu.cyberplayer.sdk.remote.DuMediaPrefetchOptions
import com.baidu.searchbox.player.helper.NetUtils
import com.baidu.searchbox.player.preboot.env.PrebootStatus
import config.ConfigStore
import app.media.events.MediaCore
import app.media.events.MelveviaSwitch
import app.media.events.PrefetchListener
import app.player.config.resolveConfig
import prefetch.PrefetchHelper
import singleton.MelveviaInfo
import singleton.MelveviaLogger
import urlbuilder.PrebootUrlBuilder

/**
 *
 * 分段预下载任务
 */
open class PrefetchTask(info: MelveviaInfo) : MelveviaTask(info) {

    /**
     * A missing or wrongly typed bundle value falls back to a default: strings become empty, the
     * prefetch URL becomes the info URL, numbers become -1, and adjustNet becomes false.
     */
    private var userAgent: String = info.bundle["MELVEVIA_BUNDLE_KEY_UA"] as? String ?: ""
    private var prefetchUrl: String =
        info.bundle["MELVEVIA_BUNDLE_KEY_PREFETCH_URL"] as? String ?: info.url
    private var header: String = info.bundle["MELVEVIA_BUNDLE_KEY_HEADER"] as? String ?: ""
    private var prefetchSize: Int = info.bundle["MELVEVIA_BUNDLE_PREFETCH_SIZE"] as? Int ?: -1
    private var businessType: String =
        info.bundle["MELVEVIA_BUNDLE_KEY_BUSINESS_TYPE"] as? String ?: ""
    private var moovSize = info.bundle["MELVEVIA_BUNDLE_KEY_MOOV_SIZE"] as? Int ?: -1
    private var bps = info.bundle["MELVEVIA_BUNDLE_KEY_BPS"] as? Int ?: -1
    private var adjustNet = info.bundle["MELVEVIA_BUNDLE_KEY_ADJUST_NET"] as? Boolean ?: false
    private var urlSource = PrebootUrlBuilder.create(info)

    init {
        // Only run when network adjustment is off or the network allows it
        addCheck { !adjustNet || NetUtils.isNetworkAllowed() }
    }

    override fun onExecute() {
        if (MediaCore.isCoreLoaded(stageCode)) {
            startPrefetch()
        } else {
            installDecoder(object : PrefetchListener() {
                override fun onInstallSuccess(errorCode: Int, errorMsg: String?) {
                    startPrefetch()
                }
            })
        }
    }

    internal fun buildConfig(): PrefetchConfig {
        val resolveConfig = urlSource.resolveConfig()
        val configBuilder = PrefetchConfigBuilder()
            .setHeader(header)
            .setUa(userAgent)
            .setStageType(businessType)
        // If bps or moovSize is still -1, buildOptions adds none of the three options. For
        // example, bps 800 with moovSize -1 gives empty options.
        val options = buildOptions(bps, moovSize, resolveConfig)
        // The URL options are added only while the switch is enabled. The query option also
        // depends on the default URL, which is checked as an empty string when urlSource or its
        // URL is null.
        if (MelveviaSwitch.instance.isEnabled) {
            val configStore = ConfigStore.instance
            if (configStore.needsQuery(urlSource?.defaultUrl ?: "")) {
                options.setOption("opt-url-add-query", rewriteUrl(resolveConfig))
            }
            options.setOption("opt-url-replace-host", configStore.getReplaceHost())
            // Here the flag is "0"; subclasses can override replaceHostFlag.
            options.setOption("opt-url-enable-replace-host", replaceHostFlag)
        }
        return configBuilder
            .setOptions(options)
            .create()
    }

    internal open fun buildOptions(
        bps: Int,
        moovSize: Int,
        scene: String,
    ) =
        if (bps != -1 && moovSize != -1) {
            DuMediaPrefetchOptions().also {
                it.setOption("video-bps", bps)
                it.setOption("video-moov-size", moovSize)
                it.setOption("scenex", scene)
            }
        } else {
            DuMediaPrefetchOptions()
        }

    internal open val replaceHostFlag: String
        get() = "0"

    private fun rewriteUrl(config: String): String {
        val configFile = MelveviaSwitch.instance.baseUrl
        val configStore = ConfigStore.instance
        return configStore.buildUrl(0, configFile, config)
    }

    internal open fun startPrefetch() {
        val cacheName = melveviaInfo.cacheName
        val thread = Thread.currentThread().name
        MelveviaLogger.log("scene=${melveviaInfo.scene},url is ${melveviaInfo.url}")
        DuMediaPrefetch.setPrefetchListener(PrefetchHelper.instance.getListener())
        // buildConfig runs on every call, so the options reflect the switch and config store at
        // the moment of the prefetch.
        DuMediaPrefetch.prefetch(prefetchUrl, prefetchSize, buildConfig())
        melveviaInfo.status = PrebootStatus.DOING
        MelveviaLogger.requestPreload(melveviaInfo)
    }

    /**
     * onExecute passes this to isCoreLoaded, and subclasses can override it.
     */
    open val stageCode: Int
        get() = 23

    /**
     * The base version ignores the listener, so without a subclass override, an unloaded core
     * means startPrefetch never runs.
     */
    open fun installDecoder(listener: PrefetchListener) {}
}
