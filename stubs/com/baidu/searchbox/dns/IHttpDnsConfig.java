/* Stand-in for the HTTP-DNS SDK's config interface (com.baidu.searchbox.dns), which no registry serves; the app implements it. */
package com.baidu.searchbox.dns;

/** The account the HTTP-DNS service is asked under. */
public interface IHttpDnsConfig {
    String getAccountId();

    String getLabel();
}
