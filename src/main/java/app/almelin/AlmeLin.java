package app.almelin;

/**
 * One face event handed to an {@link AlmeLinListener}; it carries nothing beyond its type.
 */
public class AlmeLin {
}
