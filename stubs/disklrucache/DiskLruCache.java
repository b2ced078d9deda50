// Stands in for the repackaged DiskLruCache library (com.jakewharton:disklrucache): a bounded
// cache of string values in one directory, each value i of a key in the file "<key>.i", with the
// library's journal lines (DIRTY, CLEAN, REMOVE) appended to "journal".
package disklrucache;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class DiskLruCache implements Closeable {
    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private Writer journal;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        cache.journal = new FileWriter(new File(directory, "journal"), true);
        return cache;
    }

    public synchronized boolean isClosed() {
        return journal == null;
    }

    private File file(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private void log(String line) throws IOException {
        checkNotClosed();
        journal.write(line + "\n");
        journal.flush();
    }

    private void checkNotClosed() {
        if (journal == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    /** The entry's values, or null when the key has no complete entry. */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        String[] values = new String[valueCount];
        for (int i = 0; i < valueCount; i++) {
            File f = file(key, i);
            if (!f.isFile()) {
                return null;
            }
            values[i] = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        return new Snapshot(values);
    }

    public synchronized Editor edit(String key) throws IOException {
        log("DIRTY " + key);
        return new Editor(key);
    }

    public synchronized boolean remove(String key) throws IOException {
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            removed |= file(key, i).delete();
        }
        if (removed) {
            log("REMOVE " + key);
        }
        return removed;
    }

    private synchronized void commit(String key, String[] values) throws IOException {
        StringBuilder lengths = new StringBuilder();
        for (int i = 0; i < valueCount; i++) {
            if (values[i] == null) {
                throw new IllegalStateException("value " + i + " of " + key + " was not set");
            }
            Files.write(file(key, i).toPath(), values[i].getBytes(StandardCharsets.UTF_8));
            lengths.append(' ').append(file(key, i).length());
        }
        log("CLEAN " + key + lengths);
        trimToSize();
    }

    private void trimToSize() throws IOException {
        File[] files = directory.listFiles(f -> f.isFile() && !f.getName().startsWith("journal"));
        if (files == null) {
            return;
        }
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        List<File> oldestFirst = new ArrayList<>(Arrays.asList(files));
        oldestFirst.sort(Comparator.comparingLong(File::lastModified));
        for (File f : oldestFirst) {
            if (size <= maxSize) {
                break;
            }
            String name = f.getName();
            size -= f.length();
            remove(name.substring(0, name.lastIndexOf('.')));
        }
    }

    @Override
    public synchronized void close() throws IOException {
        if (journal != null) {
            journal.close();
            journal = null;
        }
    }

    /** The values of one entry at the time it was read. */
    public static final class Snapshot {
        private final String[] values;

        Snapshot(String[] values) {
            this.values = values;
        }

        public String getString(int index) {
            return values[index];
        }
    }

    /** Sets an entry's values; they are written when committed. */
    public final class Editor {
        private final String key;
        private final String[] values = new String[valueCount];

        Editor(String key) {
            this.key = key;
        }

        public void set(int index, String value) {
            values[index] = value;
        }

        public void commit() throws IOException {
            DiskLruCache.this.commit(key, values);
        }
    }
}
