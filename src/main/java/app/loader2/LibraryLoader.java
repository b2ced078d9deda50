/*
 * Lets callers choose how a named native library gets loaded.
 */
package app.loader2;

public interface LibraryLoader {
    void loadLibrary(String library);
}
