package toggle;

/** A feature switch: whether it is on, and its configured value. */
public interface FeatureToggle {
    boolean isEnabled();

    int getValue();
}
