/*
 * Runnable that appends one log line to its logger's file for the day. It asks ReportLogger for
 * the file matching its timestamp, puts a formatted time before the message, adds the throwable's
 * full stack trace when present, and writes the result followed by a newline.
 */
package app.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

import okhttp3.internal.Util;

public class LogWriteTask implements Runnable {
    public ReportLogger owner;
    public long timeMillis;
    public String message;
    public Throwable throwable;

    public LogWriteTask(ReportLogger owner, long timeMillis, String message, Throwable throwable) {
        this.owner = owner;
        this.timeMillis = timeMillis;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        File logFile = ReportLogger.getLogFile(this.owner.name, this.timeMillis);
        // A null file means there is no external files directory or it could not be created; the
        // entry is then dropped.
        if (logFile != null) {
            StringBuilder builder = new StringBuilder();
            String stamp;
            // SimpleDateFormat is not thread-safe, so the shared formatter is locked while
            // formatting.
            synchronized (ReportLogger.timeFormat) {
                stamp = ReportLogger.timeFormat.format(this.timeMillis);
            }
            builder.append(stamp).append(" ").append(this.message);
            if (this.throwable != null) {
                builder.append(" ");
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                this.throwable.printStackTrace(printWriter);
                builder.append(stringWriter.toString());
            }

            BufferedWriter bufferedWriter = null;
            FileWriter fileWriter = null;

            try {
                // Passing true opens the file in append mode, so the day's earlier entries are
                // kept.
                fileWriter = new FileWriter(logFile, true);
                bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write(builder.toString());
                bufferedWriter.newLine();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The buffered writer is closed first so its buffered text is flushed;
                // closeQuietly ignores failures, so closing the file writer afterwards does no
                // harm.
                Util.closeQuietly(bufferedWriter);
                Util.closeQuietly(fileWriter);
            }

        }
    }
}
