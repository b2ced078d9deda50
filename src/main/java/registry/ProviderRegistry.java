package registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.feed.card.ItemSource;
import app.splash.NameProvider;

/**
 * Holds the source of the name providers and lists the providers it currently supplies.
 */
public class ProviderRegistry {
    private ItemSource source;

    public void setSource(ItemSource source) {
        this.source = source;
    }

    /** The NameProviders among the source's items, in order; empty when no source is set. */
    public List<NameProvider> getProviders() {
        ItemSource current = source;
        List<?> items = current == null ? null : current.getItems();
        if (items == null || items.isEmpty()) {
            return Collections.emptyList();
        }
        List<NameProvider> providers = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof NameProvider) {
                providers.add((NameProvider) item);
            }
        }
        return providers;
    }
}
