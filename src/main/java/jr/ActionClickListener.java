package jr;

/**
 * A live override of the interference state (peak flag and delay), set while a peak is being
 * handled; null when none is set, and the handed-down config applies.
 */
public final class ActionClickListener {
    private static volatile ActionClickListener instance;

    private final boolean peak;
    private final int delayTime;

    public ActionClickListener(boolean peak, int delayTime) {
        this.peak = peak;
        this.delayTime = delayTime;
    }

    public static ActionClickListener getInstance() {
        return instance;
    }

    public static void setInstance(ActionClickListener override) {
        instance = override;
    }

    public boolean isPeak() {
        return peak;
    }

    public int getDelayTime() {
        return delayTime;
    }
}
