// Stand-in for the native barcode SDK's decode result: the code's raw bytes, their charset, its format and corners.
package com.baidu.idl.barcode;

public class BarcodeResult {
    public byte[] code;
    public String encoding;
    public int codeType;
    public int[] rect;

    public BarcodeResult(byte[] code, String encoding, int codeType, int[] rect) {
        this.code = code;
        this.encoding = encoding;
        this.codeType = codeType;
        this.rect = rect;
    }
}
