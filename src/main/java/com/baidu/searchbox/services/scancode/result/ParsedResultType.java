package com.baidu.searchbox.services.scancode.result;

/**
 * The kinds of content a scanned code is parsed into.
 */
public enum ParsedResultType {
    ADDRESSBOOK,
    EMAIL_ADDRESS,
    PRODUCT,
    URI,
    TEXT,
    WIFI,
    CONTACT,
    LIGHTAPP,
    WEB_FILE
}
