package app.comment4;

/**
 * Extension data attached to an Article; nothing reads its contents.
 */
public class ArticleExtra {
}
