package com.baidu.searchbox.performance.memory.monitor;

/** Creates the one VASSingleton when getInstance first loads this holder. */
final class SingletonHolder {
    static final VASSingleton INSTANCE = new VASSingleton();

    private SingletonHolder() {
    }
}
