/* Stand-in for the voice-record (Lyrebird) SDK's host interface (what its page asks of the activity), which no registry serves. */
package page;

import android.os.Bundle;

import speaker.SpeakerListProvider;

public interface RecordNavigator {
    void handleEvent(String id, Bundle bundle);

    void requestList(String voiceId, SpeakerListProvider.ListenerCallback callback);

    void requestSearch(String gender);

    void onContainerClick(String url, int position);

    void onSpeakerSelected(Bundle bundle);
}
