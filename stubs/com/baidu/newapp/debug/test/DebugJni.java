/*
 * Stand-in for the debug page's native test library (DebugJni), whose .so this tree doesn't hold. Its first
 * call answers as the loaded library would; its crash call fails the way a native crash ends the app.
 */
package com.baidu.newapp.debug.test;

public final class DebugJni {
    public boolean isLoaded;

    public String stringFromJNI() {
        return "Hello from JNI";
    }

    public String crashFromJNI() {
        throw new IllegalStateException("native crash from JNI");
    }
}
