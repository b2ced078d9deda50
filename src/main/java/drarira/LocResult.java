/*
 * Plain holder for a location code and its display name.
 */
package drarira;

public class LocResult {
    public String locCode;
    public String locName;
}
