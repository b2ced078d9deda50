/*
 * Stand-in for the Titan hot-patch runtime's patch manager (com.baidu.titan.sdk), which no registry serves. It
 * installs a patch file by copying it under TitanPaths and writing the head file; the stand-in loader never runs
 * what it installs.
 */
package com.baidu.titan.sdk.pm;

import android.net.Uri;
import android.os.Bundle;

import com.baidu.titan.sdk.internal.util.Files;
import com.baidu.titan.sdk.loader.LoaderHead;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public final class PatchManager {
    public static final int INSTALL_OK = 0;
    public static final int INSTALL_ALREADY = 1;
    public static final int INSTALL_NO_FILE = -1;
    public static final int INSTALL_IO_ERROR = -2;

    public interface PatchInstallObserver {
        void onPatchInstallResult(int result, Bundle extra);
    }

    private static final PatchManager INSTANCE = new PatchManager();

    public static PatchManager getInstance() {
        return INSTANCE;
    }

    public void installPatch(Uri uri, Bundle extra, PatchInstallObserver observer) {
        File source = uri == null || uri.getPath() == null ? null : new File(uri.getPath());
        String hash = source == null ? null : hashOf(source);
        int result;
        if (hash == null) {
            result = INSTALL_NO_FILE;
        } else {
            File head = TitanPaths.getHeadFile();
            LoaderHead current = head.exists() ? LoaderHead.createFromJson(Files.getFileStringContent(head)) : null;
            if (current != null && hash.equals(current.patchHash)) {
                result = INSTALL_ALREADY;
            } else {
                File target = new PatchInstallInfo(TitanPaths.getPatchDir(hash)).getPatchFile();
                target.getParentFile().mkdirs();
                result = Files.copy(source, target) && Files.write(head, new LoaderHead(hash).toJsonString())
                        ? INSTALL_OK : INSTALL_IO_ERROR;
            }
        }
        if (observer != null) {
            observer.onPatchInstallResult(result, extra);
        }
    }

    /** Removes every installed patch file. */
    public void requestCleanPatchs() {
        Files.deleteRecursively(TitanPaths.getPatchesDir());
    }

    static String hashOf(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
