/* Stand-in for the Baidu passport (SAPI) sign-in SDK's base result, which no registry serves: a result code and its messages. */
package com.baidu.sapi2.result;

import java.util.HashMap;
import java.util.Map;

public class SapiResult {
    /** Message for each result code; subclasses add their own codes. */
    public final Map<Integer, String> msgMap = new HashMap<>();
}
