/*
 * Three shared, mutable string slots that stay null until some code assigns them.
 */
package app.constants;

public class Constants {
    public static String valueA;
    public static String valueB;
    public static String valueC;
}
