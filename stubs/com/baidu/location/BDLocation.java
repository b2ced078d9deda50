/* Stand-in for the location SDK's fix (com.baidu.location.BDLocation), which no registry serves; the app reads its
 * result code and coordinates under the SDK's field names a, c and d. */
package com.baidu.location;

/** One fix: its result code, coordinates in coorType, accuracy and address. */
public class BDLocation {
    /** The result code: 61 (satellite fix), 161 (network fix), 62 (no permission or location off), 63 (no fix). */
    public int a;
    /** Latitude. */
    public double c;
    /** Longitude. */
    public double d;
    public String coorType;
    /** Accuracy in metres. */
    public float radius;
    /** When the fix was taken, in milliseconds. */
    public long time;
    public String addressStr;
    public String country;
    public String countryCode;
    public String province;
    public String city;
    public String district;
    public String street;
    public String streetNo;

    public BDLocation copy() {
        BDLocation copy = new BDLocation();
        copy.a = a;
        copy.c = c;
        copy.d = d;
        copy.coorType = coorType;
        copy.radius = radius;
        copy.time = time;
        copy.addressStr = addressStr;
        copy.country = country;
        copy.countryCode = countryCode;
        copy.province = province;
        copy.city = city;
        copy.district = district;
        copy.street = street;
        copy.streetNo = streetNo;
        return copy;
    }
}
