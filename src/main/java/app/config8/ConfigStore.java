package app.config8;

import app.config5.DebugFlags;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Process-wide settings holder. The verification check runs once under a lock
 * and its result is cached.
 */
public class ConfigStore {

    public static volatile ConfigStore instance;

    public String name = "";
    public String value = "";
    public String extra = "";
    public HashMap params = new HashMap<>();
    public HashMap extraParams = new HashMap<>();
    public String tag = "";
    public int count = 0;
    public int total = 0;
    public boolean enabled = false;
    public int type = 0;
    public boolean loaded = false;
    public boolean ready = false;
    public boolean started = false;
    public float ratio = -1.0F;
    public int index = -1;
    public int level = 1;
    public volatile int state = -1;
    public volatile int lastState = -1;
    public boolean verified = false;
    public boolean checkDone = false;
    public ReentrantLock lock = new ReentrantLock();

    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * Check validity.
     *
     * Debug mode on: the stored result is returned without running the check.
     * Debug mode off: the check runs once and its result is cached.
     */
    public boolean isVerified() {
        if (DebugFlags.debugEnabled) {
            return verified;
        }
        try {
            lock.lock();
            if (!checkDone) {
                checkDone = true;
                verified = !MmsMappingSwitch.getSwitch(MmsMappingSwitch.getKey(), true);
            }
        } catch (Exception e) {
            // ignored; the stored result is returned
        } finally {
            lock.unlock();
        }
        return verified;
    }
}
