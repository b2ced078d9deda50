/* Stand-in for the Titan hot-patch runtime (com.baidu.titan.sdk), which no registry serves. It loads no patch: every $ic stays null, so the original method bodies run. */
package com.baidu.titan.sdk.runtime;

/** Where a loaded patch would put its class-initializer hook; no patch is loaded, so it stays null. */
public class ClassClinitInterceptorStorage {
    public static ClassClinitInterceptable $ic;
}
