/*
 * Measures the storage taken by the app's own files, splits it into per-item, per-biz, unknown and
 * big-directory figures, and reports them as UBC events and DiskStatistics counters.
 * calculateFileListSize walks the FileProviderHolder directories breadth-first and hands each
 * regular file to a collector. classifyDiskEntry, collectBigDir and collectUnknownDir fill the
 * JSON objects passed to them. getBaiduAppSizeDetailSync packs its results into a map that
 * reportCleanCacheDataWithMap can reuse, while reportCleanCacheData recomputes everything itself;
 * both send the 2304 event before the 6117 and 6097 reports, which go out only for monitor type
 * "0". The warning and cold-start reporters read a time window from ClearCachePrefs, report a
 * level only inside it, and then blank the stored value.
 */
package com.baidu.searchbox.download.center.clearcache

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log

import monitor.CleanCacheMonitorTask
import monitor.FileProviderHolder
import monitor.UploadCleanCacheTask

import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.download.center.clearcache.DiskManager.DiskLevel
import com.baidu.searchbox.download.center.clearcache.verify.DiskSizeVerifyManager
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt
import com.baidu.ubc.UBCManager

import config.AuthorSearchModel
import config.ClearCachePrefs
import config.ClearCacheSettings

import app.file.SymlinkGuard

import stats.DiskStatistics

import storage.StorageInfo

import ui.ServiceLocator

import appcontext.AppContextHolder

import java.io.File
import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import org.json.JSONArray
import org.json.JSONObject

private const val TAG = "ClearCacheDiskUtil"

/**
 * 清理缓存上报
 */
@Deprecated("")
fun reportWarningCleanCache() {
    // Reads the stored warning window and reports DiskManager.currentLevel(), lowercased, as a
    // "warning" counter if the current time in seconds is inside it. The stored value is blanked
    // whether or not the window matched, so a later call finds it empty and returns early. A
    // missing or non-numeric begin_time or end_time makes toLong throw; the catch then skips the
    // blanking and leaves the value in place.
    try {
        if (AppConfig.isDebug()) {
            Log.d(TAG, "------cleanCacheReportBaiduFileForWarning------")
        }

        val clearCache = ClearCachePrefs.preferences
        val value = clearCache.getString(
            "disk_warning_data_key",
            ""
        )

        if (TextUtils.isEmpty(value)) {
            return
        }
        val json = JSONObject(value!!)
        val fromTime = json.optString("begin_time").toLong()
        val toTime = json.optString("end_time").toLong()
        val now = System.currentTimeMillis() / 1000

        // Half-open window: with begin_time 100 and end_time 200, now = 100 reports and now = 200
        // does not.
        if (fromTime <= now && now < toTime) {
            val diskLevel = DiskManager.currentLevel().toString().lowercase(Locale.getDefault())
            DiskStatistics.get().report(
                "warning",
                diskLevel
            )
        }

        // 清空数据
        clearCache.putString(
            "disk_warning_data_key",
            ""
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 根据传入的磁盘等级上报预警数据
 */
fun reportWarningCleanCacheForLevel(diskLevel: DiskManager.DiskLevel) {
    // Same flow as reportWarningCleanCache, but it reports the level the caller passes in instead
    // of querying DiskManager. The stored value is blanked afterwards, and a parse failure leaves
    // it in place.
    try {
        if (AppConfig.isDebug()) {
            Log.d(TAG, "------cleanCacheReportBaiduFileForWarning------")
        }

        val clearCache = ClearCachePrefs.preferences
        val value = clearCache.getString(
            "disk_warning_data_key",
            ""
        )

        if (TextUtils.isEmpty(value)) {
            return
        }
        val json = JSONObject(value!!)
        val fromTime = json.optString("begin_time").toLong()
        val toTime = json.optString("end_time").toLong()
        val now = System.currentTimeMillis() / 1000

        if (fromTime <= now && now < toTime) {
            val diskLevel = diskLevel.toString().lowercase(Locale.getDefault())
            DiskStatistics.get().report(
                "warning",
                diskLevel
            )
        }

        // 清空数据
        clearCache.putString(
            "disk_warning_data_key",
            ""
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * 冷启动清理缓存上报
 */
fun reportColdStartCleanCache() {
    // Cold-start counterpart of the warning reporter, with its own prefs key and the same
    // half-open window in seconds.
    try {
        if (AppConfig.isDebug()) {
            Log.d(TAG, "------cleanCacheReportBaiduFileForColdStart------")
        }
        val clearCache = ClearCachePrefs.preferences
        val value = clearCache.getString(
            "disk_cold_start_data_key",
            ""
        )

        if (TextUtils.isEmpty(value)) {
            return
        }
        val json = JSONObject(value!!)
        val fromTime =
            json.optString("begin_time").toLong()
        val toTime = json.optString("end_time").toLong()
        val now = System.currentTimeMillis() / 1000

        if (fromTime <= now && now < toTime) {
            // While DiskManager is monitoring, the report is deferred to ColdStartLevelLogger and
            // happens only when DiskManager invokes it. The prefs value is still blanked right
            // away below, so the window is consumed before that report is made.
            if (DiskManager.isMonitoring) {
                DiskManager.addLevelListener(ColdStartLevelLogger)
            } else {
                val diskLevel = DiskManager.currentLevel().toString().lowercase(Locale.getDefault())
                DiskStatistics.get().report(
                    "coldstart",
                    diskLevel
                )
            }
        }

        // 清空数据
        clearCache.putString(
            "disk_cold_start_data_key",
            ""
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * @param dirList 需要计算的目录
 * @param excludeList 不计算者的目录
 * @param eachFileHandler 定义如何处理list中的每一个文件
 * @return 目录dirList中的文件大小，不包括目录excludeList中path的文件
 */
fun calculateFileListSize(
    dirList: List<File>?,
    excludeList: List<File?>?,
    eachFileHandler: Function1<File, Unit>?
): Long {
    if (AppConfig.isDebug()) {
        Log.d(TAG, "------calculateFileListSize------")
        if (dirList != null) {
            for (file in dirList) {
                Log.d(TAG, "calculateFile: " + file.absolutePath + "\n")
            }
        }
        if (excludeList != null) {
            for (file in excludeList) {
                Log.d(TAG, "excludeFile: " + file!!.absolutePath + "\n")
            }
        }
    }

    // Null or empty input returns 0 before any walking. A non-empty list still yields 0 if every
    // entry is missing, excluded or a link.
    if (dirList.isNullOrEmpty()) {
        return 0
    }

    try {
        var total = 0L
        // FIFO queue: roots come first, then children in the order they are polled. This gives a
        // breadth-first walk with no recursion.
        val pending = LinkedList<File>()
        pending.addAll(dirList)

        // Exclusion compares exact absolute paths. An excluded directory is never listed, so
        // nothing under it is reached either.
        val excludePathList = ArrayList<String>()
        excludeList?.forEach {
            excludePathList.add(it!!.absolutePath)
        }

        val now = System.currentTimeMillis()
        if (AppConfig.isDebug()) {
            Log.d(TAG, "calculate: now = $now")
        }

        while (true) {
            val file = pending.poll() ?: break
            // 1. 文件已经不存在或无效，直接跳过
            if (!file.exists()) {
                continue
            }

            // 2. 排除列表优先级最高
            if (excludePathList.contains(file.absolutePath)) {
                if (AppConfig.isDebug()) {
                    Log.d("ExcludeList", file.absolutePath)
                }
                continue
            }

            // 3. symbolic link 防护
            if (SymlinkGuard.isLinkedFile(file)) {
                if (AppConfig.isDebug()) {
                    Log.d(TAG, "SymbolicLinkFile: " + file.absolutePath)
                }
                continue
            }

            // 4. 是目录，继续展开
            val listFiles = file.listFiles()
            if (listFiles != null) {
                listFiles.forEach { listFile ->
                    if (listFile != null && listFile.exists()) {
                        pending.offer(listFile)
                    }
                }
            } else {
                // The handler sees every measured file in walk order, before its length is added.
                eachFileHandler?.invoke(file)
                total += file.length()
            }
        }
        if (AppConfig.isDebug()) {
            Log.d(TAG, "calculateFileListSize, total cost = ${System.currentTimeMillis() - now}")
        }
        return total
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        return 0
    }
}

/**
 * 自动识别的大文件夹：目录总大小超过阈值且不在用户资产目录集合中
 * @param shortDir
 *      以/分割的关键字，如 com.qshu/cache
 * @param dirSize
 *      目录大小（字节）
 */
fun collectBigDir(shortDir: String, dirSize: Long, bigDirsJson: JSONObject?) {
    // Stores shortDir with its size when the size is strictly above
    // AuthorSearchModel.bigDirMinSize(), unless SymlinkGuard.loadKeys() contains shortDir exactly.
    // A null JSON object does nothing. If loadKeys throws, the exclusion check is skipped but the
    // size test still runs. When called with running totals, a key appears once its total first
    // exceeds the threshold and is overwritten with each later total.
    bigDirsJson?.let {
        try {
            // 不收集
            val map = SymlinkGuard.loadKeys()
            if (map.contains(shortDir)) {
                return
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        if (dirSize > AuthorSearchModel.bigDirMinSize()) {
            it.put(shortDir, dirSize)
        }
    }
}

/**
 * 自动识别的未知文件（夹），路径包含用户资产目录的不收集
 * @param shortPath
 *      以/分割的关键字，如 /data/data/com.baidu.searchbox/files/com.qshu/
 */
fun collectUnknownDir(shortPath: String, fileSize: Long, unknownDirsJson: JSONObject?) {
    // Unlike collectBigDir, this excludes by substring: any loaded key found anywhere in shortPath
    // drops the entry, so a key x/y excludes 0/files/x/y/z. Entries above unknownDirMinSize() are
    // stored, replacing any earlier size for the same path.
    unknownDirsJson?.let {
        //data/data/com.baidu.searchbox/cache/com.qshu.pinball/cache
        //data/data/com.baidu.searchbox/cache/com.baidu.searchbox/files/30mtest
        var isSymLink = false
        try {
            val map = SymlinkGuard.loadKeys()
            for (p in map) {
                if (shortPath.contains(p)) {
                    isSymLink = true
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        if (isSymLink) {
            return
        }

        if (fileSize > AuthorSearchModel.unknownDirMinSize()) {
            it.put(shortPath, fileSize)
        }
    }
}

/**
 * 目前适用于只有files和cache两个目录的兜底数据上报逻辑
 *
 * @param shortPath
 *      以/分割的关键字，如每一级目录files/com.baidu.searchbox/aaa
 */
fun classifyDiskEntry(
    shortPath: String,
    fileSize: Long,
    unKnownDirs: JSONObject,
    unKnownFile: JSONObject,
    bigDirs: JSONObject
) {
    // Buckets one file path by its depth, either into unknown files or into running per-directory
    // totals that also feed collectBigDir. Any exception is printed and that entry is dropped.
    try {
        // split keeps empty segments: "a/b.txt" gives 2 parts, "a/files/b" gives 3, and a path
        // without a slash gives 1.
        val dirs = shortPath.split("/")
        if (dirs.isEmpty()) {
            return
        }
        // A one-part path falls to the else branch, where dirs[1] throws and the catch drops the
        // entry.
        when (dirs.size) {
            2 -> {
                // Unknown files are capped by count: once the object holds maxUnknownFiles() keys,
                // further new paths are not stored.
                if (unKnownFile.length() < ClearCacheSettings.maxUnknownFiles()) {
                    unKnownFile.put(shortPath, fileSize)
                }
            }

            3 -> {
                val name = dirs[1]
                if (TextUtils.isEmpty(name)) {
                    return
                }
                // 第二级不是files或cache时按前两级目录归类，否则作为未知文件记录
                if (!TextUtils.equals(name, "files") && !TextUtils.equals(name, "cache")) {
                    // joinToString with limit 2 keeps two segments and, because more follow,
                    // appends the separator before the empty truncation text. For example,
                    // ["a","img","b.png"] gives "a/img/".
                    val key = dirs.joinToString("/", limit = 2, truncated = "")
                    // 计算未识别目录集合大小
                    val nowSize = unKnownDirs.optLong(key, 0) + fileSize
                    // Same value as nowSize. The total accumulates across every call that shares
                    // unKnownDirs.
                    unKnownDirs.put(key, unKnownDirs.optLong(key, 0) + fileSize)
                    // 计算大文件集合
                    collectBigDir(key, nowSize, bigDirs)
                } else {
                    if (unKnownFile.length() < ClearCacheSettings.maxUnknownFiles()) {
                        unKnownFile.put(shortPath, fileSize)
                    }
                }
            }

            else -> {
                // data/data/com.baidu.searchbox/files/com.baidu.searchbox/cache/xixi/hh.txt
                // data/data/com.baidu.searchbox/files/30mtest/30mtest1/30mtest2/concretebintest2.txt
                // dirs 长度大于3，则取第一级目录和第一级目录下files或cache拼出来的字符串key
                val name = dirs[1]
                if (TextUtils.isEmpty(name)) {
                    return
                }
                // With files or cache as the second segment, the bucket is three segments deep:
                // "a/files/sub/x/y.txt" gives "a/files/sub/". Any other second segment groups by
                // two: "a/img/p/q.png" gives "a/img/".
                if (TextUtils.equals(name, "files") || TextUtils.equals(name, "cache")) {
                    // 取前三个
                    val key = dirs.joinToString("/", limit = 3, truncated = "")
                    // 计算未识别目录集合大小
                    val nowSize = unKnownDirs.optLong(key, 0) + fileSize
                    unKnownDirs.put(key, nowSize)
                    // 计算大文件集合
                    collectBigDir(key, nowSize, bigDirs)
                } else {
                    // 取前两个
                    val key = dirs.joinToString("/", limit = 2, truncated = "")
                    // 计算未识别目录集合大小
                    val nowSize = unKnownDirs.optLong(key, 0) + fileSize
                    unKnownDirs.put(key, nowSize)
                    // 计算大文件集合
                    collectBigDir(key, nowSize, bigDirs)
                }
            }
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }
}

/**
 * 获取百度文件大小明细数据
 * @return map 集合
 */
fun getBaiduAppSizeDetailSync(): Map<String, Any> {
    // Walks all provider files once on the calling thread and returns the sizes, disk level and
    // JSON breakdowns that reportCleanCacheDataWithMap expects. The map is empty when there are no
    // files or the walk totals 0 or less.
    if (AppConfig.isDebug()) {
        Log.d(TAG, "------getBaiduAppSizeDetailDataSync------")
    }

    val mapData = mutableMapOf<String, Any>()

    // 获取userAssets相关字段
    val totalSize = StorageInfo.totalSize()
    // 用户资产
    var userAssets = 0L
    // 百度文件
    var baiduSize = 0L
    // 百度应用大小（apk, so, 安装文件等）
    var appPackageSize = 0L

    // 以各计算项名称为KEY，以各计算项占用大小为VALUE构建的JSONObject
    val jsonListObj = JSONObject()
    // 以各biz为KEY，以各biz占用大小为VALUE构建的JSONObject
    val bizJsonObj = JSONObject()
    // 未识别目录和文件的汇总
    val unknownDirsFilesObj = JSONObject()
    // 大目录和大文件的汇总
    val bigDirsFilesObj = JSONObject()

    val unKnownJsonDirs = JSONObject()
    val unKnownJsonFiles = JSONObject()
    val bigJsonDirs = JSONObject()
    val bigJsonFiles = JSONObject()


    // 异常文件 JSONArray
    val exceptionJsonArr = JSONArray()

    // A null provider and an empty file list both return the empty map.
    val fileList = FileProviderHolder.get()?.getFiles()
    if (fileList.isNullOrEmpty()) {
        return mapData
    }
    val extras = FileProviderHolder.get()?.getExtras()

    // The collector is passed to calculateFileListSize as the per-file handler. Whatever it writes
    // into the objects it was given is read only after the walk returns.
    val collector = BaiduSizeCollector(
        exceptionEntries = exceptionJsonArr,
        totalSize = totalSize,
        extras = extras,
        bizSize = jsonListObj,
        bizDetail = bizJsonObj,
        bigDirs = bigJsonDirs,
        bigFiles = bigJsonFiles,
        unknownDirs = unKnownJsonDirs,
        unknownFiles = unKnownJsonFiles
    )

    var dataSize = 0L
    // Nothing is excluded. A Throwable during the walk yields 0, which skips everything below and
    // returns the empty map.
    calculateFileListSize(fileList, null, collector)
        .also { dataSize = it }
    // userAssets is the "用户资产" entry, or 0 if absent. baiduSize is the walked total minus that
    // value. The level comes from DiskManager.levelFor using baiduSize, not from currentLevel().
    if (dataSize > 0) {
        // 01 百度文件大小计算
        // 1) 用户资产
        userAssets = jsonListObj.optLong("用户资产", 0)
        // 2) 百度文件  =总文件数-用户资产
        baiduSize = dataSize - userAssets
        // 磁盘分级
        val level = DiskManager.levelFor(
            totalSize = DiskManager.diskTotalSize(),
            appSize = baiduSize,
        )

        // 计算“其他”的大小
        var collectSize: Long = 0
        // The sum covers every entry present before "其他" is added, including "用户资产". With dataSize
        // 1000, userAssets 300 and other entries totalling 200, collectSize is 500, so "其他" is
        // 1000 − 500 = 500.
        val keys = jsonListObj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            collectSize += jsonListObj.optLong(key)
        }
        jsonListObj.put("其他", (baiduSize + userAssets) - collectSize)

        unknownDirsFilesObj.put("unknown_dirs", unKnownJsonDirs)
        unknownDirsFilesObj.put("unknown_files", unKnownJsonFiles)
        bigDirsFilesObj.put("big_dirs", bigJsonDirs)
        bigDirsFilesObj.put("big_files", bigJsonFiles)
        // 02 读取应用大小
        val installedApplicationSize = getInstalledApplicationSize()
        appPackageSize = installedApplicationSize

        // These keys and their types (Long, JSONObject, JSONArray, DiskLevel) are exactly what
        // reportCleanCacheDataWithMap casts back, so changing either one here breaks that reader.
        mapData["app_package_size"] = appPackageSize
        mapData["baidu_size"] = baiduSize
        mapData["userAssets"] = userAssets
        mapData["diskLevel"] = level
        mapData["list"] = jsonListObj
        mapData["biz"] = bizJsonObj
        mapData["exceptionFiles"] = exceptionJsonArr
        mapData["unknown_dirs_files"] = unknownDirsFilesObj
        mapData["big_dirs_files"] = bigDirsFilesObj

        if (AppConfig.isDebug()) {
            try {
                Log.d(TAG, "app_package_size: $installedApplicationSize")
                Log.d(TAG, "baidu_size: $baiduSize")
                Log.d(TAG, "userAssets: $userAssets")
                Log.d(TAG, "diskLevel: $level")
                Log.d(TAG, "list: $jsonListObj")
                Log.d(TAG, "biz: $bizJsonObj")
                Log.d(TAG, "exceptionFiles: $exceptionJsonArr")
                Log.d(TAG, "unknown_dirs_files: $unknownDirsFilesObj")
                Log.d(TAG, "big_dirs_files: $bigDirsFilesObj")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    return mapData
}

// 返回格式例：/storage/emulated/0/Android/data/com.baidu.searchbox/
fun getExternalFilesParentDir(): String {
    // Returns the parent of the external files directory. It returns "" when getExternalFilesDir
    // gives null or the parent does not exist.
    var externalFilesDir = AppContextHolder.get().getExternalFilesDir(null)
    externalFilesDir = externalFilesDir?.parentFile
    return if (externalFilesDir?.exists() == true) externalFilesDir.absolutePath ?: "" else ""
}

// 返回格式例：/data/data/com.baidu.searchbox/
fun getFilesParentDir(): String {
    // Returns the parent of the internal files directory, or "" when it is missing.
    // replaceDirPlaceholders treats "" as unknown.
    var filesDir = AppContextHolder.get().filesDir
    filesDir = filesDir?.parentFile
    return if (filesDir?.exists() == true) filesDir.absolutePath ?: "" else ""
}



// 替换目录路径占位字符
fun replaceDirPlaceholders(filePath: String?): String {
    // Both roots are looked up on every call. The internal root is replaced with "0" first, then
    // the external root with "1", and an empty root is left unreplaced. With internal root
    // /data/user/0/p, the path /data/user/0/p/cache/a becomes 0/cache/a. Null input gives "".
    val privatePath = getFilesParentDir()
    val publicPath = getExternalFilesParentDir()

    return filePath?.let {
        var result = it
        // 增加空值判断
        if (privatePath.isNotEmpty()) {
            result = result.replace(privatePath, "0")
        }
        if (publicPath.isNotEmpty()) {
            result = result.replace(publicPath, "1")
        }
        result
    }.orEmpty()
}

fun getInstalledApplicationSize(): Long {
    // A mutable holder that starts at 0. On older releases it is passed to InstalledSizeObserver.
    // Whatever it holds at the end is returned, so the result is 0 if it was never set or if
    // anything throws.
    val applicationSizeL = Ref.LongRef()
    try {
        val mContext = AppContextHolder.get()
        // 如果 大于等于8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val startMillis = System.currentTimeMillis()
            val storageStatsManager =
                mContext.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val storageManager =
                mContext.packageManager.getApplicationInfo(mContext.packageName, PackageManager.GET_META_DATA)
            // On API 26 and above, the app's ApplicationInfo supplies the volume UUID and uid for
            // StorageStatsManager.queryStatsForUid. The result is appBytes, read synchronously.
            val storageVolume = storageManager.storageUuid
            val uid = storageManager.uid
            // A null UUID returns 0 without querying.
            if (storageVolume == null) {
                return applicationSizeL.element
            }
            val stats = storageStatsManager.queryStatsForUid(storageVolume, uid)
            applicationSizeL.element = stats.appBytes
            if (AppConfig.isDebug()) {
                Log.d(TAG, "API >= 8.0: 同步的")
                Log.d(TAG, "applicationSizeL = ${applicationSizeL.element}")
                Log.d(TAG, "cost = " + (System.currentTimeMillis() - startMillis))
            }
        } else {
            // 低版本 反射拿到 getPackageSizeInfo 方法
            val pm = mContext.packageManager
            // Below API 26, the hidden PackageManager.getPackageSizeInfo(String,
            // IPackageStatsObserver) is found by reflection. If the method is missing, it throws
            // and the catch returns 0.
            val getPackageSizeInfoMethod = PackageManager::class.java
                .getMethod(
                    "getPackageSizeInfo",
                    String::class.java,
                    IPackageStatsObserver::class.java
                )
            val mPackageName = mContext.packageName
            val startMillis = System.currentTimeMillis()
            // The latch is handed to the observer together with the holder. await blocks this
            // thread until the latch counts down or one second passes. On timeout the holder's
            // current value is returned, possibly still 0.
            val countDownLatch = java.util.concurrent.CountDownLatch(1)

            getPackageSizeInfoMethod.invoke(
                pm,
                mPackageName,
                InstalledSizeObserver(
                    holder = applicationSizeL,
                    latch = countDownLatch,
                    startMillis = startMillis
                )
            )
            // 最多等待1秒，等待反射回调拿到结果
            countDownLatch.await(1000L, TimeUnit.MILLISECONDS)

            if (AppConfig.isDebug()) {
                Log.d(TAG, "await cost = " + (System.currentTimeMillis() - startMillis))
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }

    return applicationSizeL.element
}

/**
 * 6097大文件夹上报
 */
fun reportBigDirsAndFiles(
    monitorType: String,
    totalSize: Long,
    freeSize: Long,
    baiduSize: Long,
    userAssets: Long,
    diskLevel: String,
    otherSize: Long,
    bigDirs: JSONObject,
    bigFiles: JSONObject
) {
    // Sends event 6097 only when monitorType is "0", isBigReportEnabled() is true and baiduSize is
    // strictly above bigFileMinSize(); with a minimum of 500, a baiduSize of 500 sends nothing.
    // The figures and the big dirs and files are nested under ext, beside type. If UBCManager is
    // null, the event is dropped.
    try {
        if (!TextUtils.equals(monitorType, "0")) {
            return
        }

        // 校验开关和阈值
        val enabled = AuthorSearchModel.isBigReportEnabled()
        val minSize = AuthorSearchModel.bigFileMinSize()
        if (!enabled) {
            return
        }
        // 校验值是否超过阈值
        if (baiduSize <= minSize) {
            return
        }

        val infoJson = JSONObject().apply {
            put("exception_type", "0")
            put("total_size", totalSize)
            put("free_size", freeSize)
            put("baidu_size", baiduSize)
            put("userAssets", userAssets)
            put("diskLevel", diskLevel)
            put("other_size", otherSize)
            put("dirs", bigDirs)
            put("files", bigFiles)
        }

        val bigDirsAndFilesJson = JSONObject().apply {
            put("type", monitorType)
            put("ext", infoJson)
        }

        if (AppConfig.isDebug()) {
            Log.d(TAG, "bigDirsAndFilesJson: $bigDirsAndFilesJson")
        }
        val ubc = ServiceLocator.get(UBCManager.SERVICE_REFERENCE) as UBCManager?
        ubc?.onEvent(
            "6097",
            bigDirsAndFilesJson
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@Deprecated("")
fun postCleanCacheMonitor(monitorType: String) {
    // Posts a CleanCacheMonitorTask for monitorType to the elastic executor and returns at once.
    ExecutorUtilsExt.postOnElastic(
        CleanCacheMonitorTask(monitorType),
        "cleanCacheMonitorUBC",
        3
    )
}

/**
 * 在子线程中收集并上报清理缓存数据
 * @param monitorType 清理监控类型
 * @param eventModel  已计算好的数据（可能为空）
 * @param callback    处理完成后的回调函数，接收最终的磁盘级别（可为空）
 */
fun uploadCleanCacheData(
    monitorType: String,
    eventModel: Map<String, Any>?,
    callback: ((DiskLevel) -> Unit)?
) {
    if (AppConfig.isDebug()) {
        Log.d(TAG, "------uploadCleanCacheData------")
        Log.d(TAG, "monitorType: $monitorType")
    }

    // Returns immediately. The posted UploadCleanCacheTask carries eventModel, monitorType and
    // callback to the elastic executor.
    ExecutorUtilsExt.postOnElastic(
        UploadCleanCacheTask(eventModel, monitorType, callback),
        "cleanCacheMonitorUBC_1",
        3
    )
}

/**
 * 计算百度文件大小明细并上报
 */
fun reportCleanCacheData(monitorType: String) {
    // Recomputes the whole breakdown on the calling thread, sends event 2304, then makes the 6117
    // and 6097 reports. Nothing is sent while DiskSizeVerifyManager reports verification, when
    // there are no files, or when the walk totals 0 or less. Exceptions are swallowed and printed
    // only in debug builds.
    try {
        if (DiskSizeVerifyManager.isVerifying()) { // 正在校验时不上报
            return
        }

        // 获取userAssets相关字段
        val totalSize = StorageInfo.totalSize()
        val freeSize = StorageInfo.freeSize()
        // 用户资产
        var userAssets = 0L
        // 百度文件
        var baiduSize = 0L
        // 百度应用大小（apk, so, 安装文件等）
        var appPackageSize = 0L

        // 以各计算项名称为KEY，以各计算项占用大小为VALUE构建的JSONObject
        val jsonListObj = JSONObject()
        // 以各biz为KEY，以各biz占用大小为VALUE构建的JSONObject
        val bizJsonObj = JSONObject()

        // 异常文件 JSONArray
        val exceptionJsonArr = JSONArray()

        //未识别的目录或文件
        val unKnownJsonDirs = JSONObject()
        val unKnownJsonFiles = JSONObject()

        val bigJsonDirs = JSONObject()
        val bigJsonFiles = JSONObject()

        val fileList = FileProviderHolder.get()?.getFiles()
        if (fileList.isNullOrEmpty()) {
            return
        }
        val extras = FileProviderHolder.get()?.getExtras()

        // This path uses UploadSizeCollector, while getBaiduAppSizeDetailSync uses
        // BaiduSizeCollector. Both receive the same output objects, which are read only after the
        // walk.
        val collector = UploadSizeCollector(
            exceptionEntries = exceptionJsonArr,
            totalSize = totalSize,
            extras = extras,
            bizSize = jsonListObj,
            bizDetail = bizJsonObj,
            bigDirs = bigJsonDirs,
            bigFiles = bigJsonFiles,
            unknownDirs = unKnownJsonDirs,
            unknownFiles = unKnownJsonFiles,
        )

        var dataSize = 0L
        // 总文件大小
        calculateFileListSize(fileList, null, collector)
            .also { dataSize = it }
        if (dataSize <= 0) {
            return
        }

        // 01 百度文件大小计算
        // 1) 用户资产
        userAssets = jsonListObj.optLong("用户资产", 0)
        // 2) 百度文件  =总文件数-用户资产
        baiduSize = dataSize - userAssets
        // 02 读取应用大小
        appPackageSize = getInstalledApplicationSize()

        val mapData = JSONObject()
        val infoData = JSONObject()
        infoData.put("total_size", totalSize)
        infoData.put("free_size", freeSize)
        // 应用安装包所占存储空间大小
        infoData.put("app_package_size", appPackageSize)
        // 百度文件大小
        infoData.put("baidu_size", baiduSize)
        // 用户资产
        infoData.put("userAssets", userAssets)
        // 磁盘分级
        val diskLevel = DiskManager.currentLevel()
        // The level here is DiskManager.currentLevel(), not levelFor as in
        // getBaiduAppSizeDetailSync.
        infoData.put(
            "diskLevel",
            diskLevel.toString().lowercase(Locale.getDefault())
        )

        // 计算“其他”的大小
        // 百度文件大小+用户资产=各计算项大小+其他
        var collectSize: Long = 0
        val keys = jsonListObj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            collectSize += jsonListObj.optLong(key)
        }
        // Same rule as getBaiduAppSizeDetailSync: the walked total minus all earlier entries. Both
        // follow-up reports send this value as other_size.
        jsonListObj.put("其他", (baiduSize + userAssets) - collectSize)

        infoData.put("list", jsonListObj)
        infoData.put("version", 1)
        infoData.put("biz", bizJsonObj)

        // A baiduSize at or above the total disk size is sent as an exception: type becomes "3",
        // exceptionFiles is attached, and infoData moves under ext.exception. For example, 64 GB
        // of files on a 64 GB disk takes this branch.
        if (baiduSize < totalSize) {
            mapData.put("type", monitorType)
            mapData.put("ext", infoData)
        } else {
            // 百度文件大小不小于磁盘总大小，按异常上报
            mapData.put("type", "3")
            infoData.put("exceptionFiles", exceptionJsonArr)
            val extData = JSONObject()
            extData.put("exception", infoData)
            mapData.put("ext", extData)
        }

        val ubc = ServiceLocator.get(UBCManager.SERVICE_REFERENCE) as UBCManager?
        if (AppConfig.isDebug()) {
            Log.d("cleanCacheMonitorUBC", mapData.toString())
            if (ubc == null) {
                Log.d("cleanCacheMonitorUBC", "ubc is null!")
            }
        }

        // If UBCManager is missing, only this event is dropped; the 6117 and 6097 calls still run
        // and look it up again.
        ubc?.onEvent(
            "2304",
            mapData
        )

        // currentLevel() is read again for each follow-up report, so the three events can carry
        // different levels if the level changes in between. reportCleanCacheDataWithMap reuses one
        // level instead.
        val unknownLevel = DiskManager.currentLevel()
        // 6117 未知目录
        reportUnknownDirsAndFiles(
            monitorType,
            totalSize,
            freeSize,
            baiduSize,
            userAssets,
            unknownLevel.toString().lowercase(Locale.getDefault()),
            jsonListObj.optLong("其他", 0),
            unKnownJsonDirs,
            unKnownJsonFiles
        )

        val bigLevel = DiskManager.currentLevel()
        // 6097 大文件夹上报
        reportBigDirsAndFiles(
            monitorType,
            totalSize,
            freeSize,
            baiduSize,
            userAssets,
            bigLevel.toString().lowercase(Locale.getDefault()),
            jsonListObj.optLong("其他", 0),
            bigJsonDirs,
            bigJsonFiles
        )
    } catch (e: Exception) {
        if (AppConfig.isDebug()) {
            e.printStackTrace()
        }
    }
}

/**
 * 使用已计算的数据上报，数据为空时调用getBaiduAppSizeDetailSync()重新计算
 */
fun reportCleanCacheDataWithMap(
    data: Map<String, Any>?,
    monitorType: String,
    callback: ((DiskLevel) -> Unit)?
) {
    // Like reportCleanCacheData, but the sizes come from a precomputed map; total and free size
    // are still read live. If data is null or empty, getBaiduAppSizeDetailSync() is called on this
    // thread instead. One level from the map is used for 2304, 6117, 6097 and the callback.
    try {
        if (DiskSizeVerifyManager.isVerifying()) { // 正在校验时不上报
            return
        }

        // 获取userAssets相关字段
        val totalSize = StorageInfo.totalSize()
        val freeSize = StorageInfo.freeSize()

        // 优先使用传入数据，为空时重新计算
        val actualData = if (data.isNullOrEmpty()) getBaiduAppSizeDetailSync() else data

        // Still empty after recomputing means there were no files or the total was 0 or less.
        // Nothing is sent and the callback is not called.
        if (actualData.isNullOrEmpty()) {
            return
        }

        // 使用实时数据
        val appPackageSize = actualData["app_package_size"] as Long
        val baiduSize = actualData["baidu_size"] as Long
        val userAssets = actualData["userAssets"] as Long
        val jsonListObj = actualData["list"] as JSONObject
        val bizJsonObj = actualData["biz"] as JSONObject
        val exceptionJsonArr = actualData["exceptionFiles"] as JSONArray
        // These hold wrapper objects with "unknown_dirs"/"unknown_files" and
        // "big_dirs"/"big_files", unwrapped below with empty objects as fallback.
        val unKnownJsonDirs = actualData["unknown_dirs_files"] as JSONObject
        val bigJsonDirs = actualData["big_dirs_files"] as JSONObject
        val level = actualData["diskLevel"] as DiskManager.DiskLevel

        val mapData = JSONObject()
        val infoData = JSONObject()
        infoData.put("total_size", totalSize)
        infoData.put("free_size", freeSize)
        infoData.put("app_package_size", appPackageSize)
        infoData.put("baidu_size", baiduSize)
        infoData.put("userAssets", userAssets)
        // 初始获取的实时级别
        infoData.put("diskLevel", level.toString().lowercase(Locale.getDefault()))
        infoData.put("list", jsonListObj)
        infoData.put("version", 1)
        infoData.put("biz", bizJsonObj)

        if (baiduSize < totalSize) {
            mapData.put("type", monitorType)
            mapData.put("ext", infoData)
        } else {
            mapData.put("type", "3")
            infoData.put("exceptionFiles", exceptionJsonArr)
            val extData = JSONObject()
            extData.put("exception", infoData)
            mapData.put("ext", extData)
        }

        val ubc = ServiceLocator.get(UBCManager.SERVICE_REFERENCE) as UBCManager?
        if (AppConfig.isDebug()) {
            Log.d(TAG, mapData.toString())
            if (ubc == null) {
                Log.d(TAG, "ubc is null!")
            }
        }

        ubc?.onEvent("2304", mapData)

        // 上报不同字段都使用初始级别
        reportUnknownDirsAndFiles(
            monitorType,
            totalSize,
            freeSize,
            baiduSize,
            userAssets,
            level.toString().lowercase(Locale.getDefault()),
            jsonListObj.optLong("其他", 0),
            unKnownJsonDirs.optJSONObject("unknown_dirs") ?: JSONObject(),
            unKnownJsonDirs.optJSONObject("unknown_files") ?: JSONObject()
        )

        // Uses the same level as the 2304 event. The callback after this call runs on the calling
        // thread, and only if nothing earlier threw.
        reportBigDirsAndFiles(
            monitorType,
            totalSize,
            freeSize,
            baiduSize,
            userAssets,
            level.toString().lowercase(Locale.getDefault()),
            jsonListObj.optLong("其他", 0),
            bigJsonDirs.optJSONObject("big_dirs") ?: JSONObject(),
            bigJsonDirs.optJSONObject("big_files") ?: JSONObject()
        )

        // 回调使用相同的初始级别
        callback?.invoke(level)

    } catch (e: Exception) {
        if (AppConfig.isDebug()) {
            e.printStackTrace()
        }
    }
}

/**
 * 6117未知目录和文件上报
 */
fun reportUnknownDirsAndFiles(
    monitorType: String,
    totalSize: Long,
    freeSize: Long,
    baiduSize: Long,
    userAssets: Long,
    diskLevel: String,
    unknownSize: Long,
    dirs: JSONObject,
    files: JSONObject
) {
    // Sends event 6117 only for monitorType "0" and when
    // ClearCacheSettings.isUnknownReportEnabled() is true. Unlike 6097, there is no size
    // threshold. The caller's "其他" figure goes out as other_size, and a null UBCManager drops the
    // event.
    try {
        if (!TextUtils.equals(monitorType, "0")) {
            return
        }

        // 检查开关
        if (!ClearCacheSettings.isUnknownReportEnabled()) {
            return
        }

        // 合并 unknown 数据
        val infoJson = JSONObject().apply {
            put("total_size", totalSize)
            put("free_size", freeSize)
            put("baidu_size", baiduSize)
            put("userAssets", userAssets)
            put("diskLevel", diskLevel)
            put("other_size", unknownSize)
            put("dirs", dirs)
            put("files", files)
        }

        val unKnownDirsAndFilesJson = JSONObject().apply {
            put("type", monitorType)
            put("ext", infoJson)
        }

        if (AppConfig.isDebug()) {
            Log.d(TAG, "unKnownDirsAndFilesJson: $unKnownDirsAndFilesJson")
        }
        val ubc = ServiceLocator.get(UBCManager.SERVICE_REFERENCE) as UBCManager?
        ubc?.onEvent(
            "6117",
            unKnownDirsAndFilesJson
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun reportCleanCache(monitorType: String) {
    // Public entry point; the work and its skip conditions are in reportCleanCacheData.
    reportCleanCacheData(monitorType)
}

fun reportCleanCacheMap(
    data: Map<String, Any>?, monitorType: String, callback: ((DiskLevel) -> Unit)?
) {
    // Delegates to reportCleanCacheDataWithMap with the arguments unchanged.
    reportCleanCacheDataWithMap(data, monitorType, callback)
}
