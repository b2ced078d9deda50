/*
 * Hands out a ConditionCheckImpl that is built on the first get() and returned again on later
 * calls.
 */
package app.services;

public class ConditionCheckHolder {

    public static ConditionCheckImpl get() {
        ConditionCheckImpl check;
        // The class lock keeps two threads from each creating an instance on the first call.
        synchronized (ConditionCheckHolder.class) {
            if (instance == null) {
                instance = new ConditionCheckImpl();
            }
            check = instance;
        }
        return check;
    }

    /**
     * Public, so assigning it directly changes what get() returns.
     */
    public static volatile ConditionCheckImpl instance;
}
