package app.config3;

import supplier.ItemSource;

/**
 * Supplies the ConfigTable that ConfigProvider registers as its source.
 */
public class ConfigFactory implements ItemSource {
    @Override
    public Object get() {
        // Every call builds a new ConfigTable.
        return new ConfigTable();
    }
}
