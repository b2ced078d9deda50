/*
 * Reads and writes the need_request_voice flag in QuickConfigStore.
 */
package app.permission2

import app.config.QuickConfigStore

object VoicePrefs {

    fun isNeedRequestVoice(): Boolean {
        // Defaults to true when the flag has never been stored.
        return QuickConfigStore.getInstance()
            .getBoolean("need_request_voice", true)
    }

    fun setNeedRequestVoice(value: Boolean) {
        QuickConfigStore.getInstance()
            .putBoolean("need_request_voice", value)
    }
}
