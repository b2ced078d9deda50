/*
 * Implements ResultViewCreator for scanned code results. createResultView throws a
 * NullPointerException through throw null instead of returning a view.
 */
package app.scan.ui;

import android.content.Context;

import com.baidu.searchbox.qrcode.result.ui.BaseChildResultView;
import com.baidu.searchbox.services.scancode.CodeResult;

import resultview.ResultViewCreator;

public class ResultViewFactory implements ResultViewCreator {

    @Override
    public BaseChildResultView createResultView(Context context, CodeResult codeResult) {
        throw null;
    }
}
