/*
 * Declares an empty public class with no fields or methods.
 */
package com.baidu.speech.spil.sdk.aec;

public class AecManager$1 {
}
