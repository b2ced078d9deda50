/* Stand-in for the TurboNet network engine SDK (com.baidu.turbonet.net), which no registry serves: a plain engine that takes quality listeners and runs no network stack. */
package com.baidu.turbonet.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TurbonetEngine {
    private final List<e_2> qualityListeners = new ArrayList<>();
    private boolean qualityEstimatorEnabled;

    /** Turns on the network quality estimator. */
    public void e() {
        qualityEstimatorEnabled = true;
    }

    /** Registers a network quality listener. */
    public void a(e_2 listener) {
        if (listener != null) {
            qualityListeners.add(listener);
        }
    }

    /** Hands the listener the estimator's statistics; with no network stack there are none to give. */
    public void c(e_2 listener) {
        if (listener != null && qualityEstimatorEnabled && qualityListeners.contains(listener)) {
            listener.onNetworkQualityStats("{}");
        }
    }

    /** The engine builder; the app sets it up through reflection. */
    public static class a {
        private final Context context;

        public a(Context context) {
            this.context = context;
        }
    }
}
