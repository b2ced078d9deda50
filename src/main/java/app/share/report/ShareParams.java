/*
 * Plain holder for one share's parameters; extend starts empty, other fields keep defaults.
 */
package app.share.report;

public class ShareParams {
    public String url;
    public String extend;
    public String title;
    public String desc;
    public String imageUrl;
    public String sharePlatform;
    public boolean shortUrlOnly;

    public ShareParams() {
        extend = "";
    }
}
