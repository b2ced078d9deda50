package app.player;

/**
 * A player as its event handlers see it: whether it takes system volume changes.
 */
public interface LanvoLia {
    boolean isVolumeChangeBlocked();

    boolean isVolumeChangeIgnored();
}
