package picture;

/**
 * One picture of the picture browser: where it is loaded from, and what is shown with it.
 */
public class PictureInfo {
    public String url;
    public String referer;
    public String title;
    public String desc;
    public String originUrl;
    public int originSize;
    public String userAgent;

    public PictureInfo() {
    }

    public PictureInfo(String url, String referer, String title, String desc) {
        this.url = url;
        this.referer = referer;
        this.title = title;
        this.desc = desc;
    }

    public PictureInfo(String url, String referer, String originUrl, int originSize, String userAgent) {
        this.url = url;
        this.referer = referer;
        this.originUrl = originUrl;
        this.originSize = originSize;
        this.userAgent = userAgent;
    }
}
