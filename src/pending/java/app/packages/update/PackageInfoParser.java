/*
 * Contract that serializes itself to JSON and builds a ParsedPackageInfo from remote JSON, a type,
 * a filter value and a package name.
 */
package app.packages.update;

import org.json.JSONObject;

import pms.ParsedPackageInfo;

public interface PackageInfoParser {
    JSONObject toJson();

    ParsedPackageInfo parse(JSONObject remote, int type, int filterUrl, String packageName);
}
