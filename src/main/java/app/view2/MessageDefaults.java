package app.view2;

// Default-argument bridge: bit 2 of defaultMask replaces the value with null.
public final class MessageDefaults {

    /**
     * Setting bit 2 sends a null value. A non-null superCall always throws before anything is
     * sent.
     */
    public static void sendMessage(FrontEndMessenger that, String key, String value, int defaultMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: msg2fe");
        }
        that.sendMessage(key, (defaultMask & 2) != 0 ? null : value);
    }
}
