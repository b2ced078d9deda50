/*
 * Empty class whose instances PlaceholderFactory returns on each request.
 */
package app.init;

public final class InitPlaceholder {
}
