package com.baidu.searchbox.qrcode.config;

/**
 * The scanner's moving line: a cross-hatched sweep, a plain line, or a line that travels the frame.
 */
public enum ScanLineType {
    CROSS,
    LINE,
    MOVING_LINE
}
