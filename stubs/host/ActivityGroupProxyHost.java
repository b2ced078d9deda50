/* Stand-in for the plug-in framework's host interface of activity-group proxy activities (no registry serves the framework). */
package host;

import android.app.Activity;
import android.app.ActivityGroup;

public interface ActivityGroupProxyHost extends ProxyActivityHost {
    Activity proxyGetCurrentActivity();
    ActivityGroup getActivityGroup();
}
