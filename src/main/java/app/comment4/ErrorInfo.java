package app.comment4;

/** The error a comment request answers with code -1: its code string and the page to open. */
public class ErrorInfo {
    public String codeStr;
    public String url;
}
