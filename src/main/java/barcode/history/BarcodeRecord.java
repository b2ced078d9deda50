package barcode.history;

/**
 * A scan history entry attached to a decoded code.
 */
public class BarcodeRecord {
}
