/*
 * Joins provider names with commas. The constructor creates a registry with DefaultProviderFactory
 * as its source, and joinNames walks the registry's providers in list order, skipping empty names
 * and repeats.
 */
package app.splash;

import android.text.TextUtils;

import java.util.List;

import registry.ProviderRegistry;
import registry.RegistryFactory;

/**
 * 将各 Provider 提供的名称以逗号拼接（去重）
 */

public class NameJoiner {

    public ProviderRegistry provider;

    public NameJoiner() {
        initProvider();
    }

    /**
     * 获取名称
     *
     * @return 名称
     */
    public String joinNames() {

        if (null == provider) {
            return null;
        }

        List<NameProvider> providers = provider.getProviders();

        if (null == providers || providers.size() == 0) {
            return null;
        }

        // The result stays null if every provider returns an empty name, so callers get null
        // rather than an empty string.
        String name = null;

        for (int i = 0; i < providers.size(); i++) {

            String curName = providers.get(i).getName();

            if (TextUtils.isEmpty(curName)) {
                continue;
            }

            if (TextUtils.isEmpty(name)) {
                name = curName;
            } else if (!("," + name + ",").contains("," + curName + ",")) {
                name += "," + curName;
            }
        }

        return name;
    }

    public void initProvider() {

        provider = RegistryFactory.create();
        provider.setSource(new DefaultProviderFactory());
    }
}
