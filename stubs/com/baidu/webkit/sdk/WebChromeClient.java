/* Stand-in for the web engine SDK's WebChromeClient, which no registry serves: the platform's, whose nested callback types the app names. */
package com.baidu.webkit.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
