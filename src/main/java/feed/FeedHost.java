package feed;

/**
 * Where a feed item was moved from and to (a page or tab name, with a detail such as its position),
 * as SegmentFormatter writes it: "from fromDetail -> to toDetail".
 */
public class FeedHost {
    public String from;
    public String fromDetail;
    public String to;
    public String toDetail;
}
