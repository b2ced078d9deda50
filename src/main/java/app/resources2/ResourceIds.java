/*
 * Holds two fixed int arrays, filled once when the class is initialized.
 */
package app.resources2;

public final class ResourceIds {
    public static int[] layoutResIds;
    public static int[] themeResIds;

    static {
        // Each array is sorted ascending without duplicates: 12 theme values and 15 layout values.
        themeResIds = new int[]{2132017855, 2132018031, 2132018059, 2132018063, 2132018065, 2132018066, 2132018067, 2132018074, 2132018207, 2132018278, 2132018285, 2132018287};
        layoutResIds = new int[]{2132017249, 2132017271, 2132017289, 2132017531, 2132017533, 2132017584, 2132017585, 2132017680, 2132018022, 2132018023, 2132018024, 2132018025, 2132018026, 2132018148, 2132018306};
    }
}
