// Stand-in for the native barcode SDK's decoder: decodes a grayscale frame with zxing.
package com.baidu.idl.barcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class Barcode {
    /** Format flags of decodeByte's type argument and of BarcodeResult.codeType. */
    public static final int QR_CODE = 2;
    public static final int EAN_13 = 1;
    public static final int EAN_8 = 4;
    public static final int UPC_A = 8;
    public static final int CODE_128 = 16;
    public static final int CODE_39 = 64;
    public static final int PDF_417 = 128;

    private Barcode() {
    }

    /** Returns null when no code of the flagged formats is found. */
    public static BarcodeResult decodeByte(byte[] gray, int width, int height, int type) {
        List<com.google.zxing.BarcodeFormat> formats = new ArrayList<>();
        int[] flags = {QR_CODE, EAN_13, EAN_8, UPC_A, CODE_128, CODE_39, PDF_417};
        for (int flag : flags) {
            if ((type & flag) != 0) {
                formats.add(toZxing(flag));
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        PlanarYUVLuminanceSource source =
                new PlanarYUVLuminanceSource(gray, width, height, 0, 0, width, height, false);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return null;
        }
        return new BarcodeResult(result.getText().getBytes(StandardCharsets.UTF_8), "UTF-8",
                fromZxing(result.getBarcodeFormat()), bounds(result.getResultPoints()));
    }

    private static com.google.zxing.BarcodeFormat toZxing(int flag) {
        switch (flag) {
            case QR_CODE: return com.google.zxing.BarcodeFormat.QR_CODE;
            case EAN_13: return com.google.zxing.BarcodeFormat.EAN_13;
            case EAN_8: return com.google.zxing.BarcodeFormat.EAN_8;
            case UPC_A: return com.google.zxing.BarcodeFormat.UPC_A;
            case CODE_128: return com.google.zxing.BarcodeFormat.CODE_128;
            case CODE_39: return com.google.zxing.BarcodeFormat.CODE_39;
            default: return com.google.zxing.BarcodeFormat.PDF_417;
        }
    }

    private static int fromZxing(com.google.zxing.BarcodeFormat format) {
        int[] flags = {QR_CODE, EAN_13, EAN_8, UPC_A, CODE_128, CODE_39, PDF_417};
        for (int flag : flags) {
            if (toZxing(flag) == format) {
                return flag;
            }
        }
        return 0;
    }

    /** left, top, right, bottom of the found points. */
    private static int[] bounds(ResultPoint[] points) {
        if (points == null || points.length == 0) {
            return null;
        }
        float l = Float.MAX_VALUE, t = Float.MAX_VALUE, r = -Float.MAX_VALUE, b = -Float.MAX_VALUE;
        for (ResultPoint p : points) {
            l = Math.min(l, p.getX());
            t = Math.min(t, p.getY());
            r = Math.max(r, p.getX());
            b = Math.max(b, p.getY());
        }
        return new int[]{(int) l, (int) t, (int) r, (int) b};
    }
}
