package barcode.history;

/**
 * A scan history entry attached to a decoded code: one row of the history table.
 */
public class BarcodeRecord {
    public long id;
    public int type;
    public int subtype = -1;
    public String content;
    public long timestamp;
    public String displayName;
    public String imageKeyPath;
    public String imageCommand;
}
