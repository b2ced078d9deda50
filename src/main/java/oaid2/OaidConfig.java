/*
 * Lazily creates one shared OaidConfig and answers feature checks by reading the flags that the
 * command listeners store in OaidPrefs.
 */
package oaid2;

public class OaidConfig {
    public static OaidConfig instance;
    public OaidConfig() {

    }
    public static OaidConfig getInstance() {
        // The second check inside the lock stops a thread that waited for the lock from replacing
        // an instance just made.
        if (instance == null) {
            synchronized (OaidConfig.class) {
                if (instance == null) {
                    instance = new OaidConfig();
                }
            }
        }
        return instance;
    }

    // Reads the switch stored by the matching listener for the given feature id
    public boolean isFeatureAllowed(int feature) {
        switch (feature) {
            case 10000:
                // Inverted: unset or "1" gives false, and any other value, even "", gives true.
                return !"1".equalsIgnoreCase(OaidPrefs.getInstance().getString("oad_switch", "1"));
            case 10001:
                // Close flags default to "0", so this is true only after a listener stored "1".
                return "1".equalsIgnoreCase(OaidPrefs.getInstance().getString("oaid_hw_close", "0"));
            case 10002:
                return "1".equalsIgnoreCase(OaidPrefs.getInstance().getString("oaid_xm_close", "0"));
            case 20001:
                return "1".equalsIgnoreCase(OaidPrefs.getInstance().getString("oaid_vip_close", "0"));
        }
        // Unknown ids fall through to true.
        return true;
    }

}
