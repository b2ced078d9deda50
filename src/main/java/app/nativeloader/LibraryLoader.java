/*
 * Abstraction over loading native libraries; both methods may throw any Throwable to the caller.
 */
package app.nativeloader;

/**
 * 
 * native库加载器。
 */
public interface LibraryLoader {
	
    void load(String path) throws Throwable;

    void loadLibrary(String library) throws Throwable;
}
