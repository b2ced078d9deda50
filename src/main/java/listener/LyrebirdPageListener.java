package listener;

import android.os.Bundle;

/**
 * What a voice-record page (DalreliaFragment) asks of the activity that hosts it.
 */
public interface LyrebirdPageListener {
    void onPageShown(Bundle data);

    void onPageEvent(String event, Bundle data);

    void openUrl(String url);

    /** A page of the flow was entered for the voice groupId at the given step. */
    void onPageEntered(String groupId, int step);

    /** The flow ended: result holds the voice's id, message and status, or is null when the user closed it. */
    void onPageExit(Bundle result);
}
