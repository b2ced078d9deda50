/* Stand-in for the share SDK's panel item (com.baidu.share.widget), which no registry serves. */
package com.baidu.share.widget;

/** One target of the share panel, handed to the handler that shares to it. */
public class MenuItem {
}
