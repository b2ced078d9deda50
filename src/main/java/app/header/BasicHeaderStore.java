/*
 * Concrete header store that adds nothing to the map-backed HeaderStore behavior.
 */
package app.header;

public class BasicHeaderStore extends HeaderStore {}
