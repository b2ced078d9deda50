/*
 * Drives a theater background view from text messages. Background-change messages are parsed and
 * routed to a cover or character display, and prepare messages prefetch their image URIs into
 * Fresco's disk cache. The view is built lazily on first use. Its character animation-end events
 * come back through notifyAnimStyle, which forwards only bottom-to-top ends to animCallback. Pause
 * and resume do nothing here.
 */
package chat.landing.video

import android.content.Context
import android.net.Uri
import android.view.View
import chat.landing.bg.IxvaTraBgChangeResource
import chat.landing.bg.IxvaTraBgPrepareResource
import com.baidu.dralatec.chat.landing.bg.IxvaTraTheaterBgView
import com.baidu.dralatec.chat.landing.bg.widget.IxvaTraBgCharacterView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder

class TheaterBgController(val context: Context) : PlaybackView {
    /**
     * Created on first access by the factory, which also wires the animation-end callback back to
     * this controller. Because release() reads this property, calling release first still builds
     * the view.
     */
    val theaterBgView: IxvaTraTheaterBgView by lazy(TheaterBgViewFactory(this))
    var animCallback: ((Boolean) -> Unit)? = null



    override fun getView(): View {
        return theaterBgView
    }

    override fun release() {
        theaterBgView.release()
    }

    override fun pause() {
        // 无需处理
    }

    override fun resume() {
        // 无需处理
    }

    /**
     * 处理背景切换消息
     */
    fun playBgMessage(msg: String) {
        IxvaTraBgChangeResource.parser.parse(msg)?.let {
            // Seconds become milliseconds, so 0.3 gives 300. Zero or negative values fall back to
            // 500, as do fractions below a millisecond, which truncate to 0.
            var animDuration = (it.animDurationSeconds * 1000).toLong()
            if (animDuration <= 0) {
                animDuration = 500
            }
            // Types other than 1 and 2 are ignored. Nothing happens at all when the parser returns
            // null.
            when (it.type) {
                1 -> {
                    // 背景
                    showBackground(it.uri, it.animated, animDuration)
                }

                2 -> {
                    // 人物
                    showCharacter(
                        it.uri, if (it.animated) {
                            IxvaTraBgCharacterView.AnimStyle.RIGHT_TO_LEFT
                        } else {
                            IxvaTraBgCharacterView.AnimStyle.NOME
                        }, animDuration
                    )
                }
            }
        }
    }

    /**
     * 预请求背景图片
     */
    fun prefetchImages(msg: String) {
        IxvaTraBgPrepareResource.parser.parse(msg)?.let {
            // Empty entries are skipped, and each other URI is prefetched with no caller context.
            it.uris.forEach { uri ->
                // 预请求图片
                if (uri.isNotEmpty()) {
                    Fresco.getImagePipeline().prefetchToDiskCache(
                        ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                            .build(),
                        null
                    )
                }
            }
        }
    }

    /**
     * 展示角色
     */
    fun showCharacter(
        uri: String,
        animStyle: IxvaTraBgCharacterView.AnimStyle = IxvaTraBgCharacterView.AnimStyle.NOME,
        animDuration: Long = 500
    ) {
        theaterBgView.showCharacter(uri, animStyle, animDuration)
    }

    /**
     * 展示背景
     */
    fun showBackground(uri: String, animated: Boolean, animDuration: Long = 500) {
        theaterBgView.showCover(uri, animated, animDuration)
    }

    fun notifyAnimStyle(animated: Boolean, animStyle: IxvaTraBgCharacterView.AnimStyle?) {
        // Any other style, including null, leaves animCallback uncalled.
        if (animStyle == IxvaTraBgCharacterView.AnimStyle.BOTTOM_TO_TOP){
            animCallback?.invoke(animated)
        }
    }
}
