/*
 * Item source whose get returns a new LooperPrinterImpl on each call.
 */
package app.plugin2;

import app.services.LooperPrinterImpl;

import app.feed.card.ItemSource;

public class DefaultProvider implements ItemSource {

    @Override
    public Object get() {
        return new LooperPrinterImpl();
    }
}
