/*
 * Provides a process-wide tracker, created lazily by getInstance, that starts and ends named
 * timing nodes under parent nodes looked up by name in nodesByName. beginNode creates a SpeedNode
 * and attaches it to its parent, and endNode finds the child under that parent and stamps its end
 * time. Both return null when enabled is false. Debug logging follows the build's debug flag, read
 * during class initialization, and every member first offers the call to the static interceptor.
 */
package app.tallatra;

import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.concurrent.ConcurrentHashMap;

public class SpeedStatsTracker {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile SpeedStatsTracker instance;
    /**
     * Set once during class initialization from AppConfig.isDebug. It stays false when the
     * class-init interceptor returns flag bit 1.
     */
    public static boolean debugLogging;
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public boolean enabled;
    public long startTime;
    public long lastEventTime;
    public long totalElapsed;
    /**
     * Used for parent lookups by beginNode and endNode. A parent name missing from this map means
     * the new node is attached nowhere.
     */
    public ConcurrentHashMap<String, SpeedNode> nodesByName;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult invokeClinit = interceptable.invokeClinit(-2004884893, "Lxr/a;");
            if (invokeClinit != null) {
                Interceptable interceptor = invokeClinit.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // Bit 1 means the interceptor handled initialization, so only its post-init hook
                // runs and debugLogging keeps its default of false.
                if ((invokeClinit.flags & 1) != 0) {
                    interceptable.invokePostClinit(-2004884893, "Lxr/a;");
                } else {
                    debugLogging = AppConfig.isDebug();
                }
            } else {
                debugLogging = AppConfig.isDebug();
            }
        } else {
            debugLogging = AppConfig.isDebug();
        }
    }

    public SpeedStatsTracker() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
                return;
            }
        }
        // Enabled from the start, so beginNode and endNode do work as soon as the instance exists.
        this.enabled = true;
        this.startTime = 0L;
        this.lastEventTime = 0L;
        this.totalElapsed = 0L;
        this.nodesByName = new ConcurrentHashMap<>();
    }

    public static SpeedStatsTracker getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65538, null);
            if (invokeV != null) {
                return (SpeedStatsTracker) invokeV.objValue;
            }
        }
        // The first check avoids locking once the instance exists. The second check, inside the
        // lock, stops two threads from each creating one.
        if (instance == null) {
            synchronized (SpeedStatsTracker.class) {
                if (instance == null) {
                    instance = new SpeedStatsTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a node called name under the node called parentName. Returns null when disabled. If the
     * parent is unknown, the node is still returned and timing, but it is attached nowhere and
     * nothing is logged.
     */
    public SpeedNode beginNode(String name, String parentName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(1048576, this, name, parentName);
            if (invokeLL != null) {
                return (SpeedNode) invokeLL.objValue;
            }
        }
        if (this.enabled) {
            SpeedNode speedNode = new SpeedNode(name);
            // ConcurrentHashMap.get throws NullPointerException for a null key, so parentName must
            // not be null.
            SpeedNode parentNode = this.nodesByName.get(parentName);
            if (parentNode != null) {
                // Stored under its own name, replacing any earlier child with the same name under
                // that parent.
                parentNode.addChild(speedNode);
                if (debugLogging) {
                    Log.d("LaunchedTaskSpeedStats", "beginSpeedNode " + name + " parentNode " + parentName);
                }
            }
            return speedNode;
        }
        return null;
    }

    // Returns the parent node, not the finished child
    public SpeedNode endNode(String name, String parentName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(1048577, this, name, parentName);
            if (invokeLL != null) {
                return (SpeedNode) invokeLL.objValue;
            }
        }
        if (this.enabled) {
            // The same non-null requirement applies to parentName here.
            SpeedNode speedNode = this.nodesByName.get(parentName);
            if (speedNode != null) {
                SpeedNode child = speedNode.getChild(name);
                // An unknown child is a no-op. For example, endNode("load", "app") with "app"
                // known but no "load" child finishes nothing and still returns the "app" node.
                if (child != null) {
                    child.finish();
                    if (debugLogging) {
                        Log.d("LaunchedTaskSpeedStats", "endSpeedNode " + name + " parentNode " + parentName);
                    }
                }
            }
            // Null here means the parent is unknown even while tracking is enabled, so a null
            // result does not by itself mean tracking is disabled.
            return speedNode;
        }
        return null;
    }
}
