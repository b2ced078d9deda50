package com.baidu.searchbox.services.scancode;

/**
 * The format of a decoded code, by the decoder's format flag.
 */
public enum BarcodeFormat {
    NONE(0),
    EAN_13(1),
    QR_CODE(2),
    EAN_8(4),
    UPC_A(8),
    CODE_128(16),
    CODE_39(64),
    PDF_417(128);

    private final int value;

    BarcodeFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** An unknown flag gives NONE. */
    public static BarcodeFormat convert(int value) {
        for (BarcodeFormat format : values()) {
            if (format.value == value) {
                return format;
            }
        }
        return NONE;
    }

    /** The format of that name, as a code result's map gives it; NONE for a missing or unknown name. */
    public static BarcodeFormat convert(String name) {
        for (BarcodeFormat format : values()) {
            if (format.name().equals(name)) {
                return format;
            }
        }
        return NONE;
    }
}
