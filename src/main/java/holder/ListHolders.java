/*
 * Makes ListHolder instances through create, each new and empty.
 */
package holder;

public final class ListHolders {
    private ListHolders() {
    }

    public static ListHolder create() {
        return new ListHolder();
    }
}
