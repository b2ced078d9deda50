/* Stand-in for the Baidu passport (SAPI) sign-in SDK's server environments, which no registry serves. */
package com.baidu.sapi2.utils.enums;

public enum Domain {
    DOMAIN_ONLINE
}
