/* Stand-in for the speech SDK's event post queue, which no registry serves. */
package com.baidu.speech.postevent;

import android.content.Context;

import com.baidu.speech.IEventListener;
import com.baidu.speech.SpeechEventManager;

import java.io.InputStream;
import java.util.HashMap;
import java.util.UUID;

/** Queues an event post for the DcsPostEventTask workers that SpeechEventManager.initPostEvent starts. */
public final class DcsPostEventManager {
    private static final DcsPostEventManager INSTANCE = new DcsPostEventManager();

    public static DcsPostEventManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void startPostEvent(Context context, HashMap parameters, InputStream data, IEventListener listener) {
        if (!SpeechEventManager.initPostEvent) {
            SpeechEventManager.initPostEvent(context, SpeechEventManager.postThreadSize);
        }
        DcsEvent event = new DcsEvent();
        event.messageId = UUID.randomUUID().toString();
        event.paramsMap = parameters;
        event.dataStream = data;
        event.listener = DcsEvent.of(listener);
        SpeechEventManager.postEventsQueue.offer(event);
    }

    public void destroyPostEvent() {
        SpeechEventManager.postEventsQueue.clear();
    }
}
