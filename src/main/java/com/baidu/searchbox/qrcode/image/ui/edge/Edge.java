package com.baidu.searchbox.qrcode.image.ui.edge;

/**
 * One edge of the crop frame on a picture being edited for decoding.
 */
public enum Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
