package browser.binder;

/**
 * What a ContainerBinder attaches to its container.
 */
public interface BindTarget {
}
