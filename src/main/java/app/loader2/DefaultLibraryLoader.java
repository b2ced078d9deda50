/*
 * Loads a native library by name directly through System.loadLibrary.
 */
package app.loader2;

public class DefaultLibraryLoader implements LibraryLoader {
    @Override
    public void loadLibrary(String library) {
        System.loadLibrary(library);
    }
}
