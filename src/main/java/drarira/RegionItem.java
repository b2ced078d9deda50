/*
 * One province or city entry, flagged by whether it is a city.
 */
package drarira;

public class RegionItem {
    public String code;
    public String name;
    public boolean isCity;
}
