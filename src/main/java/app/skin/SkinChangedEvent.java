package app.skin;

/**
 * Posted on the event bus when a skin is applied (true) or cleared back to the default (false).
 */
public class SkinChangedEvent {
    public final boolean applied;

    public SkinChangedEvent(boolean applied) {
        this.applied = applied;
    }
}
