package app.lottie;

/**
 * One tab of a feed's sliding tab bar: its id and title, the value the pager keys it by, the
 * lottie/extra config it carries and its new-tip (red dot) settings.
 */
public class LottieSource {
    public String id = "";
    /** The same id as the new-tip map keys it. */
    public String mId = "";
    public String title = "";
    public String tabValue = "";
    /** The tab's extra config as JSON (the lottie animation it shows); empty when it has none. */
    public String extraInfo = "";

    /** The pager recreates this tab's page instead of keeping it. */
    public boolean forceRefresh;

    public boolean hasNewTip;
    public boolean shown;
    public String badgeText = "";
    public int newTipMaxNum;
    public long newTipStart;
    public long newTipEnd;
}
