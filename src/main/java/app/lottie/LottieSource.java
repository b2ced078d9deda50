package app.lottie;

/**
 * One tab of a feed-style tab bar: its id, title and value, the lottie config it carries in
 * extraInfo, and its new-tip badge (text, whether there is one, when it shows, and whether it was shown).
 */
public class LottieSource {
    public String id;
    public String title;
    public String tabValue;
    public String extraInfo;
    public String badgeText;
    public boolean hasNewTip;
    public boolean shown;
    public int newTipMaxNum;
    public long newTipStart;
    public long newTipEnd;

    /** The tab's id, under the name the badge code reads it by. */
    public String getMId() {
        return id;
    }
}
