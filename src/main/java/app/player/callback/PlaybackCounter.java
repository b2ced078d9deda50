/*
 * Contract that takes player events through onUpdate and reports an integer progress.
 */
package app.player.callback;

import app.event2.PlayerEvent;

public interface PlaybackCounter {
    void onUpdate(PlayerEvent playerEvent);

    int getProgress();
}
