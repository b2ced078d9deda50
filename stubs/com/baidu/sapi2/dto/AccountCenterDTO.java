/* Stand-in for the Baidu passport (SAPI) sign-in SDK's account-center request, which no registry serves. */
package com.baidu.sapi2.dto;

public class AccountCenterDTO {
    public String bduss;
    public boolean handleLogin;
}
