/*
 * Appends raw byte chunks to one file in the app cache directory, whose path is built once when
 * the class loads. Each call opens the file in append mode, writes, and closes it, so chunks build
 * up across calls in call order.
 */
package app.voice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import appcontext.AppContextHolder;
import app.display.IoUtils;

public final class VoiceFileWriter {

    public static String outputPath;

    static {
        outputPath = AppContextHolder.getContext().getCacheDir().getAbsolutePath()
                + File.separator + "new_app_voice_chat.opus";
    }

    public final static void appendBytes(byte[] bytes) throws IOException {
        File file = new File(VoiceFileWriter.outputPath);
        // The file is created before the null check, so a call with null bytes still leaves an
        // empty file.
        if(!file.exists()) {
            file.createNewFile();
        }

        if(bytes == null) {
            return;
        }

        FileOutputStream stream = null;
        try {
            try {
                stream = new FileOutputStream(VoiceFileWriter.outputPath, true);
                stream.write(bytes);
            } catch(Exception e) {
                e.printStackTrace();
            }
        } finally {
            IoUtils.closeQuietly(stream);
        }
    }
}
