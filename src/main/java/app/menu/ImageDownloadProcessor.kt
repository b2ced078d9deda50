/*
 * Downloads the image named by a menu parameter and requests storage permissions first when they
 * are missing. process checks the URL and shows a toast on empty input. downloadWithPermission
 * either downloads at once or requests permissions with request code 1. The companion's
 * onPermissionResult resumes the download when every permission was granted. downloadImage wraps
 * the URL in JSON and routes it through a download scheme. storagePermissions is a lateinit array
 * filled in the constructor, so it must be set before downloadWithPermission runs.
 */
package app.menu

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.searchbox.permission.DangerousPermissionUtils
import com.baidu.searchbox.unitedscheme.BaseRouter
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.InitContext
import com.baidu.titan.sdk.runtime.InterceptResult
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime
import menu.MenuFuncParam
import menu.MenuProcessor
import web.url.TextUtils2
import org.json.JSONObject
import java.net.URLEncoder

class ImageDownloadProcessor : MenuProcessor {

    companion object {
        @JvmField
        var ic: Interceptable? = null

        /**
         * No other static state here depends on the intercept outcome, so bit 1 of the flags only
         * triggers the post-init call.
         */
        init {
            // Static initialization can be taken over by a hot-fix interceptor.
            val clinitInterceptable: ClassClinitInterceptable? = ClassClinitInterceptorStorage.`$ic`
            if (clinitInterceptable != null) {
                val clinitResult: InterceptResult? = clinitInterceptable.invokeClinit(-2017754450, "Ljt/f;")
                if (clinitResult != null) {
                    val interceptor = clinitResult.interceptor
                    if (interceptor != null) {
                        ic = interceptor
                    }
                    if ((clinitResult.flags and 1) != 0) {
                        clinitInterceptable.invokePostClinit(-2017754450, "Ljt/f;")
                    }
                }
            }
        }

        /**
         * Receives the permission-request callback. Because it lives in the companion, it takes
         * the processor explicitly. A non-null interceptor result ends it immediately.
         */
        fun onPermissionResult(
            processor: ImageDownloadProcessor,
            context: Context,
            imageUrl: String,
            requestCode: Int,
            permissions: Array<String>?,
            grantResults: IntArray?
        ) {
            var iToken: Interceptable? = ic
            if (iToken != null) {
                var iInvokeCommon: InterceptResult? = iToken
                    .invokeCommon(65539, null, arrayOf<Any?>(processor, context, imageUrl, requestCode, permissions, grantResults))
                if (iInvokeCommon != null) {
                    return
                }
            }
            // Only request code 1, the code that downloadWithPermission passes, is handled; any
            // other code is ignored.
            if (requestCode != 1) return
            // Download only when every requested permission was granted.
            var granted = grantResults!!.isNotEmpty()
            // The loop stops at the first denied result, so a single denial blocks the download.
            // An empty results array counts as denied.
            for (result in grantResults!!) {
                if (!granted) break
                // Example: results [GRANTED, DENIED] set granted to true and then false, so the
                // loop ends with no download.
                granted = result == PackageManager.PERMISSION_GRANTED
            }
            if (granted) {
                processor.downloadImage(context, imageUrl)
            }
        }
    }

    @Transient
    @JvmField
    var fh: FieldHolder? = null

    /**
     * Holds the read and write external storage permissions. The constructor assigns it only when
     * the interceptor has not replaced init.
     */
    lateinit var storagePermissions: Array<String>

    init {
        var intercepted = false
        var iToken: Interceptable? = ic
        if (iToken != null) {
            var initContext: InitContext = TitanRuntime.newInitContext()
            iToken.invokeUnInit(65537, initContext)
            if ((initContext.flag and 1) != 0) {
                initContext.thisArg = this
                iToken.invokeInitBody(65537, initContext)
                // Records that the replacement init body ran, so the default permission array is
                // not assigned below.
                intercepted = true
            }
        }
        if (!intercepted) {
            storagePermissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Returns true as soon as a non-blank URL is passed on, whether or not permission is later
     * granted or the download succeeds.
     */
    override fun process(context: Context, param: MenuFuncParam): Boolean {
        var iToken: Interceptable? = ic
        if (iToken != null) {
            var iInvokeLL: InterceptResult? = iToken.invokeLL(1048576, this, context, param)
            if (iInvokeLL != null) {
                return iInvokeLL.booleanValue
            }
        }
        var value = param.value
        if (value.isNullOrBlank()) {
            // Empty input is reported to the user with a short toast before the method returns
            // false.
            UniversalToast.makeText(context, context.getString(2131558472))
                .setDuration(2)
                .show()
            return false
        }
        downloadWithPermission(context, value)
        return true
    }

    fun downloadWithPermission(context: Context, imageUrl: String) {
        var iToken: Interceptable? = ic
        if (iToken != null) {
            var iInvokeLL: InterceptResult? = iToken.invokeLL(1048577, this, context, imageUrl)
            if (iInvokeLL != null) {
                return
            }
        }
        // If the whole permission group is already granted, the download runs immediately.
        // Otherwise the request's callback carries the same context and URL forward.
        if (DangerousPermissionUtils.isPermissionGroupGranted(context, *storagePermissions)) {
            downloadImage(context, imageUrl)
        } else {
            // The lambda captures this processor, context and imageUrl, so onPermissionResult can
            // resume the download with the original arguments.
            DangerousPermissionUtils.requestPermissions(
                "menu_function_storage", context, storagePermissions, 1
            ) { requestCode, permissions, grantResults ->
                onPermissionResult(this, context, imageUrl, requestCode, permissions, grantResults)
            }
        }
    }

    fun downloadImage(context: Context, imageUrl: String) {
        var iToken: Interceptable? = ic
        if (iToken != null) {
            var iInvokeLL: InterceptResult? = iToken.invokeLL(1048578, this, context, imageUrl)
            if (iInvokeLL != null) {
                return
            }
        }
        // The URL is stored under imgUrl in a JSON object. That JSON is URL-encoded and added as
        // the params query value, so its quotes and braces survive inside the scheme string.
        var paramsJson = JSONObject()
        paramsJson.put("imgUrl", imageUrl)
        // The return value of the scheme call is discarded, so callers get no signal that the
        // download succeeded.
        BaseRouter.invokeScheme(
            context,
            TextUtils2.addParam(
                "baiduboxapp://picbrowser/downloadImg?upgrade=1", "params",
                URLEncoder.encode(paramsJson.toString())
            )
        )
    }
}
