/*
 * Callback notified with new latitude and longitude values as doubles.
 */
package app.text2;

public interface CoordinateListener {
    void onCoordinatesChanged(double lat, double lng);
}
