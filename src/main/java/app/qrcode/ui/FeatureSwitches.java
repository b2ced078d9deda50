/*
 * Publicly constructible subclass that adds no members to BaseFeatureSwitches.
 */
package app.qrcode.ui;

final public class FeatureSwitches extends BaseFeatureSwitches {

    public FeatureSwitches() {
    }
}
