/*
 * Picks a cache size cap from the cleanup level, applies it locally through DiskSizeLimiter and
 * sends the same value to the remote side as a diskAutoClean command, then clears the shared
 * auto-deleting flag.
 */
package com.baidu.cyberplayer.sdk;

/**
 * 按清理级别设置磁盘缓存上限，并通知远端执行磁盘自动清理
 */
public class DiskCleanTask implements Runnable {
    public int level;

    public DiskCleanTask(int level) {
        this.level = level;
    }

    @Override // java.lang.Runnable
    public void run() {
        long maxSize;
        if (this.level == 2) {
            maxSize = PlayerConfigManager.get("disk_critical_clean_max_size", 83886080L);
            DiskSizeLimiter.setMaxSize(maxSize);
            CyberMediaCommand.sendGlobalCommandToRemote("diskAutoClean", 0, maxSize, null, null);
        } else if (this.level == 1) {
            maxSize = PlayerConfigManager.get("disk_critical_clean_max_size", 62914560L);
            DiskSizeLimiter.setMaxSize(maxSize);
            CyberMediaCommand.sendGlobalCommandToRemote("diskAutoClean", 0, maxSize, null, null);
        }
        // Runs for every level, so a level other than 1 or 2 only clears the flag.
        DuMediaCache.sIsAutoDeleting = false;
    }
}
