/*
 * Holds the single OaidPrefs instance, made when this class first loads.
 */
package oaid2;

public class InstanceHolder {
    public static final OaidPrefs instance = new OaidPrefs();
}
