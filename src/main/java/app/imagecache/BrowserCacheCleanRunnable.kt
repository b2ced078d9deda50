package app.imagecache

import util.FileUtils

/**
 * Shrinks an oversized browser cache directory below its size limit, dropping the least recently
 * written entry files first; the journal stays.
 */
class BrowserCacheCleanRunnable : Runnable {
    override fun run() {
        val dir = BrowserCache.cacheDir ?: return
        val files = dir.listFiles { f -> f.isFile && !f.name.startsWith("journal") } ?: return
        var size = FileUtils.getFileSize(dir)
        for (file in files.sortedBy { it.lastModified() }) {
            if (size <= BrowserCache.getConfig().maxSize) break
            val length = file.length()
            val key = file.name.substringBeforeLast('.')
            BrowserCache.removeQuietly(key)
            if (!file.exists() || file.delete()) size -= length
        }
    }
}
