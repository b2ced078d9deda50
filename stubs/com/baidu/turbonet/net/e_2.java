/* Stand-in for the TurboNet SDK's network quality listener (com.baidu.turbonet.net), which no registry serves. */
package com.baidu.turbonet.net;

import java.util.concurrent.Executor;

/** Receives network quality scores and statistics on the given executor. */
public abstract class e_2 {
    private final Executor executor;

    public e_2(Executor executor) {
        this.executor = executor;
    }

    public abstract void onNetworkQualityObservation(int score);

    public abstract void onNetworkQualityStats(String statistics);
}
