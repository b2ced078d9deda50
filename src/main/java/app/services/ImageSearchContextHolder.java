/*
 * Hands out an ImageSearchContextImpl that is built on the first get() and returned again on later
 * calls.
 */
package app.services;

public class ImageSearchContextHolder {

    public static ImageSearchContextImpl get() {
        ImageSearchContextImpl context;
        // The class lock keeps two threads from each creating an instance on the first call.
        synchronized (ImageSearchContextHolder.class) {
            if (instance == null) {
                instance = new ImageSearchContextImpl();
            }
            context = instance;
        }
        return context;
    }

    /**
     * Public, so assigning it directly changes what get() returns.
     */
    public static volatile ImageSearchContextImpl instance;
}
