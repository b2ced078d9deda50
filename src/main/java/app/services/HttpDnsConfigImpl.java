/*
 * HTTP DNS configuration stub whose account id and label are both empty strings.
 */
package app.services;

import com.baidu.searchbox.dns.IHttpDnsConfig;

public final class HttpDnsConfigImpl implements IHttpDnsConfig {

    @Override
    public String getAccountId() {
        return "";
    }

    @Override
    public String getLabel() {
        return "";
    }
}
