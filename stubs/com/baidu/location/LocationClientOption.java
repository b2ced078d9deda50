/* Stand-in for the location SDK's request options (com.baidu.location.LocationClientOption), which no registry
 * serves; the app sets them under the SDK's names. */
package com.baidu.location;

/** How the client locates: with satellites or not, with an address or not, and in which coordinate type. */
public class LocationClientOption {
    /** Whether satellites (GPS) may be used. */
    public boolean c;
    public boolean s;
    public boolean n;
    public boolean l;
    public boolean p;
    public boolean o;
    /** "all" asks for the address with each fix. */
    public String addrType;
    /** wgs84, gcj02, bd09ll or bd09. */
    public String coorType = "gcj02";

    public void b(String addrType) {
        this.addrType = addrType;
    }

    public void c(String coorType) {
        this.coorType = coorType;
    }
}
