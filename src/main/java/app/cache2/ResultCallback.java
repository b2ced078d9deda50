/*
 * Marker type with no members, passed through ResultCache to the backend's fetch.
 */
package app.cache2;

public interface ResultCallback {
}
