/*
 * Keeps one disk LRU cache of string values for the app, opened under a shared lock when the
 * object is first used. initCache picks and creates the cache directory, opens DiskLruCache with
 * one value per entry sized by the DiskCache config, and then clears initPending. Writes and
 * removals take the same lock, and they do nothing until that flag is cleared or when no cache was
 * opened. getCachePath and getCacheFile find an entry's value file on disk directly.
 */
package app.imagecache

import android.text.TextUtils
import app.cache.DiskCache
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt
import com.jakewharton.disklrucache.DiskLruCache
import util.FileUtils
import appcontext.AppContextHolder
import java.io.File
import java.io.IOException

object BrowserCache {
    /**
     * Guards opening the cache and every write or removal, so an edit never overlaps initCache.
     */
    @JvmField
    val lock = Any()
    
    @JvmField
    var diskCache: DiskLruCache? = null

    // True until initCache() has finished; reads and writes are skipped meanwhile.
    @JvmField
    var initPending = true
    
    @JvmField
    var cacheDir: File? = null
    
    /**
     * Only triggers scheduleTrim; cacheDir may still be null here if no directory could be
     * created.
     */
    @JvmStatic
    fun activityPrivateLoaded() {
        scheduleTrim()
    }
    
    @JvmStatic
    fun scheduleTrim() {
        getConfig().pruneFiles(cacheDir)
    }
    
    /**
     * Created once, on the first getConfig call. It is declared above the init block because
     * property initializers run in source order, and initCache reads getConfig, so this delegate
     * must already exist.
     */
    private val cacheConfig: DiskCache by lazy {
        DiskCache()
    }
    
    /**
     * Used as DiskLruCache's app version; falls back to 1 when the package lookup throws.
     */
    fun getAppVersionCode(): Int {
        var versionCode: Int
        try {
            with(AppContextHolder.getAppContext()) {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                versionCode = packageInfo.versionCode
            }
        } catch (e: Exception) {
            e.printStackTrace()
            versionCode = 1
        }
        return versionCode
    }
    
    // The disk cache keeps value 0 of an entry in the file "<key>.0".
    fun getCachePath(cacheKey: String): String {
        cacheDir?.let {
            var path = it.absolutePath
            val separator = File.separator
            if (!path.endsWith(separator)) {
                path += separator
            }
            // For a cache directory "a/b" and key "k" this yields "a/b/k.0"; with no cacheDir the
            // result is empty, which getCacheFile treats as absent.
            return "$path$cacheKey.0"
        }
        return ""
    }
    
    fun getCacheFile(cacheKey: String): File? {
        if (TextUtils.isEmpty(cacheKey)) {
            return null
        }
        val path = getCachePath(cacheKey)
        if (TextUtils.isEmpty(path)) {
            return null
        }
        val result = File(path)
        // Returns the file only if the entry's value file already exists on disk.
        if (result.exists()) {
            return result
        }
        return null
    }
    
    fun getConfig(): DiskCache {
        return cacheConfig
    }
    
    fun getCacheDir(): File? {
        // Returns the config's directory when it already is a directory or mkdirs succeeds, and
        // null otherwise.
        getConfig().getAppCacheDir()?.let { cache ->
            if ((cache.exists() && cache.isDirectory).not() && cache.mkdirs().not()) {
                return null
            }
            return cache
        }
        return null
    }
    
    fun getFreeSpace(cacheDir: File?): Long {
        // A missing directory counts as no free space, so initCache then skips opening.
        return cacheDir?.usableSpace ?: 0
    }
    
    fun initCache() {
        synchronized(lock) {
            // Reopens only when no cache exists or the previous one was closed; otherwise this
            // call just clears initPending below.
            if (diskCache == null || diskCache!!.isClosed) {
                cacheDir = getCacheDir()
                if (cacheDir == null) {
                    // Returning here leaves initPending true, so remove and writeToCache stay
                    // no-ops.
                    return
                }
                val versionCode = getAppVersionCode()
                val freeSpace = getFreeSpace(cacheDir)
                
                try {
                    // An oversized directory is handed to BrowserCacheCleanRunnable on the elastic
                    // executor, and opening still goes ahead.
                    if (FileUtils.getFileSize(cacheDir) > getConfig().maxSize) {
                        ExecutorUtilsExt.postOnElastic(BrowserCacheCleanRunnable(), "BrowserCacheCleanRunnable", 1)
                    }
                    // Opens only if the volume has at least maxSize bytes free; otherwise
                    // diskCache stays null and every write returns false.
                    if (freeSpace >= getConfig().maxSize) {
                        diskCache = DiskLruCache.open(cacheDir, versionCode, 1, getConfig().maxSize)
                    }
                } catch (e: IOException) {
                    // A failed open leaves diskCache unchanged and clears cacheDir, so
                    // getCachePath then returns "".
                    cacheDir = null
                }
            }
            initPending = false
        }
    }
    
    @Throws(IOException::class)
    fun remove(cacheKey: String) {
        if (diskCache == null) {
            return
        }
        synchronized(lock) {
            if (!initPending) {
                diskCache?.remove(cacheKey)
            }
        }
    }
    
    fun removeQuietly(cacheKey: String) {
        try {
            remove(cacheKey)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    
    @Throws(IOException::class)
    fun writeToCache(key: String, value: String): Boolean {
        if (diskCache == null) {
            return false
        }
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return false
        }
        synchronized(lock) {
            if (!initPending) {
                // Only keys with no entry are written; an existing entry is kept and the call
                // returns false.
                if (diskCache?.get(key) == null) {
                    try {
                        // edit returns null while another edit of the same key is open, which
                        // leads to false below.
                        val editor = diskCache?.edit(key)
                        if (editor != null) {
                            try {
                                // Index 0 is the single value per entry, stored in the "<key>.0"
                                // file that getCachePath builds.
                                editor.set(0, value)
                                editor.commit()
                            } catch (e: IOException) {
                                // Releases the edit so the key can be edited again, then rethrows
                                // to the caller.
                                editor.abortUnlessCommitted()
                                throw e
                            }
                            return true
                        }
                    } catch (e: IllegalStateException) {
                        // A closed cache lands here and is treated as a failed write.
                        e.printStackTrace()
                    }
                }
                return false
            }
            return false
        }
    }
    
    fun writeQuietly(key: String, value: String): Boolean {
        return try {
            // Turns an IOException from writeToCache into a false result.
            writeToCache(key, value)
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
    
    /**
     * Runs when the object is first accessed, so the first call into BrowserCache opens the cache
     * on the calling thread.
     */
    init {
        initCache()
    }
}
