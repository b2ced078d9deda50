package cloudlink;

import java.io.Serializable;

public class ParseResult implements Serializable{

    public String fileName;
    public int type;
    public boolean success;
    public String sourceUrl;
    public String downloadUrl;

    /**
     * Uses the source URL as the download URL too, which covers failures and share links.
     */
    public ParseResult(String name, int t, boolean s, String sUrl){
        this(name, t, s, sUrl, sUrl);
    }

    public ParseResult(String name, int t, boolean s, String sUrl, String dUrl){
        fileName = name;
        type = t;
        success = s;
        sourceUrl = sUrl;
        downloadUrl = dUrl;
    }
}
