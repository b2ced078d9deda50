/*
 * Holds one pending audio action and runs it to pause playback. A request made while the app is in
 * the background pauses at once; release clears the action.
 */
package app.audio2

import android.content.Context
import app.log.Logger2
import com.baidu.searchbox.appframework.BdBoxActivityManager

object AudioFocusManager {

    var requestTime: Long = 0
    var currentAction: AudioAction? = null
    var retryCount = 0

    fun pauseAudio() {
        Logger2.log("audio_focus", "pause audio")
        // Does nothing after release, since currentAction is then null.
        currentAction?.execute()
    }


    fun requestAudioFocus(context: Context, action: AudioAction) {
        retryCount = 0
        requestTime = System.currentTimeMillis()
        currentAction = action
        if(BdBoxActivityManager.isForeground().not()) {
            pauseAudio()
        }
    }

    fun releaseAudioFocus(context: Context) {
        requestTime = 0
        retryCount = 0
        currentAction = null
    }
}
