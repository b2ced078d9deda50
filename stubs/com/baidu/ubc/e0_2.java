/* Stand-in for the UBC statistics SDK's upload switch (an obfuscated class in com.baidu.ubc), which no registry serves. */
package com.baidu.ubc;

/** a() is called once the user agreed to privacy: from then on held events may be uploaded. */
public final class e0_2 {
    static volatile boolean uploadAllowed;

    private e0_2() {
    }

    public static void a() {
        uploadAllowed = true;
    }
}
