package com.baidu.searchbox.record.model;

/** Names the voice-record pages keep settings under. */
public final class LyrebirdConstant {
    private LyrebirdConstant() {
    }

    public enum SettingKey {
        /** The user has read the recording notes. */
        DALRELIA_HELP_READED
    }
}
