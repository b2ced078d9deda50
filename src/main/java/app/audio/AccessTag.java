package app.audio;

/**
 * Marker parameter type for the secondary stage constructors.
 */
public class AccessTag {
}
