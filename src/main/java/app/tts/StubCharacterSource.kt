/*
 * Reports the source as unavailable and supplies no speaking parameters.
 */
package app.tts

import android.content.Context

class StubCharacterSource : SourceProvider {

    override fun isAvailable(context: Context): Boolean = false

    override fun createSource(characterId: String, personalities: String): SpeakParams? = null

}
