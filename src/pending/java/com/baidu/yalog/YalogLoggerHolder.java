/*
 * Wraps a service holder that obtains the logger service through a fetcher. The constructor
 * installs both, so getLoggerManager can read the holder at once and cast the result.
 */
package com.baidu.yalog;

import lg.CacheSizeLimiter;
import lg.ServiceHolders;
import t90.LoggerServiceFetcher;

public class YalogLoggerHolder {
    public CacheSizeLimiter loggerRef;
    public YalogLoggerHolder() {
        initLogger();
    }

    public LoggerManager.LoggerService getLoggerManager() {
        return (LoggerManager.LoggerService) loggerRef.get();
    }

    public void initLogger() {
        this.loggerRef = ServiceHolders.newHolder();
        this.loggerRef.setFetcher(new LoggerServiceFetcher());
    }
}
