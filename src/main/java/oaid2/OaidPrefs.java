/*
 * Preference store named "bdmsa_sp", reached through the instance InstanceHolder keeps.
 */
package oaid2;

public class OaidPrefs extends prefs.PrefsHelper {

    public OaidPrefs() {
        super("bdmsa_sp");
    }

    public static OaidPrefs getInstance() {
        return InstanceHolder.instance;
    }
}
