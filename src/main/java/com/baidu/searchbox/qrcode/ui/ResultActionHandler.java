package com.baidu.searchbox.qrcode.ui;

import android.view.View;

/**
 * What the result views' buttons do with a decoded text.
 */
public interface ResultActionHandler {
    void open(String text);

    void share(String text);

    /** True when the copy was handled, so the view does not copy to the clipboard itself. */
    boolean handleCopy(View view, String text);

    void sendEmail(View view, String address, String subject, String body);
}
