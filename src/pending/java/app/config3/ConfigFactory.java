package app.config3;

import app.feed.card.ItemSource;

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
