/* Stand-in for the Baidu passport (SAPI) sign-in SDK's on/off option, which no registry serves. */
package com.baidu.sapi2.utils.enums;

public enum Switch {
    ON,
    OFF
}
