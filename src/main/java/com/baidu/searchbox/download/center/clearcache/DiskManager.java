package com.baidu.searchbox.download.center.clearcache;

/**
 * Disk space levels and the reasons a cleanup notice is raised.
 */
public final class DiskManager {
    private DiskManager() {
    }

    /** How short of space the disk is; a higher value is worse. */
    public enum DiskLevel {
        NORMAL(0),
        WARNING(1),
        CRITICAL(2);

        public final int value;

        DiskLevel(int value) {
            this.value = value;
        }
    }

    /** Why a notice is considered: a level check, or an upgrade, a guide or a debug request that always notifies. */
    public enum NotifyLevel {
        LEVEL_NOTIFY,
        UPGRADE_NOTIFY,
        GUIDE_NOTIFY,
        DEBUG_NOTIFY
    }
}
