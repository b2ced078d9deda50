/*
 * Loads a string resource by its numeric id and passes it to SplashManager.show. Any exception,
 * such as a missing resource, is logged and otherwise ignored.
 */
package app.splash;

import com.wantalk.dralatec.R;

import android.util.Log;

/**
 * The Task to update the text View
 */
public class ShowTextTask implements Runnable {

    public SplashManager manager;

    public ShowTextTask(SplashManager m) {
        manager = m;
    }

    public void run() {

        try {

            CharSequence splashText = manager.context.getResources().getText(2131560531);
            manager.show(splashText.toString());

        } catch (Exception ex) {
            Log.e("SplashManager", "getDrawable R.drawable.splash e:" + ex);
        }
    }
}
