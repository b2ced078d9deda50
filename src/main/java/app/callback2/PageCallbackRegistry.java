package app.callback2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PageCallbackRegistry {

    /**
     * The callback takes one Integer and is registered under the given key.
     */
    void addCallback(int key, Function1<Integer, Unit> callback);
}
