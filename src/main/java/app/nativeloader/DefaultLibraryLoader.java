/*
 * Implements LibraryLoader by passing each call straight to System.load or System.loadLibrary.
 */
package app.nativeloader;

public final class DefaultLibraryLoader implements LibraryLoader {

	public static DefaultLibraryLoader create(){
		return new DefaultLibraryLoader();
	}
	
	@Override
	public void load(String path) {
		System.load(path);
	}

	@Override
	public void loadLibrary(String library) {
		System.loadLibrary(library);
	}

}
