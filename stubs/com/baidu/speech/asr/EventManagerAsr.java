/* Stand-in for the speech SDK's recognizer engine, which no registry serves. */
package com.baidu.speech.asr;

import android.content.Context;

import com.baidu.speech.EventManagerFactory;

/** The "asr" engine: see EventManagerFactory. */
public class EventManagerAsr extends EventManagerFactory.Engine {
    public EventManagerAsr(Context context) {
        super(context, "asr");
    }
}
