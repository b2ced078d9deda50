package app.callback2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PageCallbackRegistry {

    /**
     * The callback takes the fetched share content (null when fetching failed) and is registered
     * under the given key.
     */
    void addCallback(int key, Function1<app.share.ShareContent, Unit> callback);
}
