/* Stand-in for the Baidu passport (SAPI) sign-in SDK's account-center result, which no registry serves. */
package com.baidu.sapi2.result;

public class AccountCenterResult {
    public boolean isAccountDestory;
    public boolean isAccountFreeze;
}
