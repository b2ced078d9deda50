package player;

/**
 * A video player's play controls.
 */
public abstract class Player {
    public abstract void start();

    public abstract void resume();

    public abstract boolean isPaused();
}
