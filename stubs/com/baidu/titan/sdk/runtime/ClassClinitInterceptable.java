/* Stand-in for the Titan hot-patch runtime (com.baidu.titan.sdk), which no registry serves. It loads no patch: every $ic stays null, so the original method bodies run. */
package com.baidu.titan.sdk.runtime;

/** A patch's hook for class initializers. */
public interface ClassClinitInterceptable {
    InterceptResult invokeClinit(int classId, String descriptor);

    void invokePostClinit(int classId, String descriptor);
}
