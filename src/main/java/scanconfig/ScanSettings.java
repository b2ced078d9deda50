package scanconfig;

/**
 * The scanner screen's settings that its views read.
 */
public class ScanSettings {
    /** Result views show a share button. */
    public boolean shareEnabled = true;
    /** Result views show their action (open or search the result). */
    public boolean actionEnabled = true;
}
