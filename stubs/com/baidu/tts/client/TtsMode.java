/* Stand-in for the TTS SDK's synthesis mode, which no registry serves. */
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
