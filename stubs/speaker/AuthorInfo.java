/* Stand-in for the voice-record (Lyrebird) SDK's page view, which no registry serves: the SDK's record and edit
   pages are not rebuilt; this shows which page was opened, for which voice. */
package speaker;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.record.api.LyrebirdConfig;
import com.baidu.searchbox.widget.SlideInterceptor;

public class AuthorInfo implements SlideInterceptor {
    private LyrebirdConfig config;
    private TextView view;
    private Speaker current;

    public View createView(Activity activity, LyrebirdConfig config) throws NaResponseBody {
        if (config == null) {
            throw new NaResponseBody("no page config");
        }
        this.config = config;
        view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setText(config.pageType + (config.voiceName == null || config.voiceName.isEmpty() ? "" : ": " + config.voiceName));
        return view;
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
        return true;
    }

    public boolean handleBackPressed() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        view = null;
    }
}
