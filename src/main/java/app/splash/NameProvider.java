package app.splash;

/**
 * 名称 Provider
 */

public interface NameProvider {

    /**
     * Implementations may return null or an empty string; NameJoiner skips those.
     */
    String getName();
}
