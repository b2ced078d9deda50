/*
 * Builds the fragment for a tab entry; the bundle may be null.
 */
package feed.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.lottie.LottieSource;

public interface TabFragmentFactory {
    Fragment create(LottieSource lottie, Bundle extra);
}
