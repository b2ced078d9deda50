/*
 * Holds a fixed array of four integer resource identifiers.
 */
package app.resources4;

public final class ResourceIds {
    public static int[] resourceIds;
    static {
        resourceIds = new int[]{2132017324, 2132017325, 2132018335, 2132018336};
    }
}
