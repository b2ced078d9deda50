/*
 * Abstract base that merges the scanner's result-action and toolbar callbacks into one type for
 * subclasses to implement. Most callbacks are abstract. The two concrete ones, interceptText and
 * onViewClick, return false, so a subclass that does not override them always reports false.
 */
package app.scan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import barcode.history.BarcodeRecord;

import cloudlink.ParseResult;

import com.baidu.searchbox.qrcode.config.ToolType;
import com.baidu.searchbox.qrcode.ui.ResultActionHandler;
import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.baidu.searchbox.services.scancode.CodeResult;

import java.util.List;

public abstract class ScannerViewListenerBase implements ResultActionHandler, ScannerView.ToolbarCallback {


    /**
     * parseResult is a raw List, so the compiler does not check its element type.
     */
    public abstract void onScanInfo(String callback, List parseResult);

    /**
     * Receives the BarcodeRecord for the pressed history row alongside the usual AdapterView
     * arguments.
     */
    public abstract boolean onHistoryItemLongClick(AdapterView adapterView, View view, int position, long id,
                                                   BarcodeRecord record);

    public abstract boolean onCodeResult(View view, CodeResult result);

    public abstract void onActivityResultHandled(int resultCode, Intent data);

    @Override
    public abstract void onTextResult(View view, String text);

    @Override
    public boolean interceptText(View v, String k) {
        return false;
    }

    @Override
    public abstract void onResultCallback(View v, String callback, String format,
                                          String type);

    @Override
    public abstract void onParseResultClick(View v, ParseResult result);

    @Override
    public abstract void onParseResult(View v, ParseResult result);

    @Override
    public abstract void onTextAction(View v, String text);

    @Override
    public abstract boolean onToolSelected(View v, ToolType type);

    public abstract boolean onFlashToggle(View view);

    public abstract boolean onBackClick(View view);

    public abstract boolean onMenuClick(View view);

    public abstract boolean onSwitchChanged(View view, boolean enabled);

    /**
     * Concrete default that returns false. Subclasses override it to act on view clicks.
     */
    public boolean onViewClick(View view) {
        return false;
    }
}
