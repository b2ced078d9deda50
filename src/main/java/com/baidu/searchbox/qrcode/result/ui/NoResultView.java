/*
 * Placeholder view for a scan with no usable result: setResult inflates a fixed layout and adds it
 * so that it fills this view, and isEmptyResult reports true.
 */
package com.baidu.searchbox.qrcode.result.ui;

import com.wantalk.dralatec.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.qrcode.ui.ResultActionHandler;
import com.baidu.searchbox.services.scancode.CodeResult;

/**
 * 无结果
 */
public class NoResultView extends BaseChildResultView {

    public NoResultView(Context context) {
        super(context);
    }

    public NoResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setResult(final CodeResult result, final ResultActionHandler actionHandler) {
        super.setResult(result, actionHandler);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.barcode_no_result, this, false);
        // These MATCH_PARENT params are passed to addView, so the placeholder fills this view in
        // both directions whatever size the layout root declares.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(root, lp);
    }

    @Override
    public boolean isEmptyResult() {
        // The only result view in this package that reports an empty result.
        return true;
    }
}
