/*
 * Supplies a ConfigTable as the value object, building a new instance on each get call.
 */
package app.config3;

import app.reflect.ValueProvider;

public class ConfigFactory implements ValueProvider {
    @Override
    public Object get() {
        return new ConfigTable();
    }
}
