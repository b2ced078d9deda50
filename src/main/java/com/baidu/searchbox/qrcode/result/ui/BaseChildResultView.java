package com.baidu.searchbox.qrcode.result.ui;

import android.content.Context;
import android.os.Bundle;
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

    /** True only for the view that stands for no result. */
    public boolean isEmptyResult() {
        return false;
    }

    /** Called when the host screen creates the view, before any result is set. */
    public void onCreate(Bundle savedState) {
    }

    /** Called when the host screen goes away. */
    public void onDestroy() {
    }

    /** Whether the view offers acting on its result (opening or searching it). */
    public boolean isActionEnabled() {
        return true;
    }
}
