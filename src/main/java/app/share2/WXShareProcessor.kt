/*
 * Shares an image or a web link to WeChat through the WeChat OpenSDK. Each processor builds its
 * own IWXAPI and a single WXMediaMessage when it is created. requestPrimary checks that WeChat is
 * installed and that the scene, type and material are usable. fetchSecondary then fills
 * mediaMessage with image or webpage content. fetchTertiary wraps whatever mediaMessage holds in a
 * SendMessageToWX.Req and sends it, so it depends on fetchSecondary having run first. The
 * companion keeps a static shareSource that each new instance overwrites, and it passes WeChat's
 * callback result on to ShareResultHandler.
 */
package app.share2

import com.wantalk.dralatec.R

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.event.TypedEvent
import app.holder.ShareFileHelper
import app.holder.ShareImageUtils
import app.holder.ShareRuntime
import app.label.Label
import app.label.ensureText
import app.label.toFailure
import app.label.toFlagged
import app.label.toPlain
import app.label.withType
import app.ui.util.showToast as showToastByIdWithDuration
import com.baidu.android.util.concurrent.UiThreadUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import logging.Logger2
import appcontext.AppContextHolder
import java.io.File

/**
 * The code reads four things from the event: type selects "image" or "url", code is used as the
 * WeChat scene, shareContent supplies the material, and data becomes shareSource.
 */
class WXShareProcessor(shareContext: TypedEvent) : ShareProcessor(shareContext) {
    private val typedShareContext: TypedEvent

    private val wxApi: IWXAPI

    /**
     * Shared mutable state: the build methods set its thumbnail, text and media object, and
     * fetchTertiary sends it as is.
     */
    private val mediaMessage: WXMediaMessage

    override suspend fun fetchFinal(): Label {
        return toFlagged(super.fetchFinal())
    }

    /**
     * Any type other than "image" or "url" is turned into the same type-32 labelled result that
     * failResult produces, noting the type that was received.
     */
    override suspend fun fetchSecondary(): Label {
        return super.fetchSecondary().run {
            when (typedShareContext.type) {
                "image" -> {
                    buildImageMessage(this)
                }

                "url" -> {
                    buildLinkMessage(this)
                }

                else -> {
                    ensureText(withType(this.toPlain(), 32), "type=" + typedShareContext.type)
                }
            }
        }
    }


    /**
     * The transaction string is the type followed by the current milliseconds, for example "url"
     * plus the clock value. super.fetchTertiary is called whether or not sendReq succeeded, and
     * only a false return from sendReq is reported as a failure.
     */
    override suspend fun fetchTertiary(): Label {
        val req = SendMessageToWX.Req().apply {
            this.scene = typedShareContext.code
            this.message = mediaMessage
            this.transaction = makeTransaction(typedShareContext.type)
        }
        val sent = wxApi.sendReq(req)
        val label = super.fetchTertiary()
        if (!sent) {
            return failResult(label, "sendReq fail")
        }
        return toFlagged(label)
    }

    /**
     * Checks run in order and the first failure returns: installation, scene, type, material
     * presence, then the fields each type needs. The not-installed hint is posted to the main
     * handler so the toast runs on the main thread, while this method returns at once with a
     * type-16 label.
     */
    override fun requestPrimary(): Label {
        return super.requestPrimary().run {
            if (!wxApi.isWXAppInstalled) {
                UiThreadUtils.getMainHandler().post(WxNotInstalledTask())
                return@run ensureText(
                    withType(this.toPlain(), 16),
                    "no install wx"
                )
            }

            when (typedShareContext.code) {
                SendMessageToWX.Req.WXSceneSession -> {}
                SendMessageToWX.Req.WXSceneTimeline -> {}
                else -> {
                    return@run ensureText(toFailure(this), "shareContext scene error:" + typedShareContext.code)
                }
            }

            when (typedShareContext.type) {
                "image" -> {}
                "url" -> {}
                else -> {
                    return@run ensureText(toFailure(this), "shareContext type error:" + typedShareContext.type)
                }
            }

            val shareMaterial = typedShareContext.shareContent
            if (null == shareMaterial) {
                return@run ensureText(toFailure(this), "shareContext materiel is null")
            }

            // A count of 0 needs a live, unrecycled thumbnail. A count of 2 needs non-blank text,
            // which buildImageMessage fetches as an image URL. Any other count passes this check
            // and later falls back to the thumbnail.
            if ("image" == typedShareContext.type) {
                if (0 == shareMaterial.count) {
                    shareMaterial.thumbnail.apply {
                        if (null == this || this.isRecycled) {
                            return@run ensureText(toFailure(this@run), "bitmap error")
                        }
                    }
                } else if (2 == shareMaterial.count) {
                    shareMaterial.text.apply {
                        if (this.isNullOrBlank()) {
                            return@run ensureText(toFailure(this@run), "image url error")
                        }
                    }
                }
            } else if ("url" == typedShareContext.type) {
                // A link needs both title and imageUrl to be non-blank. Both checks report the
                // same message with both values.
                shareMaterial.title.apply {
                    if (this.isNullOrBlank()) {
                        return@run ensureText(
                            toFailure(this@run), "link is error: "
                                    + "title=" + shareMaterial.title + ", "
                                    + "link=" + shareMaterial.imageUrl
                        )
                    }
                }
                shareMaterial.imageUrl.apply {
                    if (this.isNullOrBlank()) {
                        return@run ensureText(
                            toFailure(this@run), "link is error: "
                                    + "title=" + shareMaterial.title + ", "
                                    + "link=" + shareMaterial.imageUrl
                        )
                    }
                }
            }
            return@run toFlagged(this)
        }
    }

    /**
     * The !! relies on requestPrimary having rejected null material. The thumbnail is capped at 64
     * KiB. Clients that pass supportsFileSharing get a saved file whose share URI string goes into
     * imagePath. Older clients get inline bytes: for example, a 150 KiB PNG is recompressed to at
     * most 100 KiB, while a 50 KiB PNG is sent unchanged.
     */
    private suspend fun buildImageMessage(label: Label): Label {
        val shareMaterial = typedShareContext.shareContent!!
        ensureText(label, "buildImageMessage: "
                + "imageType=" + shareMaterial.count)
        var bitmap: Bitmap? = null

        // 根据不同的图片类型获取Bitmap
        if (2 == shareMaterial.count) {
            val imagUrl: String? = shareMaterial.text
            bitmap = if (imagUrl != null) ShareImageUtils.fetchDecodedBitmap(imagUrl) else null
        } else {
            bitmap = shareMaterial.thumbnail
        }

        // 准备分享图片
        if (null == bitmap) {
            val msg =
                "type=" + shareMaterial.count + ", bitmap is null"
            return failResult(label, msg)
        }

        // 准备分享缩略图，并转换为需要的格式
        mediaMessage.thumbData = ShareImageUtils.compressBitmapToSize(bitmap, 64 * 1024L)
        // 压缩转换处理bitmap
        val imageData =
            ShareImageUtils.bitmapToPngBytes(bitmap, false).apply {
                ensureText(
                    label, "image size = " + this.size
                )
            }
        if (supportsFileSharing()) {
            //判断file情况，是否大的图片
            if (imageData.size < 25 * 1024 * 1024) {
                // A blank saved path returns failResult from buildImageMessage itself, while a
                // null URI from getShareUri falls through to the elvis failure below.
                ShareFileHelper.saveBitmapToShareDir(bitmap).run {
                    if (this.isNullOrBlank()) {
                        return failResult(label, "path is null")
                    }
                    ShareImageUtils.getShareUri(File(this))
                }?.apply {
                    val pictureObj = WXImageObject()
                    pictureObj.imagePath = this.toString()
                    mediaMessage.mediaObject = pictureObj
                } ?: return failResult(label, "convertImageUri fail")
            } else {
                // PNG data of 25 MiB or more is recompressed to that size and decoded back into a
                // bitmap, and that bitmap is saved in place of the original.
                val compressData = ShareImageUtils.compressBitmapToSize(bitmap, 25 * 1024 * 1024L)
                val compressBmp = BitmapFactory.decodeByteArray(compressData, 0,
                    compressData.size)
                ShareFileHelper.saveBitmapToShareDir(compressBmp).run {
                    if (this.isNullOrBlank()) {
                        return failResult(label, "path is null")
                    }
                    ShareImageUtils.getShareUri(File(this))
                }?.apply {
                    val pictureObj = WXImageObject()
                    pictureObj.imagePath = this.toString()
                    mediaMessage.mediaObject = pictureObj
                } ?: return failResult(label, "convertImageUri fail")
            }

        } else {
            WXImageObject().also {
                it.imageData = if (imageData.size >= 100 * 1024) {
                    ShareImageUtils.compressBitmapToSize(bitmap, 100 * 1024L)
                } else {
                    imageData
                }
                mediaMessage.mediaObject = it
            }
        }
        return toFlagged(label)
    }

    /**
     * The !! on title relies on requestPrimary having rejected a blank title. A 600-character
     * title keeps its first 512 characters, and a null content becomes an empty description.
     */
    private suspend fun buildLinkMessage(label: Label): Label {
        ensureText(label, "buildLinkMessage:")
        val shareMaterial = typedShareContext.shareContent!!
        val title = shareMaterial.title!!
        mediaMessage.title = if (title.length > 512) {
            // Keep only the first 512 characters of an overly long title
            title.substring(0, 512)
        } else {
            title
        }
        val description = shareMaterial.content ?: ""
        mediaMessage.description = if (description.length > 1024) {
            // Keep only the first 1024 characters of an overly long description
            description.substring(0, 1024)
        } else {
            description
        }
        val imgUrl = shareMaterial.url
        // With no url, or when fetching the url yields null, the bundled share_default drawable is
        // used as the cover, so thumbData is always set.
        val thumbBmp = if (imgUrl == null) {
            BitmapFactory.decodeResource(AppContextHolder.getAppContext().resources,
                R.drawable.share_default).also {
                ensureText(label, "use local cover")
            }
        } else{
            ShareImageUtils.fetchDecodedBitmap(imgUrl).also {
                ensureText(label, "use cover")
            } ?: BitmapFactory.decodeResource(AppContextHolder.getAppContext().resources,
                R.drawable.share_default).also {
                ensureText(label, "use local cover")
            }
        }
        mediaMessage.thumbData = ShareImageUtils.compressBitmapToSize(thumbBmp, 64 * 1024L)
        WXWebpageObject().apply {
            // The page address sent to WeChat comes from imageUrl, the same field requestPrimary
            // validated as the link.
            this.webpageUrl = shareMaterial.imageUrl
        }.apply {
            mediaMessage.mediaObject = this
        }
        return toFlagged(label)
    }

    private fun makeTransaction(type: String?): String {
        // A null type is concatenated as the text "null" in front of the milliseconds.
        return type + System.currentTimeMillis()
    }

    private fun supportsFileSharing(): Boolean {
        // The result decides between file-path sharing and inline image bytes in
        // buildImageMessage.
        return wxApi.wxAppSupportAPI >= 0x27000D00
    }

    private class WxNotInstalledTask : Runnable {
        override fun run() {
            notifyUser()
        }
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every instance, and the most recently created
         * processor's data wins.
         */
        private var shareSource: String? = null

        /**
         * The label is turned plain, given type 32 and tagged with the reason. Every failure path
         * in the send and build steps goes through this.
         */
        fun failResult(label: Label, text: String): Label {
            return label.run {
                ensureText(withType(this.toPlain(), 32), text)
            }
        }

        private fun showInstallHint() {
            // 微信未安装，请先安装微信
            showToastByIdWithDuration(
                AppContextHolder
                    .getAppContext(),
                R.string.wx_not_installed,
                true
            )
        }

        /**
         * This is the entry point WxNotInstalledTask uses, and it only forwards to
         * showInstallHint.
         */
        fun notifyUser() {
            showInstallHint()
        }

        /** WeChat's answer to a sent share, handed on by the WeChat callback entry. */
        fun handleResult(success: Boolean) {
            // A fresh ShareResultHandler is created for each result, so nothing carries over
            // between callbacks here.
            ShareResultHandler().handleResult(success)
        }
    }

    /**
     * The app is registered with ShareRuntime.APP_ID right after the API is created, so
     * registration happens before requestPrimary or fetchTertiary can use wxApi.
     */
    init {
        this.typedShareContext = shareContext
        wxApi = WXAPIFactory.createWXAPI(
            AppContextHolder
                .getApplication(), ShareRuntime.APP_ID
        )
        mediaMessage = WXMediaMessage()
        wxApi.registerApp(ShareRuntime.APP_ID)
        Logger2.log("WXShareProcessor", "APP_ID=" + ShareRuntime.APP_ID)
        shareSource = shareContext.data
    }
}
