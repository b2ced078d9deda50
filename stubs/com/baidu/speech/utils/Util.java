/* Stand-in for the speech SDK's file helpers, which no registry serves. */
package com.baidu.speech.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class Util {
    private Util() {
    }

    /** Creates the model directories that ConfigUtil names. */
    public static void mkDir() {
        createDir(ConfigUtil.getOtaRootPath());
        createDir(ConfigUtil.getOtaBuildInPath());
        createDir(ConfigUtil.getOtaUpdatePath());
    }

    public static boolean createDir(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Copies source to dest unless dest already holds the same bytes (same MD5); true when dest then matches. */
    public static boolean CheckMD5AndCopyFile(String source, String dest) {
        try {
            byte[] src = md5(new File(source));
            File out = new File(dest);
            if (out.isFile() && Arrays.equals(src, md5(out))) {
                return true;
            }
            File parent = out.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                return false;
            }
            try (InputStream in = new FileInputStream(source); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            }
            return Arrays.equals(src, md5(out));
        } catch (IOException | NoSuchAlgorithmException e) {
            return false;
        }
    }

    private static byte[] md5(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                digest.update(buf, 0, n);
            }
        }
        return digest.digest();
    }
}
