package com.baidu.searchbox.qrcode.result.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.searchbox.qrcode.ui.ResultActionHandler;
import com.baidu.searchbox.services.scancode.CodeResult;

/**
 * A view that shows one decoded code and hands its buttons' actions to a handler.
 */
public abstract class BaseChildResultView extends FrameLayout {
    public CodeResult codeResult;
    public ResultActionHandler actionHandler;

    public BaseChildResultView(Context context) {
        super(context);
    }

    public BaseChildResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseChildResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setResult(CodeResult result, ResultActionHandler actionHandler) {
        this.codeResult = result;
        this.actionHandler = actionHandler;
    }

    public abstract boolean isEmptyResult();
}
