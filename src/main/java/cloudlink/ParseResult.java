/*
 * Holds a link's display name, numeric type code, success flag, source URL and download URL; it
 * implements Serializable.
 */
package cloudlink;

import java.io.Serializable;

public class ParseResult implements Serializable{

    public String fileName;
    public int type;
    public boolean success;
    public String sourceUrl;
    public String downloadUrl;

    /**
     * The download URL defaults to the source URL when none is given.
     */
    public ParseResult(String name, int type, boolean success, String sourceUrl){
        this(name, type, success, sourceUrl, sourceUrl);
    }

    public ParseResult(String name, int type, boolean success, String sourceUrl, String downloadUrl){
        fileName = name;
        this.type = type;
        this.success = success;
        this.sourceUrl = sourceUrl;
        this.downloadUrl = downloadUrl;
    }
}
