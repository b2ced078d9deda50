/* Stand-in for the location SDK's listener (no registry serves the SDK). */
package client;

import com.baidu.location.BDLocation;

/** Hears the client's start and each fix it takes. */
public interface LocationClientListener {
    void onReceiveLocation(BDLocation location);

    void onInitSucess();
}
