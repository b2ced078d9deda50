/*
 * Holds TTS speech-speed settings: Params maps integer codes to VoiceSpeed values and maps those
 * to speech rates, with a shared DEFAULT instance.
 */
package com.baidu.newapp.tts

/**
 * TTS输出相关的配置们.
 */
class TTSManifest {

  // TTS相关参数
  class Params {

    enum class VoiceSpeed(val value: Int) {
      UNKNOWN(-1),
      SLOW(1),
      NORMAL(2),
      FAST(3),
      FASTER(10);
    }

    /**
     * NORMAL and UNKNOWN fall through to the default rate of 5; for example, FAST gives 8.
     */
    fun toRate(speed: VoiceSpeed): Int {

      // 默认速度为 5
      var rate : Int = 5

      when(speed){

        VoiceSpeed.SLOW -> rate = 3;
        VoiceSpeed.FAST -> rate = 8;
        VoiceSpeed.FASTER -> rate = 10;
        else -> {}

      }

      return rate;

    }

    fun fromValue(value : Int) : VoiceSpeed {

      when(value){
        VoiceSpeed.SLOW.value -> return VoiceSpeed.SLOW;
        VoiceSpeed.NORMAL.value -> return VoiceSpeed.NORMAL;
        VoiceSpeed.FAST.value -> return VoiceSpeed.FAST;
        VoiceSpeed.FASTER.value -> return VoiceSpeed.FASTER;
      }

      // Codes not listed, including -1, give UNKNOWN.
      return VoiceSpeed.UNKNOWN;
    }

    companion object {
      @JvmField
      val DEFAULT = Params()
    }
  }
}
