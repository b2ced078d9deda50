/*
 * Output side of AudioDispatcher: stop notices and volume results for the page.
 */
package app.audio2

import app.event2.CallbackEvent

interface AudioListener{

    fun notifyStop(callback: String)

    fun sendResult(event: CallbackEvent)
}
