package zoom;

import android.view.View;

/**
 * Receives taps inside the displayed image as fractions of its width and height.
 */
public interface ViewTapListener {
    void onViewTap(View view, float x, float y);
}
