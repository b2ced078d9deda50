/* Stand-in for the Baidu HTTP SDK (com.baidu.searchbox.http), which no registry serves; it runs on OkHttp. */
package com.baidu.searchbox.http;

/** A started request that can still be cancelled. */
public interface Cancelable {
    void cancel();

    boolean isCanceled();
}
