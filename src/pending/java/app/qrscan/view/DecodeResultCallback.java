/*
 * Handles decoded scan results for a BarcodeView. onDecodeResult only defers to an optional
 * external callback and reports whether it consumed the result. onBarcodeDecoded plays the shutter
 * sound, lets the external callback handle display first and falls back to the view otherwise. It
 * then builds a history record, attaches it to the result and saves it.
 */
package app.qrscan.view;

import android.content.Context;

import app.display.HeaderDecoder;
import app.display.ResourceIds;
import app.scan.ui.ScanDecodeCallback;

import barcode.history.BarcodeDao;
import barcode.history.BarcodeRecord;

import com.baidu.searchbox.qrcode.decode.DecodeSource;
import com.baidu.searchbox.qrcode.ui.BarcodeView;
import com.baidu.searchbox.qrcode.ui.FragmentView;
import com.baidu.searchbox.services.scancode.CodeResult;

/**
 * 解码结果回调接口
 */
public class DecodeResultCallback extends ScanDecodeCallback {

    public static final boolean DEBUG = FragmentView.e & true;

    public BarcodeView barcodeView;
    /**
     * Optional delegate that is asked before the built-in handling; when it is null, the built-in
     * handling runs.
     */
    public ScanDecodeCallback externalCallback;

    public DecodeResultCallback(BarcodeView barcodeView) {
        this.barcodeView = barcodeView;
    }

    @Override
    public boolean onDecodeResult(DecodeSource source, CodeResult result) {
        final Context context = barcodeView.getContext();

        // Returns true only when a delegate exists and consumes the result, so the caller handles
        // it otherwise.
        if (externalCallback != null && externalCallback.onDecodeResult(source, result)) {
            return true;
        }

        return false;
    }

    @Override
    public boolean onBarcodeDecoded(DecodeSource source, CodeResult result) {
        final Context context = barcodeView.getContext();

        // 播放拍照音效
        final int sound = ResourceIds.getRawId(context, "barcode_shutter");
        // The sound plays before delegation, so it sounds even when the delegate handles the
        // result.
        HeaderDecoder.playShutterSound(context, sound);

        // 外部回调不存在或未处理
        if (externalCallback == null || !externalCallback.onBarcodeDecoded(source, result)) {
            // 展示解析结果
            barcodeView.w(context, result);
        }

        // 保存扫描条码记录
        final BarcodeRecord barcodeInfo = BarcodeRecord.fromCodeResult(context, result);

        // The record is built and saved whether or not the delegate displayed the result.
        result.setBarcodeInfo(barcodeInfo);

        final BarcodeDao barcodeDao = BarcodeDao.getInstance(context);
        barcodeDao.saveRecord(true, barcodeInfo);

        // Always true: the result counts as consumed after saving.
        return true;
    }

}
