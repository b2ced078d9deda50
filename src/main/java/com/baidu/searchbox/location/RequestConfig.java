package com.baidu.searchbox.location;

/** One caller's location request: whether to ask for the permission first, under which source, and how to locate. */
public class RequestConfig {
    public boolean needPermission;
    /** The source shown the permission request; it must be one the location sources know. */
    public String sourceName;
    public boolean useCache;
    public boolean openGps;
    public String coorType = SearchBoxLocationManager.COOR_TYPE_BD;
}
