/* Stand-in for the voice-record (Lyrebird) SDK's page view, which no registry serves: it holds the container in which
   the app's own record pages (page.PageControllerImpl and the com.baidu.searchbox.record.ui fragments) are shown. */
package speaker;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.record.api.LyrebirdConfig;
import com.baidu.searchbox.record.ui.DalreliaFragment;
import com.baidu.searchbox.widget.SlideInterceptor;

import page.PageControllerImpl;

public class AuthorInfo implements SlideInterceptor {
    private LyrebirdConfig config;
    private PageControllerImpl controller;
    private Speaker current;

    /** A container showing the config's first page (Record: the label query, then the record page; Edit: the edit page). */
    public View createView(Activity activity, LyrebirdConfig config) throws NaResponseBody {
        if (config == null) {
            throw new NaResponseBody("no page config");
        }
        this.config = config;
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        if (controller != null) {
            controller.destroy();
        }
        controller = new PageControllerImpl();
        controller.attach(activity, container.getId(), config);
        return container;
    }

    public LyrebirdConfig getConfig() {
        return config;
    }

    public Speaker getCurrentData() {
        return current;
    }

    /** Events the host forwards to the page: a chosen speaker becomes the current one. */
    public void handleEvent(String id, Bundle bundle) {
        if (bundle != null && bundle.getString("voice_id") != null) {
            current = new Speaker(bundle.getString("voice_id"), bundle.getString("voice_name"),
                    bundle.getString("voice_image_url"), bundle.getString("id"));
        }
    }

    @Override
    public boolean isSlidable(MotionEvent motionEvent) {
        return controller == null || controller.isSlidable(motionEvent);
    }

    /** Back goes to the page shown; true when it handled it. */
    public boolean handleBackPressed() {
        DalreliaFragment page = controller == null || controller.fragmentManager == null
                ? null : controller.getCurrentFragment();
        return page != null && page.onBackPressed();
    }

    public void onResume() {
        if (controller != null) {
            controller.onResume();
        }
    }

    public void onPause() {
        if (controller != null) {
            controller.onPause();
        }
    }

    public void onDestroy() {
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
    }
}
