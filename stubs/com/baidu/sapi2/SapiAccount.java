/* Stand-in for the Baidu passport (SAPI) sign-in SDK's account record, which no registry serves. */
package com.baidu.sapi2;

/** One signed-in account: its session token and the app it was issued to. */
public class SapiAccount {
    public String bduss;
    public String app;
}
