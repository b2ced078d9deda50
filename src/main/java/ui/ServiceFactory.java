package ui;

/**
 * Creates a service on first use and hands the same instance out afterwards.
 */
public abstract class ServiceFactory<T> {
    private T service;

    /** Builds a new instance of the service. */
    public abstract T createInitPlaceholder() throws AuthorInfo;

    public final synchronized T getService() throws AuthorInfo {
        if (service == null) {
            service = createInitPlaceholder();
        }
        return service;
    }
}
