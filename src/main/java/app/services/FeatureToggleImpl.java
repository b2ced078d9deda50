/*
 * Feature toggle stub: isEnabled() returns false and getValue() returns 0 on every call.
 */
package app.services;

import toggle.FeatureToggle;

public final class FeatureToggleImpl implements FeatureToggle {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getValue() {
        return 0;
    }
}
