/*
 * Supplies, through get, a new list with one instance of each of the four name providers, in
 * primary, secondary, tertiary, quaternary order. NameJoiner sets it as its registry's source.
 */
package app.splash;

import java.util.ArrayList;
import java.util.List;

import primary.PrimaryNameProvider;
import quaternary.QuaternaryNameProvider;
import secondary.SecondaryNameProvider;
import app.feed.card.ItemSource;
import tertiary.TertiaryNameProvider;

/**
 * 默认的启动 Provider
 */
public class DefaultProviderFactory implements ItemSource {

    @Override
    public Object get() {

        List<Object> providers = new ArrayList<>();

        providers.add(new PrimaryNameProvider());
        providers.add(new SecondaryNameProvider());
        providers.add(new TertiaryNameProvider());
        providers.add(new QuaternaryNameProvider());

        return providers;
    }
}
