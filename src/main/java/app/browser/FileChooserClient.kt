/*
 * Connects a web page's file-input requests to the system picker and to the storage permission.
 * onShowFileChooser or openFileChooser stores the page's callback, and requestStoragePermission
 * then either opens the picker at once or asks for READ_EXTERNAL_STORAGE with request code 1001.
 * handlePermissionResult and handleActivityResult take the outcomes of those requests.
 * handleActivityResult turns the picker's Intent into Uris, and deliverFileUris answers whichever
 * callback is stored and clears both. Custom-view and title events are passed on to the browser
 * page.
 */
package app.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.browser.sailor.BdSailorWebChromeClient
import com.baidu.browser.sailor.BdSailorWebView
import com.baidu.newapp.browser.landing.BrowserActivity
import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.permission.DangerousPermissionManager.RequestSystemPermissionCallBack
import com.baidu.searchbox.permission.DangerousPermissionUtils
import android.webkit.WebChromeClient
import app.permission2.PermissionFactory
import app.permission2.PermissionSettingBase
import app.media2.DeviceHelper
import app.ui.util.showToast as showToastByIdWithDuration
import app.view.ViewUtils

class FileChooserClient(
    private var context: Context,
    private var browserPage: BrowserContainerImpl?
) : BdSailorWebChromeClient() {

    /**
     * Set only by openFileChooser, which also clears filePathCallback. deliverFileUris checks
     * filePathCallback first.
     */
    private var singleCallback: ValueCallback<Uri>? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Both fields live from requestStoragePermission until handlePermissionResult, which reads
     * them once and then clears them.
     */
    private var permissionHandler: PermissionSettingBase? = null
    private var permissionCallback: RequestSystemPermissionCallBack? = null

    /**
     * The multi-Uri callback gets the whole array and the single one gets the first element. A
     * null list passes null to either. Both callbacks are cleared afterwards, so one picker result
     * is never delivered twice.
     */
    fun deliverFileUris(uris: ArrayList<Uri>?) {
        when {
            filePathCallback != null -> {
                filePathCallback?.onReceiveValue(uris?.toTypedArray())
            }
            singleCallback != null -> {
                singleCallback?.onReceiveValue(uris?.get(0))
            }
        }
        singleCallback = null
        filePathCallback = null
    }

    fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first grant result is checked, and 0 means granted. When the permission is
        // denied and the handler reports it permanently denied, the handler is disabled, so the
        // next request takes the toast path instead of prompting.
        if (grantResults.isNotEmpty() && grantResults[0] != 0) {
            val denied = permissionHandler?.isPermanentlyDenied(context as? Activity) ?: false
            if (denied) {
                permissionHandler?.setEnabled(false)
            }
        }
        // The callback comes from showPermissionInstrumentWindow. Clearing both fields makes the
        // next request start fresh.
        permissionCallback?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionCallback = null
        permissionHandler = null
    }

    fun handleActivityResult(resultCode: Int, data: Intent?) {
        // With no pending callback there is nothing to answer, so the Intent is ignored.
        if (singleCallback == null && filePathCallback == null) return
        try {
            // A cancelled result or missing data still answers the page, with null, so the
            // callback is not left pending.
            if (resultCode != Activity.RESULT_CANCELED && data != null) {
                val dataString = data.dataString
                val clipData = data.clipData
                var resultUris: ArrayList<Uri>? = null
                // clipData carries multi-selection items and gives one Uri per item.
                if (clipData != null) {
                    resultUris = arrayListOf()
                    val itemCount = clipData.itemCount
                    for (i in 0 until itemCount) {
                        resultUris.add(clipData.getItemAt(i).uri)
                    }
                }
                // A data string replaces the clip list. For example, two clip items plus a data
                // string yield a list holding only the parsed string. With neither, resultUris
                // stays null.
                if (dataString != null) {
                    resultUris = arrayListOf(Uri.parse(dataString))
                }
                deliverFileUris(resultUris)
            } else {
                deliverFileUris(null)
            }
        } catch (e: Exception) {
        }
    }

    fun requestStoragePermission(types: Array<String>?) {
        try {
            // 0 is the granted state, so the picker opens without prompting.
            if (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.READ_EXTERNAL_STORAGE"
                ) == 0
            ) {
                launchFilePicker(types)
                return
            }
            val storagePerm = arrayOf("android.permission.READ_EXTERNAL_STORAGE")
            // A context that is not an Activity cannot request permissions, so the method returns
            // with the callback still stored.
            val act = context as? Activity ?: return
            if (DangerousPermissionUtils.isPermissionGroupGranted(act, *storagePerm)) {
                return
            }
            // Kept in a field so that handlePermissionResult can check permanent denial.
            permissionHandler = PermissionFactory.create(storagePerm[0])
            val handler = permissionHandler
            // If no handler exists or it has been disabled, no system prompt is shown. Instead the
            // page gets result code 1001 with null data, and a toast is shown.
            if (handler == null || !handler.isEnabled) {
                browserPage?.onActivityResult(1001, null)
                showToastByIdWithDuration(
                    context,
                    2131560299,
                    true
                )
                return
            }
            permissionCallback = DangerousPermissionUtils.showPermissionInstrumentWindow(
                browserName,
                act,
                storagePerm
            )
            // The accept types are stored before the request is made.
            DeviceHelper.setAcceptTypes(browserPage, types)
            ActivityCompat.requestPermissions(context as Activity, storagePerm, 1001)
        } catch (e: Exception) {
            // Any failure answers the page with null so that its callback is released.
            deliverFileUris(null)
        }
    }

    fun launchFilePicker(types: Array<String>?) {
        // Images are picked from the media store when the device supports it; otherwise a generic
        // content request is used.
        val pickIntent = if (DeviceUtils.Media.supportsImagePick()) {
            Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        } else {
            Intent("android.intent.action.GET_CONTENT")
        }
        types?.let { accept ->
            val hasVideo = accept.any { it.contains("video") }
            pickIntent.type = if (hasVideo) "*/*" else "image/*"
            if (hasVideo) {
                pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            }
        }
        // The picker starts only from a BrowserActivity, under request code 1000.
        if (context is BrowserActivity) {
            (context as BrowserActivity).startActivityForResult(pickIntent, 1000)
        }
    }

    fun stripScheme(url: String): String {
        val parts = url.split("://")
        return if (parts.size == 2) parts[1] else ""
    }

    override fun onHideCustomView(view: BdSailorWebView?): Boolean {
        browserPage?.consumeBackPress()
        return true
    }

    override fun onReceivedTitle(view: BdSailorWebView?, title: String?) {
        val pageUrl = view?.url ?: ""
        val host = stripScheme(pageUrl)
        // Titles that are empty, "loading...", or the URL without its scheme are not reported.
        if (title != null && title.isNotEmpty() && "loading..." != title && title != host) {
            browserPage?.let {
                it.menuController?.reportShow(title)
            }
        }
        super.onReceivedTitle(view, title)
    }

    override fun onShowCustomView(
        view: BdSailorWebView?,
        chromeClient: View?,
        requestedOrientation: Int,
        callback: WebChromeClient.CustomViewCallback?
    ): Boolean {
        browserPage?.consumeBackPress()
        // The view, orientation and callback go to the page's back handler.
        browserPage?.backHandler?.showCustomView(chromeClient, requestedOrientation, callback)
        return true
    }

    override fun onShowCustomView(
        view: BdSailorWebView?,
        chromeClient: View?,
        callback: WebChromeClient.CustomViewCallback?
    ): Boolean {
        // Forwards with orientation 0 only when the view's context is an Activity, but reports the
        // event as handled either way.
        if (ViewUtils.getContext(view) is Activity) {
            onShowCustomView(view, chromeClient, 0, callback)
        }
        return true
    }

    override fun onShowFileChooser(
        webView: BdSailorWebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        params: WebChromeClient.FileChooserParams?
    ): Boolean {
        // The field is stored before the permission check, because the result arrives later
        // through handleActivityResult.
        this.filePathCallback = filePathCallback
        val acceptTypes = params?.acceptTypes

        // Debug builds walk the accept types without using them.
        if (isDebug && acceptTypes != null) {
            for (t in acceptTypes) { }
        }

        requestStoragePermission(acceptTypes)
        return true
    }

    override fun openFileChooser(
        webView: BdSailorWebView?,
        filePathCallback: ValueCallback<Uri>?,
        acceptType: String?,
        capture: String?
    ) {
        // The single accept type is wrapped into an array, or null when absent.
        singleCallback = filePathCallback
        this.filePathCallback = null
        requestStoragePermission(acceptType?.let { arrayOf(it) })
    }

    companion object {
        /**
         * Read once when the class loads.
         */
        private val isDebug = AppConfig.isDebug()
        private val browserName = "browser"
    }
}
