/*
 * Acts as an ItemSource whose get builds a fresh DefaultUbcComponent on every call, caching
 * nothing.
 */
package app.store;

import com.baidu.ubc.DefaultUbcComponent;
import app.feed.card.ItemSource;

public class DefaultProvider implements ItemSource {
    @Override
    public Object get() {
        DefaultUbcComponent component = new DefaultUbcComponent();
        return component;
    }
}
