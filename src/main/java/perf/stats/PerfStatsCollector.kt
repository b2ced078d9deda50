/*
 * Collects per-frame performance samples into pooled FrameRecord objects and hands them off in
 * batches. recordFrame fills a pooled record and appends it to pendingRecords. Once the count
 * reaches batchSize, a copy of the batch is posted to the executor, where onFlush sees it before
 * each record is recycled. Subclasses supply batchSize, getExecutor and onFlush; onFrameStart and
 * onFrameEnd are empty hooks here.
 */
package perf.stats

import java.util.LinkedList
import java.util.concurrent.Executor

open class PerfStatsCollector {
    private var executor: Executor? = null
    private val pendingRecords = LinkedList<FrameRecord>()

    companion object {
        // Shared by every collector and by FrameRecord; obtain and recycle lock on this list.
        val recordPool = LinkedList<FrameRecord>()

        fun flushRecords(collector: PerfStatsCollector, list: LinkedList<FrameRecord>) {
            drainAndRecycle(collector, list)
        }

        private fun drainAndRecycle(
            collector: PerfStatsCollector,
            records: LinkedList<FrameRecord>
        ) {
            // onFlush must run before recycling because recycle clears the fields, and a subclass
            // should not keep records after onFlush returns, since they will be reused.
            collector.onFlush(records)
            for (record in records) {
                record.recycle()
            }
        }
    }

    open fun recordFrame(
        topPage: String, startTime: Long, endTime: Long, frameCount: Int,
        janky: Boolean, cpuCost: Long, gpuCost: Long, idleCost: Long
    ) {
        val frameRecord = FrameRecord.obtain()
        frameRecord.pageName = topPage
        frameRecord.startTime = startTime
        frameRecord.endTime = endTime
        frameRecord.frameCount = frameCount
        frameRecord.janky = janky
        frameRecord.cpuCost = cpuCost
        frameRecord.gpuCost = gpuCost
        frameRecord.idleCost = idleCost

        pendingRecords.add(frameRecord)

        // Hand the batch to the executor once enough records have accumulated
        if (pendingRecords.size >= batchSize) {
            // Copying lets pendingRecords be cleared and refilled while the executor works on its
            // own batch.
            val copy = LinkedList(pendingRecords)
            pendingRecords.clear()
            getExecutor()!!.execute {
                flushRecords(this, copy)
            }
        }
    }

    /**
     * With the default of 0, every recordFrame call meets the threshold and flushes a batch of one
     * record.
     */
    open val batchSize: Int
        get() = 0

    open fun onFrameEnd(
        topPage: String,
        startTime: Long,
        endTime: Long,
        frameCount: Int,
        janky: Boolean,
        cpuCost: Long,
        gpuCost: Long,
        idleCost: Long
    ) {
    }

    open fun onFrameStart(
        topPage: String,
        startTime: Long,
        endTime: Long,
        frameCount: Int,
        janky: Boolean,
        cpuCost: Long,
        gpuCost: Long,
        idleCost: Long
    ) {
    }

    open fun getExecutor(): Executor? {
        return this.executor
    }

    open fun onFlush(frameList: List<FrameRecord>) {
    }
}
