package scanparse;

import com.baidu.searchbox.services.scancode.CodeResult;
import com.baidu.searchbox.services.scancode.result.ParsedResult;
import com.baidu.searchbox.services.scancode.result.TextParsedResult;
import com.baidu.searchbox.services.scancode.result.URIParsedResult;

import web.url.TextUtils2;

/**
 * Parses a decoded code's text into what the result views show.
 */
public class NaRequestConfig {
    /** A web address gives a URI result, any other text a text result; no text gives null. */
    public static ParsedResult parse(CodeResult result) {
        String text = result.getText();
        if (text == null) {
            return null;
        }
        if (TextUtils2.isUrl(text)) {
            return new URIParsedResult(text.trim());
        }
        return new TextParsedResult(text);
    }
}
