/*
 * Handles a menu action on a scanned code. It reads a decode result that an earlier task left in
 * the parameter's preTaskResult map and sends it to a result page, a direct web URL, a
 * special-scheme handler or a scanner result screen. Each entry point first offers its work to the
 * shared static interceptor ic and returns the interceptor's result when one comes back; otherwise
 * the local logic runs. openInBrowser is the common exit for web targets. The static debug flag is
 * set once at class load and controls all log output.
 */
package app.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.imagesearch.ioc.IImageSearchContext
import com.baidu.searchbox.services.scancode.BarcodeFormat
import com.baidu.searchbox.unitedscheme.BaseRouter
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.InitContext
import com.baidu.titan.sdk.runtime.InterceptResult
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime
import app.services.ImageSearchContextHolder
import menu.MenuFuncParam
import menu.MenuProcessor
import web.url.TextUtils2
import java.net.URLEncoder

class BarcodeProcessor : MenuProcessor {

    companion object {
        /**
         * Shared interceptor for every instance, set only in the static block below. When it is
         * non-null, the constructor and each method offer their work to it first.
         */
        @JvmField
        var ic: Interceptable? = null

        /**
         * Controls every Log.d call in process. It stays false when the interceptor takes over
         * static setup.
         */
        var debug: Boolean = false

        init {
            // Static initialization can be taken over by a hot-fix interceptor.
            val clinitInterceptable: ClassClinitInterceptable? = ClassClinitInterceptorStorage.`$ic`
            // Set to true only when the interceptor's flags have bit 1 set; in that case the
            // AppConfig debug lookup below is skipped.
            var intercepted = false
            if (clinitInterceptable != null) {
                val clinitResult: InterceptResult? = clinitInterceptable.invokeClinit(-2017754605, "Ljt/a;")
                if (clinitResult != null) {
                    val interceptor = clinitResult.interceptor
                    if (interceptor != null) {
                        ic = interceptor
                    }
                    // Bit 1 means the interceptor completed static setup itself. A result without
                    // that bit can still install ic, but debug is then read from AppConfig.
                    if ((clinitResult.flags and 1) != 0) {
                        clinitInterceptable.invokePostClinit(-2017754605, "Ljt/a;")
                        intercepted = true
                    }
                }
            }
            if (!intercepted) {
                debug = AppConfig.isDebug()
            }
        }
    }

    @Transient
    @JvmField
    var fh: FieldHolder? = null

    /**
     * Constructor hook. An interceptor runs a pre-init step, and when bit 1 of the context flag is
     * set it also runs a replacement init body with this instance bound as thisArg.
     */
    init {
        var iToken: Interceptable? = ic
        if (iToken != null) {
            var initContext: InitContext = TitanRuntime.newInitContext()
            iToken.invokeUnInit(65537, initContext)
            if ((initContext.flag and 1) != 0) {
                initContext.thisArg = this
                iToken.invokeInitBody(65537, initContext)
            }
        }
    }

    /**
     * Returns true only when a browser scheme call reports success, or when the interceptor says
     * so. The special-scheme and scanner-activity paths leave the result false even though they
     * act on the code.
     */
    override fun process(context: Context, param: MenuFuncParam): Boolean {
        var iToken: Interceptable? = ic
        if (iToken != null) {
            // A non-null result means the interceptor replaced this method, and its boolean is
            // returned unchanged.
            var iInvokeLL: InterceptResult? = iToken.invokeLL(1048576, this, context, param)
            if (iInvokeLL != null) {
                return iInvokeLL.booleanValue
            }
        }
        var imageUrl = param.value
        var businessSource = param.extras?.get("business_source")
        // Both the image URL and a business_source extra are required, although neither is used
        // further on. A null extras map gives a null source and fails this check.
        if (imageUrl.isNullOrBlank() || businessSource.isNullOrBlank()) {
            if (debug) Log.d("BarcodeProcessor", "imageUrl or source is empty -- imageUrl = " + imageUrl + ", source = " + businessSource)
            return false
        }
        var presult = param.preTaskResult
        // A null or empty map means there is no decode result, so the method returns before
        // reading any keys.
        if (presult == null || presult.isEmpty()) {
            if (debug) Log.d("BarcodeProcessor", "no preTaskResult!! barcode processor failed")
            return false
        }
        var handled = false
        // Inside apply, return@apply only leaves the block, so each early exit falls through to
        // return handled, which is false unless a browser call set it.
        param.preTaskResult?.apply {
            // Each value is cast to a nullable String, so a map value of any other type would
            // throw ClassCastException.
            val codeType = get("codeType") as String?
            val codeText = get("text") as String?
            val codeFormat = get("barcodeFormat") as String?
            val resultType = get("resultType") as String?
            val resultPageUrl = get("resultPageUrl") as String?

            if (debug) {
                Log.d(
                    "BarcodeProcessor", "barcode params - codeType=" + codeType
                    + ", codeText=" + codeText + ", codeFormat=" + codeFormat
                    + ", resultType=" + resultType + ", resultPageUrl=" + resultPageUrl
                )
            }
            if (codeText.isNullOrBlank()) {
                if (debug) Log.d("BarcodeProcessor", "codeText is empty -- processor failed. codeText = " + codeText)
                return@apply
            }
            // Branches are tried in order. A BAR_CODE with a non-blank result page opens that
            // page. Otherwise, text that TextUtils2 accepts as both a URL and a web URL opens
            // directly. All other text goes to the image-search context.
            if (TextUtils.equals(codeType, "BAR_CODE") && !resultPageUrl.isNullOrBlank()) {
                handled = openInBrowser(context, resultPageUrl)
            } else {
                if (TextUtils2.isUrl(codeText) && TextUtils2.isWebUrl(codeText)) {
                    handled = openInBrowser(context, codeText)
                } else {
                    val imageSearchContext: IImageSearchContext = ImageSearchContextHolder.get()
                    // If the context consumes the text as a special scheme, processing stops and
                    // handled stays false.
                    if (imageSearchContext.handleSpecialScheme(context, codeText)) return@apply
                    val scannerClass = imageSearchContext.getCodeScannerActivityClass()
                    // A null activity class means nothing is launched.
                    scannerClass?.let {
                        val intent = Intent(context, it)
                        val bundle = Bundle()
                        // The text is sent as bytes in the platform default charset. The format
                        // string is mapped through BarcodeFormat.convert to its numeric value.
                        bundle.putByteArray("code", codeText.toByteArray())
                        bundle.putInt("codeType", BarcodeFormat.convert(codeFormat).getValue())
                        intent.putExtra("barcode_result", bundle)
                        intent.putExtra("from", "godeye")
                        context.startActivity(intent)
                    }
                }
            }
        }
        return handled
    }

    /**
     * URL-encodes url and appends it as the last query parameter of a browser-open scheme, then
     * returns what BaseRouter.invokeScheme reports. The encoding keeps characters such as & and ?
     * in the target from splitting the outer query.
     */
    fun openInBrowser(context: Context, url: String): Boolean {
        var iToken: Interceptable? = ic
        if (iToken != null) {
            var iInvokeLL: InterceptResult? = iToken.invokeLL(1048577, this, context, url)
            if (iInvokeLL != null) {
                return iInvokeLL.booleanValue
            }
        }
        return BaseRouter.invokeScheme(
            context, "baiduboxapp://v1/browser/open?upgrade=1&simple=1&newwindow=0&append=1&url="
                    + URLEncoder.encode(url)
        )
    }
}
