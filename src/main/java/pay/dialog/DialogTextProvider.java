/*
 * Contract for supplying a text string and whether it is enabled.
 */
package pay.dialog;

public interface DialogTextProvider {
    String getText();
    boolean isEnabled();
}
