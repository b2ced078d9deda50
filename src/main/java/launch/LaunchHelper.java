package launch;

import android.app.Activity;
import android.content.Intent;

import app.provider.ProviderHolder;
import appstate.LaunchState;

/**
 * Leaves the splash screen for the main page, handing on the link and extras the splash was
 * opened with, and marks the launch as finished.
 */
public final class LaunchHelper {
    private LaunchHelper() {
    }

    public static void open(Activity splash) {
        Intent intent = new Intent();
        intent.setClassName(splash, ProviderHolder.getProvider().targetActivityName());
        Intent source = splash.getIntent();
        if (source != null) {
            if (source.getData() != null) {
                intent.setData(source.getData());
            }
            if (source.getExtras() != null) {
                intent.putExtras(source.getExtras());
            }
        }
        splash.startActivity(intent);
        LaunchState.setLaunching(false);
        splash.finish();
    }
}
