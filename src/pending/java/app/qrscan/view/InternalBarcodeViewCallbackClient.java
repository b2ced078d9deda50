package app.qrscan.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.scan.ui.ScannerViewListenerBase;
import barcode.history.BarcodeRecord;
import cloudlink.LinkChecker;
import cloudlink.ParseResult;

import com.baidu.searchbox.qrcode.config.ToolType;
import com.baidu.searchbox.qrcode.ui.BarcodeView;
import com.baidu.searchbox.services.scancode.CodeResult;
import com.baidu.searchbox.services.scancode.result.ParsedResult;
import com.baidu.searchbox.services.scancode.result.ParsedResultType;
import com.baidu.searchbox.services.scancode.result.URIParsedResult;

import java.util.List;

/**
 * 扫描显示界面回调客户端
 */
public class InternalBarcodeViewCallbackClient extends ScannerViewListenerBase {

    /**
     * Follows ScanConfigFactory.DEBUG. It only gates the timing log in onHistoryItemClick.
     */
    public static final boolean LOG = ScanConfigFactory.DEBUG;

    public BarcodeView mBarcodeView;
    /**
     * May stay null. Every callback checks it first, so the external client always gets the first
     * chance. Without one, the void callbacks are dropped.
     */
    public ScannerViewListenerBase mExternalClient;

    public InternalBarcodeViewCallbackClient(BarcodeView barcodeView) {
        super();

        mBarcodeView = barcodeView;
    }

    /**
     * 收到解析结果时回调
     * 
     * @param view 扫描显示界面
     * @param parseResult 解析结果
     */
    @Override
    public void onParseResult(final View view, final ParseResult parseResult) {
        if (mExternalClient != null) {
            mExternalClient.onParseResult(view, parseResult);
        }
    }

    /**
     * 点击复制图标时回调
     * 
     * @param view 扫描显示界面
     * @param text 需要复制文本
     */
    @Override
    public void onTextCopy(final View view, final String text) {
        if (mExternalClient != null) {
            mExternalClient.onTextCopy(view, text);
        }
    }

    /**
     * 点击分享图标时回调
     * 
     * @param view 扫描显示界面
     * @param text 需要分享文本
     */
    @Override
    public void onTextShare(final View view, final String text) {
        if (mExternalClient != null) {
            mExternalClient.onTextShare(view, text);
        }
    }

    /**
     * 点击底部工具按钮
     * 
     * @param view 扫描显示界面
     * @param toolType 工具类型
     */
    @Override
    public boolean onToolClick(final View view, final ToolType toolType) {
        // The external client gets the first chance. Only when it returns false are HISTORY and
        // INPUT handled here. Other types, such as PICK, still return false.
        boolean isHandled = false;
        if (mExternalClient != null) {
            isHandled = mExternalClient.onToolClick(view, toolType);
        }
        if (!isHandled) {
            // The view must be non-null here. A null toolType also throws when the switch runs,
            // but only once no external client has handled it.
            final Context context = view.getContext();
            switch (toolType) {
                case HISTORY:
                    mBarcodeView.u(context);
                    isHandled = true;
                    break;
                case INPUT:
                    mBarcodeView.v(context);
                    isHandled = true;
                    break;
                default:
                    break;
            }
        }
        return isHandled;
    }

    /**
     * 点击保存联系人时回调
     * 
     * @param view 扫描显示界面
     * @param name 联系人
     * @param address 地址
     * @param email 邮箱
     */
    @Override
    public void onContactSave(final View view, final String name, final String address,
            final String email) {
        if (mExternalClient != null) {
            mExternalClient.onContactSave(view, name, address, email);
        }
    }

    /**
     * 查看结果详情时回调
     */
    @Override
    public void onResultDetail(final View view, final ParseResult parseResult) {
        if (mExternalClient != null) {
            mExternalClient.onResultDetail(view, parseResult);
        }
    }

    /**
     * 点击打开网址时回调
     * 
     * @param view 扫描显示界面
     * @param url 打开url
     */
    @Override
    public void onWebOpen(final View view, final String url) {
        if (mExternalClient != null) {
            mExternalClient.onWebOpen(view, url);
        }
    }

    /**
     * 扫描管理器提示信息回调
     * 
     * @param type 类型
     * @param info 捕捉到的信息
     */
    @Override
    public void onScanInfo(final String type, final List info) {
        if (mExternalClient != null) {
            mExternalClient.onScanInfo(type, info);
        }
    }

    /**
     * 点击闪光灯图标时回调
     */
    @Override
    public boolean onFlashToggle(final View view) {
        // The external client's true wins. Otherwise the result comes from mBarcodeView.d().
        if (mExternalClient != null && mExternalClient.onFlashToggle(view)) {
            return true;
        }
        return mBarcodeView.d();
    }

    /**
     * 点击扫描历史列表某一项时回调
     * 
     * @param parent The AdapterView where the click happened.
     * @param view The view within the AdapterView that was clicked (this will be a view provided by
     *            the adapter)
     * @param position The position of the view in the adapter.
     * @param id The row id of the item that was clicked.
     * @param history 扫描历史
     */
    @Override
    public boolean onHistoryItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id, final BarcodeRecord history) {
        if (mExternalClient != null
                && mExternalClient.onHistoryItemClick(parent, view, position, id, history)) {
            return true;
        }
        // The timing covers only the record conversion and the link check, not the display call
        // below.
        final long begin = System.currentTimeMillis();

        final Context context = view.getContext();
        final CodeResult codeResult = BarcodeRecord.toCodeResult(history);
        final ParsedResult parsedResult = codeResult.getParsedResult();
        // A supported URI link is retyped to WEB_FILE on the same parsed result object. w() below
        // therefore receives the new type.
        if (parsedResult instanceof URIParsedResult) {
            final URIParsedResult uriParsedResult = (URIParsedResult) parsedResult;
            String uri = uriParsedResult.getURI();
            if (LinkChecker.isSupportedLink(context, uri)) {
                uriParsedResult.setType(ParsedResultType.WEB_FILE);
            }
        }

        final long end = System.currentTimeMillis();

        if (LOG) {
            Log.d("Internal", "onHistoryItemClick() cost " + (end - begin) + " ms.");
        }

        mBarcodeView.w(context, codeResult);
        // Once the external client declines, the click always counts as consumed.
        return true;
    }

    /**
     * 点击菜单按钮时回调
     */
    @Override
    public boolean onMenuClick(final View view) {
        if (mExternalClient != null && mExternalClient.onMenuClick(view)) {
            return true;
        }
        return mBarcodeView.d();
    }

    /**
     * 获取到扫描结果时回调
     * 
     * @param view 扫描显示界面
     * @param codeResult 扫码结果
     */
    @Override
    public boolean onCodeResult(final View view, final CodeResult codeResult) {
        if (mExternalClient != null && mExternalClient.onCodeResult(view, codeResult)) {
            return true;
        }
        final Context context = view.getContext();
        mBarcodeView.w(context, codeResult);
        // Always consumed after local display, even when the external client returned false.
        return true;
    }

    /**
     * 点击返回按钮时回调
     */
    @Override
    public boolean onBackClick(final View view) {
        if (mExternalClient != null && mExternalClient.onBackClick(view)) {
            return true;
        }
        // Shares the same fallback as the flash and menu callbacks.
        return mBarcodeView.d();
    }

    /**
     * 按钮点击状态变更时回调
     * 
     * @param view 按钮
     * @param isChecked 按钮选中状态
     * @return boolean 是否消耗事件
     */
    @Override
    public boolean onSwitchChanged(final View view, final boolean isChecked) {
        // No local fallback: the result is false whenever there is no external client.
        return mExternalClient != null && mExternalClient.onSwitchChanged(view, isChecked);
    }

    /**
     * Activity 结果回调
     *
     * @param requestCode 请求码
     * @param data 结果数据
     */
    @Override
    public void onActivityResultHandled(final int requestCode, final Intent data) {
        if (mExternalClient != null) {
            mExternalClient.onActivityResultHandled(requestCode, data);
        }
    }

    @Override
    public String toString() {
        return "InternalBarcodeViewCallbackClient [mBarcodeView=" + mBarcodeView
                + ", mExternalClient=" + mExternalClient + "]";
    }

}
