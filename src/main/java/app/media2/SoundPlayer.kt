package app.media2

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer

import app.config.ConfigStore

import appcontext.AppContextHolder

object SoundPlayer {

    private var audioManager: AudioManager? = null
    private var mediaPlayer: MediaPlayer? = null

    fun initPlayer() {
        if (audioManager == null) {
            audioManager = AppContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        }
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
    }

    fun playAsset(afd: AssetFileDescriptor) {
        val audioConfig = ConfigStore.getInstance().getBoolean("newapp_audio_switch_value", true)
        if (audioConfig.not()) {
            return
        }
        initPlayer()
        // Silent and vibrate ringer modes suppress playback. A null AudioManager falls through to
        // the volume check.
        when (audioManager?.ringerMode) {
            AudioManager.RINGER_MODE_SILENT -> return
            AudioManager.RINGER_MODE_VIBRATE -> return

        }
        // A missing AudioManager counts as zero music volume, so nothing plays.
        if ((audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0) == 0) {
            return
        }
        try {
            mediaPlayer?.apply {
                // The player is reused, so reset returns it to the idle state that setDataSource
                // requires.
                reset()
                setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                prepare()
                start()
            }
        } catch (t: Throwable) {
            // playback failures are ignored
        }
    }
}
