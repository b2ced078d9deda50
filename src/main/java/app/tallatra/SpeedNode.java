/*
 * Holds one named timing span. The start time is taken at construction, the end time when finish
 * is called, and child spans are kept in a map keyed by name. Children are added lazily and looked
 * up by name, and each method first defers to the static interceptor.
 */
package app.tallatra;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.concurrent.ConcurrentHashMap;

public class SpeedNode {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public long endTime;
    /**
     * Null until the first addChild, and getChild returns null while it is. Keys are child names,
     * so adding a second child with the same name replaces the first.
     */
    public ConcurrentHashMap<String, SpeedNode> children;
    public String name;
    public long startTime;

    public SpeedNode(String name) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{name};
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.name = name;
        // Wall-clock milliseconds. endTime stays 0 until finish runs.
        this.startTime = System.currentTimeMillis();
    }

    public void addChild(SpeedNode speedNode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, speedNode) == null) {
            ConcurrentHashMap<String, SpeedNode> children = this.children;
            // The read without the lock is a fast path. When the map is absent, the lock and
            // second null check ensure that two threads adding first children create only one map,
            // so neither child is dropped.
            if (children == null) {
                // Lazily create the child map
                synchronized (this) {
                    if (this.children == null) {
                        this.children = new ConcurrentHashMap<>();
                    }
                    // The put stays inside the lock so it uses the map that was just created or
                    // found.
                    this.children.put(speedNode.name, speedNode);
                }
            } else {
                // ConcurrentHashMap allows this put without holding the lock.
                children.put(speedNode.name, speedNode);
            }
        }
    }

    public void finish() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            // Calling finish again overwrites endTime with the later time.
            this.endTime = System.currentTimeMillis();
        }
    }

    public SpeedNode getChild(String name) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048578, this, name);
            if (invokeL != null) {
                return (SpeedNode) invokeL.objValue;
            }
        }
        ConcurrentHashMap<String, SpeedNode> children = this.children;
        if (children != null) {
            // Gives null when no child has that name.
            return children.get(name);
        }
        return null;
    }
}
