package audio

/**
 * How a voice input session records: with voice activity detection (the session ends by itself
 * after the speaker stops) and whether the recorded audio is handed back as well.
 */
data class AudioSource(
    val vadEnabled: Boolean = true,
    val acceptAudioData: Boolean = false
)
