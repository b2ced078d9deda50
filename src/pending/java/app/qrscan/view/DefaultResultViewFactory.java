/*
 * Chooses the view that shows a scan result. An optional delegate factory is asked first, and any
 * non-null view it gives is returned as is. Otherwise the parsed result type selects the view, and
 * a null result gets NoResultView. When a delegate is set but returned null, contact, product,
 * text and bar-code results yield null, while the other types still get a view built here.
 */
package app.qrscan.view;

import android.content.Context;

import app.scan.ui.ResultViewFactory;

import com.baidu.searchbox.qrcode.result.ui.AddressBookResultView;
import com.baidu.searchbox.qrcode.result.ui.BarcodeResultView;
import com.baidu.searchbox.qrcode.result.ui.BaseChildResultView;
import com.baidu.searchbox.qrcode.result.ui.EmailAddressResultView;
import com.baidu.searchbox.qrcode.result.ui.NoResultView;
import com.baidu.searchbox.qrcode.result.ui.PlainTextResultView;
import com.baidu.searchbox.qrcode.result.ui.UriResultView;
import com.baidu.searchbox.qrcode.result.ui.WebFileResultView;
import com.baidu.searchbox.qrcode.result.ui.WifiResultView;
import com.baidu.searchbox.qrcode.ui.FragmentView;
import com.baidu.searchbox.services.scancode.BarcodeType;
import com.baidu.searchbox.services.scancode.CodeResult;

public class DefaultResultViewFactory extends ResultViewFactory {
    /**
     * Copied from FragmentView.e once, when the class is initialised; createResultView does not
     * read it.
     */
    public static boolean enabled = FragmentView.e;
    /**
     * Null means this factory builds every view itself.
     */
    public ResultViewFactory delegate;
    @Override
    public BaseChildResultView createResultView(Context context, CodeResult result) {

        BaseChildResultView view = null;
        if (delegate != null) {
            view = delegate.createResultView(context, result);
        }

        if (view != null) {
            return view;
        }
        // Reached only when no delegate is set or the delegate returned null.
        if (result == null) {
            view = new NoResultView(context);
        } else {
            switch (result.getParsedResult().getType()) {
                case ADDRESSBOOK:
                    view = new AddressBookResultView(context);
                    break;
                case EMAIL_ADDRESS:
                    view = new EmailAddressResultView(context);
                    break;
                case URI:
                    view = new UriResultView(context);
                    break;
                case WIFI:
                    view = new WifiResultView(context);
                    break;
                case WEB_FILE:
                    view = new WebFileResultView(context);
                    break;
                case CONTACT:
                // Contact and product share the barcode view; with a delegate set, view stays
                // null.
                case PRODUCT:
                    if (delegate == null) {
                        view = new BarcodeResultView(context);
                    }
                    break;
                case TEXT:
                    if (delegate == null) {
                        view = new PlainTextResultView(context);
                    }
                    break;
                default:
                    // For unlisted types, anything not a bar code gets plain text even when a
                    // delegate is set; a bar code gets BarcodeResultView only when no delegate is
                    // set.
                    if (BarcodeType.BAR_CODE != result.getBarcodeType()) {
                        view = new PlainTextResultView(context);
                    } else if(delegate == null) {
                        view = new BarcodeResultView(context);
                    }
            }
        }
        // Can be null, for the delegate-set cases above.
        return view;
    }

}
