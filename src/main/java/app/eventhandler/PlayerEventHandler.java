package app.eventhandler;

import android.content.Context;

import app.event2.PlayerEvent;
import app.player.LanvoLia;

/**
 * A handler added to a player: the player hands it the events whose kind {@link #getEventTypes()}
 * lists.
 */
public abstract class PlayerEventHandler {
    protected final Context context;
    private LanvoLia player;

    public PlayerEventHandler(Context context) {
        this.context = context;
    }

    public abstract int[] getEventTypes();

    public abstract void onEvent(PlayerEvent event);

    /** The player the handler was added to, or null before that. */
    public LanvoLia getPlayer() {
        return player;
    }

    public void attachPlayer(LanvoLia player) {
        this.player = player;
    }
}
