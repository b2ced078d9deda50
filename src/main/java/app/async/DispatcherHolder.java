/*
 * Lazily creates one shared ItemDispatcher using double-checked locking; the volatile field lets
 * threads that skip the lock see a fully built instance.
 */
package app.async;

public class DispatcherHolder {

    public static volatile ItemDispatcher instance = null;

    public static ItemDispatcher getInstance() {
        if (instance == null) {
            synchronized (DispatcherHolder.class) {
                if (instance == null) {
                    instance = new ItemDispatcher();
                }
            }
        }
        return instance;
    }

}
