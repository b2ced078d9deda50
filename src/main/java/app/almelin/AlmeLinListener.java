package app.almelin;

/**
 * Receives face events. EmptyAlmeLinListener is the no-op implementation.
 */
public interface AlmeLinListener {
    void onEvent(AlmeLin event);
}
