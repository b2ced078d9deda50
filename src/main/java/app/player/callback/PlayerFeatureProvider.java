/*
 * Contract that tests whether a player event applies and supplies a PlayerStateListener.
 */
package app.player.callback;

import app.event2.PlayerEvent;

public interface PlayerFeatureProvider {
    boolean canHandle(PlayerEvent playerEvent);
    PlayerStateListener getController();
}
