/* Stand-in for the speech SDK's network recognizer handle, which no registry serves (the stand-in engine recognizes on the device). */
package com.baidu.speech.asr;

/** A recognizer connection of the dual-channel mode: id 1 is the left one, 2 the right one. */
public class ASREngine {
    private final int currentId;

    public ASREngine(int currentId) {
        this.currentId = currentId;
    }

    public int getCurrentId() {
        return currentId;
    }
}
