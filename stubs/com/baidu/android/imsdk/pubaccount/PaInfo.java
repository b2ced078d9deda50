/* Stand-in for the IM SDK's public-account info (com.baidu.android.imsdk), which no registry serves. */
package com.baidu.android.imsdk.pubaccount;

public class PaInfo {
    private final long paId;
    private final int subtype;

    public PaInfo(long paId, int subtype) {
        this.paId = paId;
        this.subtype = subtype;
    }

    public int getSubtype() {
        return subtype;
    }
}
