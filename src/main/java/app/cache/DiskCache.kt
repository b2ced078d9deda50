/*
 * Finds and tidies an on-disk cache. getBaseDir picks external app files storage when it is
 * mounted, and internal cache storage otherwise. getCacheSubDir and getAppCacheDir build absolute
 * subdirectory paths on top of it, returning null rather than throwing. pruneFiles works on a
 * given directory, reading its journal and deleting the regular files that the journal does not
 * keep.
 */
package app.cache

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import app.text.StringUtils
import appcontext.AppContextHolder

class DiskCache {

    companion object

    fun getAppCacheDir(): File? {
        return getCacheSubDir(AppContextHolder.getAppContext(), "new_app_browser")
    }

    fun getBaseDir(context: Context?): File? {
        var baseDir: File?

        if(context == null) {
            return null
        }

        // Falls back to the internal cache directory when storage is not mounted or when
        // getExternalFilesDir returns null.
        if (TextUtils.equals("mounted", Environment.getExternalStorageState())) {
            baseDir = context.getExternalFilesDir(null)
            if (baseDir != null) {
                return baseDir.absoluteFile
            }
        } 
        baseDir = context.cacheDir
        if (baseDir != null) {
            return baseDir.absoluteFile
        }
        return baseDir
    }
    fun resolveFile(cacheDir: File?, name: String): File {
        return File(cacheDir, name)
    }

    // Deletes the files in the directory that the journal does not list as clean entries.
    fun pruneFiles(cacheDir: File?) {
        if(cacheDir == null) {
            return
        }

        val files = cacheDir.listFiles()
        if(files == null) {
            return
        }

        val fileSet = arrayListOf<String>()
        for (file in files) {
            // Only regular files are candidates, and names starting with journal are never
            // deleted.
            if (file.isFile && !StringUtils.startsWith(file.name, "journal")) {
                fileSet.add(file.name)
            }
        }

        val journalFile = File(cacheDir, "/journal")
        val journalDirtyFiles = arrayListOf<String>()
        try {
            if (!journalFile.exists()) {
                return
            }
            val bufReader = BufferedReader(FileReader(journalFile))
            // use closes the reader, and because it is inline, the early return below exits
            // pruneFiles itself and skips all deletion.
            bufReader.use {
            var readLine = bufReader.readLine()
            while (readLine != null) {
                if (readLine.isNotEmpty() && (StringUtils.startsWith(readLine, "REMOVE") || StringUtils.startsWith(
                        readLine,
                        "CLEAN"
                    ))
                ) {
                    val row = readLine.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // A CLEAN or REMOVE line with fewer than two tokens ends the prune with
                    // nothing deleted.
                    if (row.size < 2) {
                        return
                    }

                    // Each key maps to key.0, so only index-0 files survive. For example, CLEAN
                    // abc keeps abc.0 but not abc.1, and a later REMOVE abc drops abc.0 unless
                    // another CLEAN follows.
                    if (journalDirtyFiles.contains(row[1] + ".0") && StringUtils.startsWith(
                            row[0],
                            "REMOVE"
                        )
                    ) {
                        journalDirtyFiles.remove(row[1] + ".0")
                    }

                    if (!journalDirtyFiles.contains(row[1] + ".0") && StringUtils.startsWith(
                            row[0],
                            "CLEAN"
                        )
                    ) {
                        journalDirtyFiles.add(row[1] + ".0")
                    }
                }
                readLine = bufReader.readLine()
            }
            }
        } catch (e: IOException) {
            // Deletion still runs, using only the keys read before the error.
            e.printStackTrace()
        }
        fileSet.removeAll(journalDirtyFiles)
        for (fileName in fileSet) {
            val file = resolveFile(cacheDir,fileName)
            file.delete()
        }
    }

    /**
     * A null context, an empty subDir, a null base directory or an exception from getBaseDir each
     * yield null.
     */
    fun getCacheSubDir(cacheDir: Context?, subDir: String): File? {
        var file: File?

        if(cacheDir == null || TextUtils.isEmpty(subDir)) {
            return null
        }

        file = try {
            getBaseDir(cacheDir)?.let {
                File(it, subDir).absoluteFile
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return file
    }

    @JvmField
    var maxSize: Long = 20971520
}
