package video;

/**
 * Implementations receive a PlayerError and decide whether to consume it.
 */
public interface VideoErrorHandler {

    // if handle error, return true, otherwise false.
    boolean handleError(PlayerError error);
}
