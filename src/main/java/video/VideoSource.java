/*
 * Mutable holder of title, url and cover strings, filled by its constructor.
 */
package video;

public class VideoSource {
    public String title;
    public String url;
    public String cover;

    public VideoSource(String title, String url, String cover) {
        this.title = title;
        this.url = url;
        this.cover = cover;
    }
}
