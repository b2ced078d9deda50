/*
 * Holds one audio action for the whole process: start replaces it and runs it at once outside the
 * foreground, reset drops it, and invokePending runs whatever is held.
 */
package app.audio

import android.content.Context
import app.audio2.AudioAction
import com.baidu.searchbox.appframework.BdBoxActivityManager

object AudioStatusManager {

    private var pendingAction: AudioAction? = null
    private var volume: Int = 0
    private var timestamp: Long = 0

    // Runs the action right away when the app is already in the background.
    fun start(context: Context, action: AudioAction) {
        volume = 0
        timestamp = System.currentTimeMillis()
        pendingAction = action

        if (!BdBoxActivityManager.isForeground()) {
            invokePending()
        }
    }

    fun reset(context: Context) {
        timestamp = 0
        volume = 0
        pendingAction = null
    }

    fun invokePending() {
        // Nothing runs before the first start or after reset, since the action is then null.
        pendingAction?.execute()
    }
}
