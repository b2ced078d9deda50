package com.baidu.searchbox.download.center.clearcache;

import java.util.List;
import java.util.Map;

/** A part of the app whose disk caches the cache-clearing center lists, trims and clears. */
public interface DiskCacheDelegate {
    Map getCacheMap();

    List getCacheList();

    void clearCache();

    List getFileList();

    void onDiskLevelChanged(DiskManager.NotifyLevel notifyLevel, DiskManager.DiskLevel oldLevel,
                            DiskManager.DiskLevel newLevel);

    void trimCache();

    void cleanup();
}
