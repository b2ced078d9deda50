package page;

import android.os.Bundle;
import android.view.MotionEvent;

import com.baidu.searchbox.record.api.LyrebirdConfig;

/**
 * Shows the pages of the voice-record flow in a container of the host.
 */
public interface PageController {
    void attach(Object context, int containerId, LyrebirdConfig config);

    void gotoPage(String page, Bundle option);

    boolean isCurrentPageBusy();

    boolean isBackStackEmpty();

    boolean isSlidable(MotionEvent ev);

    void onPause();

    void onResume();

    void destroy();
}
