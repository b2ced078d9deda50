package app.nativeloader;

/**
 * Delegates to System: load takes a full file path, loadLibrary a bare name.
 */
public final class DefaultLibraryLoader implements LibraryLoader {

	public static DefaultLibraryLoader create(){
		return new DefaultLibraryLoader();
	}
	
	@Override
	public void load(String paramString) {
		System.load(paramString);
	}

	@Override
	public void loadLibrary(String paramString) {
		System.loadLibrary(paramString);
	}

}
