package app.net;

import android.util.Log;

import com.baidu.turbonet.net.e_2;

import java.util.concurrent.Executor;

public class NetworkQualityListener extends e_2 {

    public NetworkQualityListener(Executor executor) {
        super(executor);
    }

    /**
     * Logs the network quality score reported for the current network.
     * @param score Network score for current network.
     */
    @Override
    public void onNetworkQualityObservation(int score)  {
        // Only logs the score. The "turbonet" prefix is joined straight to the formatted text with
        // no separator.
        Log.d("QualityListener","turbonet"+String.format("===== onNetworkQualityObservation(%d)", score));
    }

    /**
     * Logs the network quality statistics reported for the current network.
     * @param statistics statistics for current network.
     */
    @Override
    public void onNetworkQualityStats(String statistics) {
        // Only logs the statistics string as given.
        Log.d("QualityListener", "turbonet:" + statistics);
    }
}
