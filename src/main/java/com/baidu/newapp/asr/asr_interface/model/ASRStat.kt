package com.baidu.newapp.asr.asr_interface.model

/**
 * State of a speech recognition session.
 */
enum class ASRStat {
    STAT_IDLE
}
