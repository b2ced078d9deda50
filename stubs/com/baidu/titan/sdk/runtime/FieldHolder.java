/* Stand-in for the Titan hot-patch runtime (com.baidu.titan.sdk), which no registry serves. It loads no patch: every $ic stays null, so the original method bodies run. */
package com.baidu.titan.sdk.runtime;

/** Holds the fields that a patch adds to an instance. */
public class FieldHolder {
}
