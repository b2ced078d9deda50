/*
 * StringProvider whose getValue returns a constant literal and reads no state.
 */
package app.singleton;

import provider.StringProvider;

/**
 * 固定返回空字符串的 StringProvider 实现。
 */
public final class PlaceholderProvider implements StringProvider {

    @Override
    public String getValue() {
        return "";
    }
}
