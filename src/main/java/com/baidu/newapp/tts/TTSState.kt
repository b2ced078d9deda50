package com.baidu.newapp.tts

/**
 * Life cycle of the TTS engine, in order: callers compare ordinals (before INIT the engine is not
 * set up; from PLAY up to STOP something is playing).
 */
enum class TTSState {
    RELEASE,
    INIT,
    PLAY,
    PAUSE,
    RESUME,
    STOP
}
