/*
 * Parsed result for a light-app scan: keeps the full scanned text as uri and pulls the pageId and
 * link query parameters out of it, URL-decoding each as UTF-8.
 */
package com.baidu.searchbox.services.scancode.result;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.display.UrlUtils;

public final class LightAppParsedResult extends ParsedResult {

    public String link;
    public String pageId;
    public String uri;


    public LightAppParsedResult(String text) {
        super(ParsedResultType.LIGHTAPP);
        this.uri = text;
        this.pageId = UrlUtils.getQueryParameter(text, "pageId");
        this.link = UrlUtils.getQueryParameter(text, "link");
        // Each value is decoded only when present. A malformed escape such as a lone % throws
        // IllegalArgumentException, and the raw, still-encoded value is kept. Example: link=a%2Fb
        // becomes a/b.
        if (!TextUtils.isEmpty(this.pageId)) {
            try {
                this.pageId = URLDecoder.decode(this.pageId, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(this.link)) {
            try {
                this.link = URLDecoder.decode(this.link, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the untouched scanned text, not the decoded parts.
     */
    @Override
    public String getDisplayResult() {
        return this.uri;
    }

    public String getLink() {
        return this.link;
    }

    public String getPageId() {
        return this.pageId;
    }

    public String getUri() {
        return this.uri;
    }
}
