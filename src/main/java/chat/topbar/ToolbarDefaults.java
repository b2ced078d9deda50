/*
 * Applies default arguments to updateButtonVisible by nulling each flag whose bit is set in the
 * mask, then forwarding both flags to the receiver.
 */
package chat.topbar;

public final class ToolbarDefaults {

    public static void updateButtonVisible(ToolbarButtonVisibility receiver, Boolean showBackButton, Boolean showActionButton, int default_mask, Object self) {
        if (self != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateButtonVisible");
        // Mask 3 nulls both flags; mask 2 keeps showBackButton and nulls only showActionButton.
        if ((default_mask & 0x1) != 0) showBackButton = null;
        if ((default_mask & 0x2) != 0) showActionButton = null;
        receiver.updateButtonVisible(showBackButton, showActionButton);
    }
}
