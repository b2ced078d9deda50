package app.display;

/**
 * Every flag is hard-wired to true, so callers' checks always pass.
 */
public final class FeatureFlags {

    public static boolean isFlagOne() {
        return true;
    }

    public static boolean isFlagTwo() {
        return true;
    }

    public static boolean isFlagThree() {
        return true;
    }

    public static boolean isFlagFour() {
        return true;
    }
}
