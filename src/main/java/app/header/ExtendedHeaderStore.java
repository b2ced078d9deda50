/*
 * Concrete header store that adds nothing to the map-backed HeaderStore behavior.
 */
package app.header;

public class ExtendedHeaderStore extends HeaderStore {}
