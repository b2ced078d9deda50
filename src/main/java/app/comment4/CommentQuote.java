package app.comment4;

import org.json.JSONObject;

/**
 * The comment a reply quotes, read from the reply's "quote" object: its reply id and author.
 */
public class CommentQuote {
    public String replyId;
    public CommentAuthorInfo author;

    /**
     * Null when the comment quotes nothing.
     */
    public static CommentQuote parse(JSONObject json) {
        JSONObject quote = json == null ? null : json.optJSONObject("quote");
        if (quote == null) {
            return null;
        }
        CommentQuote result = new CommentQuote();
        result.replyId = quote.optString("reply_id");
        result.author = CommentAuthorInfo.parse(quote);
        return result;
    }
}
