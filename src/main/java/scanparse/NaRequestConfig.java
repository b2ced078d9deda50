package scanparse;

import android.net.Uri;

import com.baidu.searchbox.services.scancode.CodeResult;
import com.baidu.searchbox.services.scancode.result.EmailAddressParsedResult;
import com.baidu.searchbox.services.scancode.result.ParsedResult;
import com.baidu.searchbox.services.scancode.result.TextParsedResult;
import com.baidu.searchbox.services.scancode.result.URIParsedResult;
import com.baidu.searchbox.services.scancode.result.WifiParsedResult;

import web.url.TextUtils2;

/**
 * Parses a decoded code's text into what the result views show.
 */
public class NaRequestConfig {
    /**
     * A "mailto:" link or a "MATMSG:TO:..;SUB:..;BODY:..;;" message gives an e-mail result, a web
     * address a URI result, any other text a text result; no text gives null. */
    public static ParsedResult parse(CodeResult result) {
        String text = result.getText();
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        if (trimmed.regionMatches(true, 0, "mailto:", 0, 7)) {
            String address = trimmed.substring(7);
            int query = address.indexOf('?');
            if (query >= 0) {
                address = address.substring(0, query);
            }
            return new EmailAddressParsedResult(Uri.decode(address),
                    field(trimmed, "subject="), field(trimmed, "body="));
        }
        if (trimmed.regionMatches(true, 0, "MATMSG:", 0, 7)) {
            return new EmailAddressParsedResult(matmsg(trimmed, "TO:"), matmsg(trimmed, "SUB:"),
                    matmsg(trimmed, "BODY:"));
        }
        if (trimmed.regionMatches(true, 0, "WIFI:", 0, 5)) {
            String type = wifi(trimmed, "T:");
            String password = wifi(trimmed, "P:");
            return new WifiParsedResult(type == null ? "nopass" : type, wifi(trimmed, "S:"),
                    password == null ? "" : password);
        }
        if (TextUtils2.isUrl(text)) {
            return new URIParsedResult(text.trim());
        }
        return new TextParsedResult(text);
    }

    /** The decoded value of a mailto query parameter, or null. */
    private static String field(String link, String key) {
        int query = link.indexOf('?');
        if (query < 0) {
            return null;
        }
        for (String pair : link.substring(query + 1).split("&")) {
            if (pair.regionMatches(true, 0, key, 0, key.length())) {
                return Uri.decode(pair.substring(key.length()));
            }
        }
        return null;
    }

    /** The value of one "KEY:value" field of a WIFI text, '\\' escaping the next character, or null. */
    private static String wifi(String text, String key) {
        int i = 5;
        while (i < text.length()) {
            StringBuilder value = new StringBuilder();
            int end = i;
            while (end < text.length() && text.charAt(end) != ';') {
                if (text.charAt(end) == '\\' && end + 1 < text.length()) {
                    end++;
                }
                value.append(text.charAt(end));
                end++;
            }
            if (text.startsWith(key, i)) {
                return value.substring(key.length());
            }
            i = end + 1;
        }
        return null;
    }

    /** The value after key up to the next ';' in a MATMSG text, or null. */
    private static String matmsg(String text, String key) {
        int start = text.indexOf(key);
        if (start < 0) {
            return null;
        }
        start += key.length();
        int end = text.indexOf(';', start);
        return end < 0 ? text.substring(start) : text.substring(start, end);
    }
}
