package md5;

import android.content.Context;

import crypto.DigestUtils;

import java.nio.charset.StandardCharsets;

/** MD5 of a text, as lower-case hex; empty when the digest is unavailable. */
public final class Md5Util {
    private Md5Util() {
    }

    public static String md5(String text, Context context) {
        try {
            return DigestUtils.hashToString(text.getBytes(StandardCharsets.UTF_8), false);
        } catch (Exception e) {
            return "";
        }
    }
}
