/*
 * Player subclass that ignores attach-context callbacks and always reports -1 as its state.
 */
package chat.landing.video

import android.content.Context
import app.media.kernel.KernelLayer
import app.media.player.Player

class VideoPlayerLayer(context: Context?, baseKernelLayer: KernelLayer) :
    Player(context, baseKernelLayer) {
    override fun onAttachContext(context: Context) {
        // 不需要处理
    }

    override fun getState(): Int {
        return -1
    }

}
