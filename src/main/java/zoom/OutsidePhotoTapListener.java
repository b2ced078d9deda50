/*
 * Receives taps that PhotoGestureListener does not deliver to ViewTapListener, as raw view
 * coordinates.
 */
package zoom;

import android.view.View;

public interface OutsidePhotoTapListener {
    void onOutsideTap(View view, float x, float y);
}
