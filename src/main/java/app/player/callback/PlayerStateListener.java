/*
 * Contract for reacting to playback lifecycle events and status transitions. It also exposes a
 * type, an array of state codes and a priority to whatever dispatches to it.
 */
package app.player.callback;

import com.baidu.searchbox.player.constants.PlayerStatus;

import app.event2.PlayerEvent;

public interface PlayerStateListener {
    int getType();

    int[] getStates();

    int getPriority();

    void onStart(PlayerEvent playerEvent);

    void onStop(PlayerEvent playerEvent);

    void onPause(PlayerEvent playerEvent);

    void onResume(PlayerEvent playerEvent);

    void onComplete(PlayerEvent playerEvent);

    /**
     * Receives both the previous and the new status, so a transition can be told apart from a
     * plain status.
     */
    void onStatusChanged(PlayerStatus prevStatus, PlayerStatus status);
}
