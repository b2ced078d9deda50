package com.baidu.searchbox.net.update.v2;

/** Leaves handlers out of a command request: true skips the handler of that ext key and item key. */
public interface CommandFilter {
    boolean isFiltered(String extKey, String itemKey);
}
