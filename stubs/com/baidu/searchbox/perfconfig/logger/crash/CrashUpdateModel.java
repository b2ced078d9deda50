/* Stand-in for the performance SDK's crash-upload switch model (com.baidu.searchbox.perfconfig), which no registry serves. */
package com.baidu.searchbox.perfconfig.logger.crash;

/** A crash-upload command's data: auth "1" turns the upload on, "0" off. */
public class CrashUpdateModel {
    public String auth;

    @Override
    public String toString() {
        return "CrashUpdateModel{auth=" + auth + "}";
    }
}
