/*
 * Turns a barcode decoder result, or a given text with its type and format, into one record that
 * the scan flow passes around. Raw bytes become text through the declared charset when there is
 * one, and otherwise through a GBK-versus-UTF-8 guess. The format then picks the type, and
 * NaRequestConfig.parse builds the parsed result from the filled-in object. The remaining fields
 * are plain holders that callers fill through the setters.
 */
package com.baidu.searchbox.services.scancode;

import android.text.TextUtils;

import com.baidu.idl.barcode.BarcodeResult;
import com.baidu.searchbox.qrcode.decode.DecodeSource;
import com.baidu.searchbox.services.scancode.result.ParsedResult;

import scanparse.NaRequestConfig;

import java.io.UnsupportedEncodingException;

import barcode.history.BarcodeRecord;

public class CodeResult {

    public BarcodeFormat barcodeFormat;
    public BarcodeType barcodeType;
    public DecodeSource decodeSource;
    public ParsedResult parsedResult;
    public int[] rect;
    public String text;
    public BarcodeRecord barcodeInfo;

    /**
     * Order matters here: text, format and type are assigned before this object is handed to
     * NaRequestConfig.parse, and rect is copied from the raw result last.
     */
    public CodeResult(BarcodeResult rawResult) {
        this.text = getEncodedString(rawResult.code, rawResult.encoding);
        this.barcodeFormat = BarcodeFormat.convert(rawResult.codeType);
        this.barcodeType = BarcodeType.convert(barcodeFormat);
        this.parsedResult = NaRequestConfig.parse(this);
        this.rect = rawResult.rect;
    }

    /**
     * Unlike the decoder path, this path leaves rect, decodeSource and barcodeInfo null.
     */
    public CodeResult(String text, BarcodeType barcodeType, BarcodeFormat barcodeFormat) {
        this.text = text;
        this.barcodeFormat = barcodeFormat;
        this.barcodeType = barcodeType;
        this.parsedResult = NaRequestConfig.parse(this);
    }

    /**
     * Decodes the bytes both as GBK and as UTF-8 and scores each by re-encoding it to GBK and
     * counting suspicious bytes. It keeps the one with the lower score, and ties go to UTF-8.
     */
    public static String getEncodedString(byte[] code) {
        if (code == null) {
            return null;
        }
        String s = null;
        try {
            String gb = new String(code, "GBK");
            String utf = new String(code, "UTF-8");
            byte[] t = gb.getBytes("GBK");
            int i = 0;
            int gbkCount = 0;
            // A byte above 160 is taken as the lead of a two-byte pair, and its partner is
            // skipped. Such a pair counts only when the lead is above 215. Single bytes count when
            // they are control bytes below 32 or '?' (63), which getBytes writes for characters
            // GBK cannot encode. Example: 0x41 0xD8 0xA1 gives one hit (0xD8 is 216), and the scan
            // ends at index 3.
            while (i < t.length) {
                int a = t[i] & 0x000000FF;
                if (a > 160) {
                    if (a > 215) {
                        gbkCount++;
                    }
                    i++;
                } else if (a < 32 || a == 63) {
                    gbkCount++;
                }
                i++;
            }
            // Same scoring as the while loop above; the extra i++ inside the for loop does the
            // partner skip.
            t = utf.getBytes("GBK");
            int utf8Count = 0;
            for (i = 0; i < t.length; i++) {
                int a = t[i] & 0x000000FF;
                if (a > 160) {
                    if (a > 215) {
                        utf8Count++;
                    }
                    i++;
                } else if (a < 32 || a == 63) {
                    utf8Count++;
                }
            }
            // The chosen text is trimmed and its carriage returns are dropped, so multi-line codes
            // keep only \n breaks.
            s = gbkCount < utf8Count ? gb : utf;
            s = s.trim();
            s = s.replace("\r", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception leaves s null, so the bytes fall back to the platform default charset.
        if (s == null) {
            return new String(code);
        }
        return s;
    }

    /**
     * A non-empty declared encoding wins. An unknown charset name, or a null or empty one, falls
     * back to the GBK/UTF-8 guess.
     */
    public static String getEncodedString(byte[] code, String encoding) {
        String s = null;
        if (!TextUtils.isEmpty(encoding)) {
            try {
                String gb = new String(code, encoding);
                gb = gb.trim();
                s = gb.replace("\r", "");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (s == null) {
            s = getEncodedString(code);
        }
        return s;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }

    public BarcodeRecord getBarcodeInfo() {
        return barcodeInfo;
    }

    public BarcodeType getBarcodeType() {
        return barcodeType;
    }

    public DecodeSource getDecodeSource() {
        return decodeSource;
    }

    public ParsedResult getParsedResult() {
        return parsedResult;
    }

    public int[] getRect() {
        return rect;
    }

    public String getText() {
        return text;
    }

    public void setBarcodeFormat(BarcodeFormat barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }

    public void setBarcodeInfo(BarcodeRecord barcodeRecord) {
        this.barcodeInfo = barcodeRecord;
    }

    public void setBarcodeType(BarcodeType barcodeType) {
        this.barcodeType = barcodeType;
    }

    public void setDecodeSource(DecodeSource decodeSource) {
        this.decodeSource = decodeSource;
    }

    public void setParsedResult(ParsedResult parsedResult) {
        this.parsedResult = parsedResult;
    }

    public void setRect(int[] rect) {
        this.rect = rect;
    }

    public void setText(String text) {
        this.text = text;
    }
}
