/*
 * Decode client for the scanner view. Both the pre-handle and handle hooks throw a
 * NullPointerException through throw null, so neither returns a boolean.
 */
package app.scan.ui;

import com.baidu.searchbox.qrcode.decode.DecodeSource;
import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.baidu.searchbox.services.scancode.CodeResult;

public class ScanDecodeCallback implements ScannerView.DecodeClient {
    @Override
    public boolean onPreHandleResult(DecodeSource source, CodeResult result) {
        throw null;
    }

    @Override
    public boolean onHandleResult(DecodeSource source, CodeResult result) {
        throw null;
    }
}
