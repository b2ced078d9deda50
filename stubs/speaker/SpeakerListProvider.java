/* Stand-in for the voice-record (Lyrebird) SDK's speaker-list source, which no registry serves. */
package speaker;

import java.util.List;

public interface SpeakerListProvider {
    interface ListenerCallback {
        void onList(List<Speaker> speakers);
    }

    void requestList(String voiceId, ListenerCallback callback);
}
