/*
 * Sends every native library load through a static loader that starts as the System.loadLibrary
 * default; setLoader swaps it and rejects null.
 */
package app.loader2;

public class NativeLoader {
    public static volatile LibraryLoader loader;
    static {
        loader = new DefaultLibraryLoader();
    }
    public static void loadNativeLibrary(String library) {
        loader.loadLibrary(library);
    }
    public static void setLoader(LibraryLoader newLoader) {
        if (newLoader == null) {
            throw new NullPointerException("Loader cannot be null");
        }
        loader = newLoader;
    }
}
