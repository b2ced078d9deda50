package wa0;

import app.sharing.AppContextProvider;

/**
 * Supplies the share services' AppContextProvider; ShareServices asks it on every call.
 */
public final class AppContextProviderFactory {

    private AppContextProviderFactory() {
    }

    public static AppContextProvider get() {
        return new AppContextProvider() {
        };
    }
}
