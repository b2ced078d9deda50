/* Stand-in for the Titan hot-patch runtime (com.baidu.titan.sdk), which no registry serves. It loads no patch: every $ic stays null, so the original method bodies run. */
package com.baidu.titan.sdk.runtime;

/** What a patched method returns in place of the original body. */
public class InterceptResult {
    public Object objValue;
    public boolean booleanValue;
    public int intValue;
    public long longValue;
    public float floatValue;
    public int flags;
    public Interceptable interceptor;
}
