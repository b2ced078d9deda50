/*
 * Declares a receiver that shows or hides a toolbar's back and action buttons through nullable
 * flags.
 */
package chat.topbar;

public interface ToolbarButtonVisibility {
    void updateButtonVisible(Boolean showBack, Boolean showAction);
}
