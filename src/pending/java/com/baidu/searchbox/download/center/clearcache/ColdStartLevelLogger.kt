/*
 * Reports a disk level it is invoked with, lowercased, as a "coldstart" DiskStatistics counter;
 * reportColdStartCleanCache registers it as a DiskManager level listener while monitoring.
 */
package com.baidu.searchbox.download.center.clearcache

import stats.DiskStatistics

import java.util.Locale

/**
 * 冷启动等级统计监听
 */
object ColdStartLevelLogger : (DiskManager.DiskLevel) -> Unit {

    override fun invoke(diskLevel: DiskManager.DiskLevel) {
        logColdStart(diskLevel)
    }

    private fun logColdStart(diskLevel: DiskManager.DiskLevel) {
        val level = diskLevel.toString().lowercase(Locale.getDefault())
        DiskStatistics.get().report(
            "coldstart",
            level
        )
    }
}
