/*
 * A raw HashMap preloaded with asset URIs for the "vad", "wak" and "aec" model files, read back by
 * key.
 */
package com.baidu.speech;

import java.util.HashMap;

/**
 * 缺省算法模型路径
 */
@SuppressWarnings("serial")
public final class PresetAlgoPathMap extends HashMap {

    public PresetAlgoPathMap() {
        super();
        put("vad", "assets:///vad.pkg");
        put("wak", "assets:///wakeup.pkg");
        put("aec", "assets:///aec.mdl");
    }
}
