/* Stand-in for the Titan hot-patch runtime (com.baidu.titan.sdk), which no registry serves. It loads no patch: every $ic stays null, so the original method bodies run. */
package com.baidu.titan.sdk.runtime;

/** The arguments a patched constructor sees and may change. */
public class InitContext {
    public Object thisArg;
    public int flag;
    public Object[] initArgs;
    public Object[] callArgs;
}
