package handlers;

import java.util.ArrayList;

import speaker.SpeakerListProvider;

/** The app keeps no speaker list of its own: the SDK's page gets an empty one. */
public final class DefaultListProvider implements SpeakerListProvider {
    @Override
    public void requestList(String voiceId, ListenerCallback callback) {
        if (callback != null) {
            callback.onList(new ArrayList<>());
        }
    }
}
