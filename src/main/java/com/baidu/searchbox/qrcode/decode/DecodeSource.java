package com.baidu.searchbox.qrcode.decode;

/**
 * Where a decoded frame came from: the camera preview or a picked picture.
 */
public enum DecodeSource {
    CAMERA,
    PICTURE;

    /** The ordinal sent in a decode message's arg1; an unknown one means the camera. */
    public static DecodeSource convert(int value) {
        return value == PICTURE.ordinal() ? PICTURE : CAMERA;
    }
}
