/*
 * Holds one location's fields, which are filled from an SDK result, copied from another
 * LocationInfo or set directly, and compares two locations by position and coordinate type.
 */
package com.baidu.searchbox.location;

import android.text.TextUtils;

import com.baidu.location.BDLocation;

/** A location: coordinates in coorType, when it was taken, its accuracy and address. */
public class LocationInfo {
    /**
     * Both coordinates start at Double.MIN_VALUE, the smallest positive double, until a fix fills
     * them.
     */
    public double longitude = Double.MIN_VALUE;
    public double latitude = Double.MIN_VALUE;
    public String coorType;
    public long time;
    public int locType;
    public double radius;
    public String addressStr;
    public String country;
    public String countryCode;
    public String province;
    public String city;
    public String cityCode;
    public String district;
    public String street;
    public String streetNo;

    public LocationInfo() {
    }

    /**
     * Fields are assigned one by one, so the SDK object itself is not kept.
     */
    public LocationInfo(BDLocation location) {
        longitude = location.d;
        latitude = location.c;
        coorType = location.coorType;
        time = location.time;
        locType = location.a;
        radius = location.radius;
        addressStr = location.addressStr;
        country = location.country;
        countryCode = location.countryCode;
        province = location.province;
        city = location.city;
        district = location.district;
        street = location.street;
        streetNo = location.streetNo;
    }

    /**
     * Copies every field, cityCode included, and strings are shared as references.
     */
    public LocationInfo(LocationInfo other) {
        longitude = other.longitude;
        latitude = other.latitude;
        coorType = other.coorType;
        time = other.time;
        locType = other.locType;
        radius = other.radius;
        addressStr = other.addressStr;
        country = other.country;
        countryCode = other.countryCode;
        province = other.province;
        city = other.city;
        cityCode = other.cityCode;
        district = other.district;
        street = other.street;
        streetNo = other.streetNo;
    }

    /** Whether other stands at the same place, in the same coordinate type. */
    public boolean isSameArea(LocationInfo other) {
        // Uses exact double equality, so 39.9 and 39.90001 count as different places.
        // TextUtils.equals treats two null coordinate types as equal.
        return other != null && longitude == other.longitude && latitude == other.latitude
                && TextUtils.equals(coorType, other.coorType);
    }

    @Override
    public String toString() {
        // A null address prints as nothing, so a location at latitude 39.9 and longitude 116.4
        // with no address ends in "39.9,116.4 ". A null coorType prints as "null".
        return coorType + " " + latitude + "," + longitude + " " + (addressStr == null ? "" : addressStr);
    }
}
