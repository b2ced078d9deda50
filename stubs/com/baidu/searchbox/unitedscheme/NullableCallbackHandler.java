/* Stand-in for the united-scheme framework's NullableCallbackHandler, which no registry serves. */
package com.baidu.searchbox.unitedscheme;

/** A CallbackHandler whose page url and callback name may be empty. */
public interface NullableCallbackHandler extends CallbackHandler {
}
