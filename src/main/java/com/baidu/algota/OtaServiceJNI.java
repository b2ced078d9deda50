package com.baidu.algota;

/**
 * Class for JNI implementation of many ota API functions
 */
public class OtaServiceJNI {

    /***************
     * base api, status,paths config
     *****************/
    public static native int nativeStart();

    /**
     * All methods here bind to native code; calling them before the native library is loaded
     * throws UnsatisfiedLinkError.
     */
    public static native int nativeStop();

    public static native void nativeSetPlat(String plat);

    public static native void nativeSetUrl(String url);

    public static native void nativeSetPid(int pid);

    public static native void nativeSetCuid(String cuid);

    public static native void nativeSetModule(String module);

    public static native void nativeInitNetwork();

    public static native void nativeSetCurrentPath(String currentPath);

    public static native void nativeCheckLocalOtaStatus();

    /***************
     * external api
     *****************/
    public static native void setLogLevel(int level);

    //set the external dir
    public static native void setExternal(String path);

    //set the workspace folder
    public static native int nativeSetPath(String path);

    /**
     * Int results are native status codes; nothing in this class checks or translates them.
     */
    public static native int nativeCancelDownloader();

    public static native void nativeSetErrorCode(int errCode);

    public static native boolean nativeGetModelPoolStatus();

    /**
     * A native String result may be null, so check it before use.
     */
    public static native String nativeGetModelPoolPath();

    //set the alg name and model path
    public static native int setAlgType(String algName, String modelPath);

    public static native void debugWriteAnalysisInterceptor();

    /***************
     * debug api
     *****************/
    public static native void setCollectionTrigger(boolean isDebug);
}
