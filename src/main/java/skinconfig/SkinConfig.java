package skinconfig;

/**
 * Switches of the skin feature; a disabled config keeps the app on its own resources.
 */
public class SkinConfig {
    public final boolean enabled;

    public SkinConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
