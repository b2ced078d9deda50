package skinconfig;

/**
 * Builds the SkinConfig the skin manager starts with. Skins are enabled unless switched off.
 */
public final class SkinConfigBuilder {
    private static final SkinConfigBuilder INSTANCE = new SkinConfigBuilder();

    private boolean enabled = true;

    private SkinConfigBuilder() {
    }

    public static SkinConfigBuilder getInstance() {
        return INSTANCE;
    }

    public SkinConfigBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public SkinConfig build() {
        return new SkinConfig(enabled);
    }
}
