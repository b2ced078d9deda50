/*
 * Holds one mutable static int, value, initialized to 0.
 */
package app.ubc.util;

public class Constants {
    public static int value = 0;
}
