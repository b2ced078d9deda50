/*
 * Condition check stub whose check() returns false on every call.
 */
package app.services;

import condition.ConditionCheck;

public final class ConditionCheckImpl implements ConditionCheck {

    @Override
    public boolean check() {
        return false;
    }
}
