package app.comment4;

/**
 * What the comment server answers to posting a comment or a reply (CommentParser fills it):
 * errno and timestamp of the response, then the data's code and toast. code -2 carries the
 * reply target in label, -1 the error in errorInfo; 0 carries the new comment's JSON, in
 * commentConfig.host for a comment (type 1) or settings.locale for a reply (type 2).
 */
public class CommentResult {
    public int errno;
    public String timestamp;
    public int code;
    public String toast;
    public int type;
    public Label label;
    public ErrorInfo errorInfo;
    public Settings2 settings;
    public Config2 commentConfig;
}
