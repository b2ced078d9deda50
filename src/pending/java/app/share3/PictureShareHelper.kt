/*
 * Handles saving, sharing and searching pictures, and keeps share parameters between an event and
 * the next share. registerSubscriber hooks a LaunchParamsAction to LaunchParamsHolder events on
 * the default BdEventBus. extractShareInfo stores the entrance and ext page from the params and
 * sends MSG_NEED_SHARE to the listener. shareImage applies those values and then clears them.
 * searchImage sends local URIs to LocalImageSearch and other URLs to the ImageSearchInterface
 * service.
 */
package app.share3

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import app.request2.LocalImageSearch
import app.share4.ShareHelper
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.searchbox.discovery.picture.utils.PictureUtils
import com.baidu.searchbox.imagesearch.params.ImageSearchParams
import com.baidu.searchbox.imagesearch.pyramid.ImageSearchInterface
import com.baidu.searchbox.picture.component.HugePhotoDraweeView
import com.baidu.searchbox.socialshare.ShareManager
import com.baidu.searchbox.socialshare.bean.BaiduShareContent
import com.baidu.searchbox.socialshare.statistics.SharePageEnum
import ui.ServiceLocator

object PictureShareHelper {
    /**
     * Set only by extractShareInfo and reset to null by shareImage; as singleton state, it is
     * shared by every caller.
     */
    private var shareEntrance: String? = null
    private var shareExtPage: String? = null

    fun extractShareInfo(
        positionListener: PositionListener?,
        type: LaunchParamsHolder
    ) {
        // Returns without changing the stored fields when there is no listener, no params, or
        // sharing is disabled, so earlier values remain.
        if (positionListener == null) return
        val params = type.params ?: return
        if (!params.shareEnabled) return
        shareExtPage = params.shareExtPage
        shareEntrance = params.shareEntrance
        positionListener.onPosition(MSG_NEED_SHARE)
    }

    fun registerSubscriber(owner: Any?, positionListener: PositionListener?) {
        owner ?: return
        BdEventBus.default.register(owner, LaunchParamsHolder::class.java, 1, LaunchParamsAction(positionListener))
    }

    fun unregisterSubscriber(owner: Any?) {
        owner ?: return
        BdEventBus.default.unregister(owner)
    }

    fun prepareShare(positionListener: PositionListener?, launchParamsType: LaunchParamsHolder) {
        extractShareInfo(positionListener, launchParamsType)
    }

    fun saveImage(context: Context?, uri: String?, toLocal: Boolean) {
        PictureUtils.downloadImage(context, uri, toLocal)
    }

    fun shareImage(
        context: Context?,
        imgUrl: String,
        shareBitmap: Bitmap?,
        shareTitle: String?,
        drawEeView: HugePhotoDraweeView
    ) {
        // A null context returns before the stored share fields are cleared, so they carry over to
        // the next call.
        context ?: return
        // 取图片信息
        val image = shareBitmap ?: ShareHelper.captureView(drawEeView)
        val baseTitle = context.resources.getString(R.string.discovery_beauty)
        // 取标题
        val title = ShareHelper.getShareTitle(
            context,
            shareTitle, "$baseTitle${if (!TextUtils.isEmpty(shareTitle)) shareTitle else ""}",
            false
        )
        // Type 3 when a bitmap came from the argument or the view capture, otherwise 1.
        val shareType = if (image != null) 3 else 1
        val builder = BaiduShareContent.Builder()
            .setTitle(title)
            .setImageUrl(imgUrl)
            .setImageBitmap(image, true)
            .setShareType(shareType)
            .setSharePage(SharePageEnum.OTHER)
            .setMediaType("image")
        shareExtPage?.let { builder.setShareExtPage(it) }
        shareEntrance?.let { builder.setShareEntrance(it) }
        val baiduShareContent = builder.build()
        ShareManager
            .getInstance()
            .share(context, null, baiduShareContent)

        // Cleared after sharing so that a later share with no new event carries no stale entrance
        // or page.
        shareExtPage = null
        shareEntrance = null
    }

    fun searchImage(context: Context?, imgUrl: String?, source: ImageSearchParams.ImageSearchSource) {
        if (context == null) return
        // A null or empty URL shows an error toast. A local URI goes to LocalImageSearch and
        // returns. Any other URL falls through to the search service.
        if (imgUrl == null || imgUrl.isEmpty()) {
            UniversalToast.makeText(context, R.string.pic_search_err).setDuration(2).show()
            return
        } else {
            val isLocalImageUri = PictureUtils.isLocalImageUri(imgUrl)
            if (isLocalImageUri) {
                LocalImageSearch.Holder.getInstance()
                    .search(
                        context, imgUrl
                    )
                return
            }
        }
        // Returns silently if the service is missing or of another type.
        val imageSearch = ServiceLocator.getService(ImageSearchInterface.SERVICE_REFERENCE)
                as? ImageSearchInterface ?: return
        if (!imageSearch.loadImgSearchResult(context, "", imgUrl, source)) {
            UniversalToast.makeText(context, R.string.share_network_error).setDuration(2).show()
        }
    }
}
/**
 * Code passed to onPosition when the share params are accepted.
 */
const val MSG_NEED_SHARE = 1
