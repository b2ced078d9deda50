/*
 * Supplies the VoiceRecorder by looking it up in ServiceLocator through the holder's service
 * reference. A null or non-VoiceRecorder result makes the cast throw.
 */
package app.input2

import app.asr.VoiceRecorder
import ui.ServiceLocator

internal object ConfigFactory : () -> VoiceRecorder {
    override fun invoke(): VoiceRecorder {
        return ServiceLocator.getService(VoiceRecorder.holder.getServiceReference()) as VoiceRecorder
    }
}
