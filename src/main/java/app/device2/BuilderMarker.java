package app.device2;

/**
 * Marker type for the Vibration constructor used by VibrationBuilder.
 */
public class BuilderMarker {
}
