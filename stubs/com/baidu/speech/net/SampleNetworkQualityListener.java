/* Stand-in for the speech SDK's network quality probe, which no registry serves. */
package com.baidu.speech.net;

import com.baidu.speech.utils.LogUtil;
import com.baidu.turbonet.net.e_2;

import java.util.concurrent.Executor;

/** Logs the network quality that the Turbonet engine reports. */
public class SampleNetworkQualityListener extends e_2 {
    public SampleNetworkQualityListener(Executor executor) {
        super(executor);
    }

    @Override
    public void onNetworkQualityObservation(int score) {
        LogUtil.d("QuicEngine", "network quality: " + score);
    }

    @Override
    public void onNetworkQualityStats(String statistics) {
        LogUtil.d("QuicEngine", "network stats: " + statistics);
    }
}
