/*
 * Singleton that drives the app's self-update: it starts checks, downloads the package through
 * UpdateDownloader and reports to one attached UpdateListener. checkUpdate registers
 * DownloadCallbackImpl, which writes results back into updateInfo, downloadInfo and checking.
 * startUpdate downloads updateInfo into an update folder under filesDir, shows an ongoing
 * notification and registers a receiver for status, progress and RSA-failure broadcasts. Those
 * broadcasts flow through onStatusChange and onProgress into the notification and listener, and
 * finishUpdate or release tear that setup down. The checking and downloading flags keep checks and
 * downloads from overlapping.
 */
package com.baidu.newapp.update

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import androidx.core.app.NotificationCompat
import app.util2.AppInfo
import app.util2.NetworkHelper
import app.util2.PreferenceHelper
import com.baidu.clientupdate.download.DownloadState
import download.DownloadTask
import downloadcontrol.DownloadController
import org.json.JSONObject
import app.update.UpdateController
import app.update.UpdateListener
import app.update.UpdatePkgInfo
import app.update.UpdateState
import updatedata.UpdateConfig
import updatedata.UpdateInfo
import updater.UpdateDownloader

class UpdateManager private constructor(private val context: Context) : UpdateController {

    var listener: UpdateListener? = null
    var updateInfo: UpdateInfo? = null
    var downloadInfo: UpdateConfig? = null
    /**
     * Last task seen in a pause, wait or running broadcast, kept so release can cancel it by id.
     */
    var currentDownload: DownloadTask? = null
    /**
     * Set by checkUpdate and cleared by the callbacks or release; treated as stale after three
     * seconds.
     */
    var checking: Boolean = false
    var lastCheckTime: Long = 0
    /**
     * Type of the last started check; type 1 is limited by isAutoCheckAllowed and type 3 needs an
     * unmetered network.
     */
    var checkType: Int = 0
    var downloading: Boolean = false
    var receiver: BroadcastReceiver? = null
    var notificationBuilder: NotificationCompat.Builder? = null

    private val updatePath: String = "${context.filesDir.absolutePath}/update"
    /**
     * Main-looper handler, so work posted by DownloadCallbackImpl runs on the main thread.
     */
    private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val appNameLazy = lazy { AppInfo.getAppName(context) }
    private val iconResLazy = lazy { AppInfo.getAppIcon(context) }
    private val notificationManagerLazy = lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    private val intentFilterLazy = lazy {
        IntentFilter().apply {
            addAction("com.baidu.clientupdate.download.STATUS_CHANGE")
            addAction("com.baidu.clientupdate.download.PROGRESS_CHANGE")
            addAction("com.baidu.clientupdate.RSA.STATUS_FAIL")
        }
    }
    private val downloadCallback = DownloadCallbackImpl(this)

    override fun prepareDownload(info: UpdatePkgInfo) {
        UpdateDownloader.getInstance(context).apply {
            setAutoInstall(false)
            setSilent(true)
            setFileProvider(info.fileProvider)
            setName(info.name)
            setSize("0")
            // Without a from value a fixed default is used, and cfrom falls back to whatever from
            // ended up as.
            val fromValue = info.from ?: "1019105u"
            setFrom(fromValue)
            setCfrom(info.cfrom ?: fromValue)
            // Tells the server which ABI the running process uses, chosen by whether it is 64-bit.
            addParam("pre_abi", if (Process.is64Bit()) "arch64" else "arch32")
        }
    }

    override fun checkUpdate(type: Int) {
        // Type 3 is refused on a metered or missing network with a tip instead of a check.
        if (type == 3 && !NetworkHelper.isUnmetered(context)) {
            listener?.showTip("网络不给力，请稍后重试")
            return
        }
        val now = System.currentTimeMillis()
        // A check that has been pending for more than three seconds no longer blocks a new one
        if (now - lastCheckTime > 3_000) {
            checking = false
        }
        // Inside that window a repeat call, for example 2 s after the first, returns with no tip.
        if (checking) return
        if (downloading) {
            listener?.showTip("下载中...")
            return
        }
        checking = true
        lastCheckTime = now
        checkType = type
        DownloadController.getInstance(context).setRunning(true)
        UpdateDownloader.getInstance(context).addCallback(downloadCallback)
    }

    override fun startUpdate() {
        if (downloading) {
            listener?.showTip("下载中...")
            return
        }
        // Cleared again by finishUpdate, release, or a pause or wait broadcast.
        downloading = true
        listener?.showTip("开始下载...")
        createNotification()
        // initReceiver builds the receiver only once. Any earlier registration is dropped before it
        // is registered again.
        initReceiver()
        unregisterUpdateReceiver()
        // From Android 13 the receiver hears only this app's own broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, getReceiverFilter(), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, getReceiverFilter())
        }
        UpdateDownloader.getInstance(context).start(updateInfo, updatePath, false)
    }

    override fun attachListener(listener: UpdateListener?) {
        this.listener = listener
    }

    override fun showUpdateAlert(context: Context, availableInfo: UpdateState) {
        UpdateAlertActivity.start(context, availableInfo)
    }

    override fun currentListener(): UpdateListener? = listener

    fun isAutoCheckAllowed(info: UpdateInfo): Boolean {
        // Only automatic checks (type 1) without the force flag are limited; every other check
        // passes.
        if (checkType != 1 || info.forceFlag == "1") {
            return true
        }
        val linkVersion = info.versionCode
        // Without a version code there is nothing to key the count on, so the alert is not shown.
        if (linkVersion.isNullOrEmpty()) return false
        var limit = 1
        try {
            // Missing or unparsable extraJson keeps the limit at 1.
            limit = JSONObject(info.extraJson).optInt("auto_check_alert_limit", 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Counts how often an automatic check has shown this version and stops at the limit
        val pref = PreferenceHelper
        // With limit 2 and a saved {versionCode 120, count 1}, a check for 120 stores count 2 and
        // passes; the next one finds 2 >= 2 and is blocked. A different or absent saved version
        // restarts at count 1.
        var count = 1
        val saved = pref.getPreference(context, "update_check_auto_version_count")
        try {
            if (!saved.isNullOrEmpty()) {
                val json = JSONObject(saved)
                if (linkVersion == json.optString("versionCode")) {
                    val times = json.optInt("count")
                    if (times >= limit) return false
                    count = times + 1
                }
            }
            val json = JSONObject()
            json.put("versionCode", linkVersion)
            json.put("count", count)
            pref.setPreference(context, "update_check_auto_version_count", json.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            // A corrupt saved value or a failed write blocks the alert instead of showing it
            // uncounted.
            return false
        }
        return true
    }

    fun cancelNotification() {
        // Same id that onProgress posts under, so this removes the download notification.
        getNotificationManager().cancel(2131428947)
    }

    fun getIconRes(): Int = iconResLazy.value

    fun getAppName(): String = appNameLazy.value

    fun getReceiverFilter(): IntentFilter = intentFilterLazy.value

    fun getHandler(): Handler = handlerLazy.value

    fun getNotificationManager(): NotificationManager = notificationManagerLazy.value

    fun createNotification() {
        // Any old notification is removed before a fresh builder replaces the previous one.
        cancelNotification()
        notificationBuilder = NotificationCompat.Builder(context)
            .setOngoing(true)
            .setTicker("开始下载新版${getAppName()}")
            .setContentTitle(getAppName())
            .setContentText("正在下载")
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, getIconRes()))
            .setSmallIcon(getIconRes())
            .setUsesChronometer(true)
            .setWhen(System.currentTimeMillis())

        // Channels exist only from Android O; on older versions the builder is used without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder?.setChannelId(createChannel().id)
        }
    }

    fun initReceiver() {
        // The receiver is built once and reused across downloads, so startUpdate's unregister
        // clears a registration left from an earlier download.
        if (receiver != null) return
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "com.baidu.clientupdate.download.STATUS_CHANGE" -> {
                        (intent.getSerializableExtra("download") as? DownloadTask)?.let {
                            onStatusChange(it)
                        }
                    }
                    "com.baidu.clientupdate.download.PROGRESS_CHANGE" -> {
                        (intent.getSerializableExtra("download") as? DownloadTask)?.let {
                            onProgress(it)
                        }
                    }
                    "com.baidu.clientupdate.RSA.STATUS_FAIL" -> {
                        onRsaFail()
                    }
                }
            }
        }
    }

    private fun unregisterUpdateReceiver() {
        try {
            // unregisterReceiver throws when the receiver is not registered, for example release
            // without startUpdate or after finishUpdate. The exception is only logged.
            receiver?.let { context.unregisterReceiver(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ends a download: clears the flags, receiver and notification, then reports 5 on success or 4
     * on failure, plus an optional tip.
     */
    fun finishUpdate(success: Boolean, msg: String? = null) {
        downloading = false
        currentDownload = null
        unregisterUpdateReceiver()
        cancelNotification()
        listener?.onProgressChanged(if (success) 5 else 4)
        if (!msg.isNullOrEmpty()) {
            listener?.showTip(msg)
        }
    }

    fun onProgress(task: DownloadTask) {
        // Values outside 0..100 are ignored entirely, neither shown nor reported.
        if (task.progress in 0..100) {
            notificationBuilder?.let {
                it.setProgress(100, task.progress, false)
                getNotificationManager().notify(2131428947, it.build())
                // At 100 the builder is dropped, so later progress reaches only the listener.
                if (task.progress == 100) {
                    notificationBuilder = null
                }
            }
            listener?.onStatusChanged(task.progress)
        }
    }

    /**
     * Resets every flag and cancels both the downloader and the remembered task; updateInfo and
     * downloadInfo are kept.
     */
    override fun release() {
        listener = null
        checking = false
        lastCheckTime = 0
        checkType = 0
        downloading = false
        unregisterUpdateReceiver()
        UpdateDownloader.getInstance(context).cancel()
        currentDownload?.let {
            UpdateDownloader.getInstance(context).cancelTask(it.id)
        }
        currentDownload = null
        cancelNotification()
    }

    fun onStatusChange(task: DownloadTask) {
        val source = task.sourceKey
        // Broadcasts whose source key is empty or lacks this app's package name belong to other
        // downloads and are ignored.
        if (source.isNullOrEmpty()) return
        if (!source.contains(context.packageName)) return
        // Listener codes: 1 running, 2 waiting, 3 paused, 4 failed, 5 finished. Pause and wait
        // clear downloading so startUpdate may run again; other states are ignored.
        when (task.state) {
            DownloadState.ERROR -> finishUpdate(false)
            // A deleted task is reported as success, with a tip naming the file when the name is
            // known.
            DownloadState.DELETE -> {
                val fileName = task.fileName
                val msg = if (fileName.isNullOrEmpty()) null else "$fileName: 已删除"
                finishUpdate(true, msg)
            }
            DownloadState.PAUSE -> {
                downloading = false
                currentDownload = task
                cancelNotification()
                listener?.onProgressChanged(3)
            }
            DownloadState.WAIT -> {
                downloading = false
                currentDownload = task
                listener?.onProgressChanged(2)
            }
            DownloadState.RUNNING -> {
                downloading = true
                currentDownload = task
                listener?.onProgressChanged(1)
            }
            else -> {
            }
        }
    }

    fun onRsaFail() {
        finishUpdate(false, "安装包存在被劫持风险，已删除")
    }

    fun createChannel(): NotificationChannel {
        // The id comes from the package name, so every call re-registers the same low-importance
        // channel rather than adding one.
        val channel = NotificationChannel(
            "${context.packageName}_update",
            AppInfo.getAppName(context),
            NotificationManager.IMPORTANCE_LOW
        )
        getNotificationManager().createNotificationChannel(channel)
        return channel
    }

    companion object {
        @Volatile
        private var instance: UpdateManager? = null

        fun get(context: Context): UpdateManager {
            // Double-checked locking over the volatile field; only the application context is
            // kept, so the singleton never holds an Activity.
            return instance ?: synchronized(this) {
                instance ?: UpdateManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
