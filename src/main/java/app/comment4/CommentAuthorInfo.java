/*
 * Copies the keys of a comment's "author" JSON into public fields that callers read directly;
 * CommentQuote runs the same parse on its quote object, so a quoted author comes from an "author"
 * object nested inside "quote".
 */
package app.comment4;

import org.json.JSONObject;

/**
 * The author of a comment, read from its "author" object.
 */
public class CommentAuthorInfo {
    public boolean isAuthor;
    public String avatar;
    public String uk;
    public String personalPageSchema;
    public String vType;
    public String userName;
    public String verified;

    /**
     * Null when the comment carries no "author" object.
     */
    public static CommentAuthorInfo parse(JSONObject json) {
        // A null json counts as a missing author, so callers may pass an object they have not
        // checked.
        JSONObject author = json == null ? null : json.optJSONObject("author");
        if (author == null) {
            return null;
        }
        CommentAuthorInfo info = new CommentAuthorInfo();
        // optString gives an empty string, not null, for an absent key, so after parsing these
        // string fields are never null.
        info.userName = author.optString("uname");
        info.uk = author.optString("uk");
        info.personalPageSchema = author.optString("personalpage_schema");
        info.avatar = author.optString("avatar");
        info.vType = author.optString("vtype");
        info.verified = author.optString("verified");
        // Only the value 1 marks the article's author; 0, a missing key or any other number gives
        // false.
        info.isAuthor = author.optInt("is_author") == 1;
        return info;
    }
}
