/*
 * Holds one frame's timing sample and reuses instances through the shared
 * PerfStatsCollector.recordPool. obtain takes a pooled record under the pool's lock or allocates a
 * new one, and recycle resets every field before returning the record to the pool.
 */
package perf.stats

class FrameRecord {
    var pageName = ""
    var startTime: Long = 0
    var endTime: Long = 0
    var frameCount = 0
    // 是否跳帧
    var janky = false
    // cpu耗时
    var cpuCost: Long = 0
    // gpu耗时
    var gpuCost: Long = 0
    // idleCost 耗时
    var idleCost: Long = 0

    companion object {
        // Reuses a pooled record when one is available
        fun obtain(): FrameRecord {
            val record = synchronized(PerfStatsCollector.recordPool) {
                PerfStatsCollector.recordPool.poll()
            }
            return record ?: FrameRecord()
        }
    }

    fun recycle() {
        // A record is pooled only while the pool holds at most 1000 entries; otherwise it is left
        // for garbage collection.
        if (PerfStatsCollector.recordPool.size <= 1000) {
            synchronized(PerfStatsCollector.recordPool) {
                pageName = ""
                startTime = 0
                endTime = 0
                frameCount = 0
                janky = false
                cpuCost = 0
                gpuCost = 0
                idleCost = 0
                PerfStatsCollector.recordPool.add(this)
            }
        }
    }
}
