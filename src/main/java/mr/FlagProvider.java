package mr;

/**
 * A store of the app's flags: whether it is ready and available, and how a value is put into it.
 */
public interface FlagProvider {
    boolean isReady();

    boolean isAvailable();

    void putString(String key, String value);
}
