/*
 * Makes a random UUID string that identifies one utterance in events.
 */
package app.tts

import java.util.UUID

/**
 * 生成utteranceId
 */
fun generateUtteranceId(): String {
    return UUID.randomUUID().toString()
}
