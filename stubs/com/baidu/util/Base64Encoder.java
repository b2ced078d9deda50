/* Stand-in for the Baidu utility SDK's Base64Encoder (com.baidu.util), which no registry serves: the JDK's Base64. */
package com.baidu.util;

import java.util.Base64;

public final class Base64Encoder {
    private Base64Encoder() {
    }

    public static byte[] B64Encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }
}
