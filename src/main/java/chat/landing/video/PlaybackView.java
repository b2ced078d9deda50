package chat.landing.video;

import android.view.View;

/**
 * Interface that defines the video control logic.
 */
public interface PlaybackView {

    /**
     * The view to place in the layout; the methods below drive its playback.
     */
    View getView();

    void pause();

    void resume();

    void release();
}
