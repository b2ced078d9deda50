/*
 * Resolves host names for OkHttp, either through DnsHelper's HTTP DNS service or through the
 * system resolver, depending on httpDnsEnabled. The flag starts from DnsHelper's own setting.
 * HttpDnsClient.configure later overrides it through setHttpDnsEnabled, which also pushes the
 * value to the helper.
 */
package httpdns;

import android.content.Context;

import com.baidu.searchbox.dns.DnsHelper;
import com.baidu.searchbox.dns.DnsParseResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

import app.config8.FileUtils;

public class HttpDnsResolver implements Dns {

    public Context context;
    public DnsHelper dnsHelper;
    public boolean httpDnsEnabled;

    public HttpDnsResolver(Context context) {
        this.context = context;
        // dnsHelper is always null at this point in the constructor, so each resolver creates its
        // own helper.
        if (dnsHelper == null) {
            dnsHelper = new DnsHelper(this.context);
        }
        httpDnsEnabled = dnsHelper.isHttpDnsEnable();
    }

    @Override
    public List lookup(String host) throws UnknownHostException {
        if (host == null) {
            // A null host yields null rather than an empty list or an exception.
            return null;
        }
        if (dnsHelper == null) {
            dnsHelper = new DnsHelper(context, true);
        }
        List<InetAddress> inetAddresses = new ArrayList<>();
        if (httpDnsEnabled && dnsHelper != null) {
            // Resolve through HTTP DNS; an empty list is returned when no result is available
            DnsParseResult dnsParseResult = dnsHelper.getParseResultForceHttp(host);
            if (dnsParseResult != null) {
                inetAddresses = resolveAddresses(dnsParseResult.getIpList());
            }
        } else {
            // The system resolver throws UnknownHostException for an unknown host, while the HTTP
            // DNS path returns an empty list.
            inetAddresses = Arrays.asList(InetAddress.getAllByName(host));
        }
        return inetAddresses;
    }

    public final List resolveAddresses(List ips) throws UnknownHostException {
        if (FileUtils.isEmpty(ips)) {
            return new ArrayList<>();
        }
        InetAddress[] addresses = new InetAddress[ips.size()];
        for (int i = 0; i < ips.size(); i++) {
            // Each entry is cast to String; getByName parses an IP literal without a lookup, and
            // an unparsable entry throws UnknownHostException.
            addresses[i] = InetAddress.getByName((String) ips.get(i));
        }
        return Arrays.asList(addresses);
    }

    public void setHttpDnsEnabled(boolean httpDnsEnabled) {
        this.httpDnsEnabled = httpDnsEnabled;
        if (dnsHelper != null) {
            dnsHelper.setHttpDnsEnable(httpDnsEnabled);
        }
    }
}
