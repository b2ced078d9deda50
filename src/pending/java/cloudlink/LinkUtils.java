/*
 * Classifies a URL into a ParseResult type code without network access. parseLink first needs a
 * full match of the shared cloudLinkPattern and takes group 5 as the link name. It returns type 5
 * when isCloudUrl accepts the URL, type -1 when the name has no suffix or a web-page suffix, and
 * otherwise the type FileTypeUtils gives for the suffix. isCloudUrl matches against the pattern
 * from getRegex, which prefers a SharedPreferences override over the built-in pattern. Every
 * result from parseLink has success set to false.
 */
package cloudlink;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.searchbox.qrcode.ui.FragmentView;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.display.UrlPatterns;

public final class LinkUtils {

    /**
     * Copied once from FragmentView.DEBUG when the class loads; later changes to that flag do not
     * reach it.
     */
    public static boolean debugEnabled;
    /**
     * Web-page extensions, compared in lower case; a link whose name ends in one of these is
     * treated as a page rather than a file and gets type -1.
     */
    public static String[] suffixes;
    static {
        debugEnabled = FragmentView.DEBUG;
        suffixes = new String[]{
            "pl",
            "cgi",
            "htm",
            "html",
            "xhtml",
            "shtml",
            "jsp",
            "asp",
            "aspx",
            "php"
        };
    }

    public static boolean isDebugEnabled(){
        return debugEnabled;
    }

    /**
     * 判断url是否是百度网盘的外链
     * @param context 上下文环境
     * @param url 传入的链接
     * @return 如果是则返回true， 否则返回false
     */
    public static boolean isCloudUrl(Context context, final String url){
        // The pattern is fetched and compiled on every call, so a stored override takes effect at
        // once. An invalid stored pattern or a null url throws inside the try, and the method
        // returns false.
        String reg = getRegex(context);
        try {
            Pattern pattern = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            // matches requires the whole URL to fit, not just a substring.
            if (matcher.matches()){
                return true;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return false;
    }

    public static String getRegex(Context context){
        // Returns the value stored under BAIDU_CLOUD_REG in the app's default SharedPreferences,
        // or the built-in pattern when that key is absent.
        SharedPreferences perf = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Built-in pattern: an optional http or https scheme and one of two hosts. These are
        // followed either by a /s/ path or by a query holding both numeric shareid and uk
        // parameters in either order, ending at a word boundary or the end of input.
        String def = "(?:(?:http|https):\\/\\/)?(?:pan.baidu.com|yun.baidu.com)(?:(?:\\/s\\/(?:[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%\\?\\=\\&])*)|(?<!\\/s\\/)(?:\\/(?:(?:[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\?\\:\\@\\&\\=\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\[\\]])|(?:\\%[a-fA-F0-9]{2}))*?)?(?:[^//]*?)(?:[//]*\\?)(?:(?:(?:(?:[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%]*(?:\\=[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%\\?\\=]*)?\\&?)?(?:(?<=\\&)[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%]*(?:\\=[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%\\?\\=]*)?\\&?)*)?\\&?shareid=[\\d]+(?:(?:[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%]*(?:\\=[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%\\?\\=]*)?\\&?)?(?:(?<=\\&)[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%]*(?:\\=[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%\\?\\=]*)?\\&?)*)?\\&?uk=[\\d]+(?:(?:[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%]*(?:\\=[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%\\?\\=]*)?\\&?)?(?:(?<=\\&)[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%]*(?:\\=[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%\\?\\=]*)?\\&?)*)?)|(?:(?:(?:[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%]*(?:\\=[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%\\?\\=]*)?\\&?)?(?:(?<=\\&)[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%]*(?:\\=[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%\\?\\=]*)?\\&?)*)?\\&?uk=[\\d]+(?:(?:[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%]*(?:\\=[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%\\?\\=]*)?\\&?)?(?:(?<=\\&)[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%]*(?:\\=[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%\\?\\=]*)?\\&?)*)?\\&?shareid=[\\d]+(?:(?:[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%]*(?:\\=[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%\\?\\=]*)?\\&?)?(?:(?<=\\&)[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%]*(?:\\=[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\:\\@\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\%\\?\\=]*)?\\&?)*)?))(?:\\b|$))";
        return perf.getString("BAIDU_CLOUD_REG", def);
    }

    public static final ParseResult parseLink(Context context, String url){

        // Empty or null input returns type -1 before any matching; for example "" gives ("", -1,
        // false, "").
        if (TextUtils.isEmpty(url)){
            return new ParseResult("", -1, false, url);
        }

        Matcher matcher = UrlPatterns.cloudLinkPattern.matcher(url);
        if (matcher.matches()){
            // groupCount reports how many groups the pattern defines, so this guards the group(5)
            // call against a pattern with fewer groups rather than checking that group 5 took part
            // in the match.
            if (matcher.groupCount() >= 5){
                String name = matcher.group(5);//得到外链名称的正则
                // Cloud share links are recognised only after cloudLinkPattern has matched, and
                // they get type 5 with an empty name regardless of their suffix.
                if (isCloudUrl(context, url)){//判断是否是百度网盘的外链
                    return new ParseResult("", 5, true, url);
                }
                // Lowercasing lets mixed-case extensions hit the page list: if getSuffix yields
                // "HTML", it becomes "html", which is in suffixes, so the result is type -1.
                String suffixes = FileTypeUtils.getSuffix(name).toLowerCase();
                if (TextUtils.isEmpty(suffixes)){
                    return new ParseResult(name, -1, false, url);
                }
                List<String> temp = Arrays.asList(LinkUtils.suffixes);
                if (temp.contains(suffixes)){
                    return new ParseResult(name, -1, false, url);
                }
                // Any other non-empty suffix is mapped by FileTypeUtils, and the name is kept in
                // the result.
                int type = FileTypeUtils.getFileType(suffixes);
                return new ParseResult(name, type, false, url);
            } else{
                return new ParseResult("", -1, false, url);
            }
        }

        // A URL that does not fully match cloudLinkPattern gets type -1, even if it would pass
        // isCloudUrl.
        return new ParseResult("", -1, false, url);
    }
}
