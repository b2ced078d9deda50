package zoom;

/**
 * Callbacks for the transform, drag, scale change and reset events of a zoomable view.
 */
public interface ZoomCallback {
    void onTransform(float scale, float rotate, float degree, float moveX);

    void onDrag(float dragX, float dragY);

    void onScaleChanged(float scale, float focalX, float focalY);

    void onReset();
}
