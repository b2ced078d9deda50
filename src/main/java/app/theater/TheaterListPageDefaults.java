/*
 * Fills in the omitted params argument of TheaterPageHost.loadTheaterListPage and forwards the
 * call to the given host.
 */
package app.theater;

import android.content.Context;

import java.util.Map;

/**
 * loadTheaterListPage 的默认参数实现：mask 第 2 位置位时 params 取默认值 null
 */
public final class TheaterListPageDefaults {

    public static void loadTheaterListPage$default(TheaterPageHost self,
                                                 Context context,
                                                 Map params,
                                                 int mask,
                                                 Object handler) {
        // Any non-null handler is rejected, so callers must pass null.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not " +
                    "supported in this target, function: loadTheaterListPage");
        }
        // For example, mask 2 or 3 clears params, while mask 0 or 1 keeps the caller's map.
        if ((mask & 2) != 0) {
            params = null;
        }
        self.loadTheaterListPage(context, params);
    }
}
