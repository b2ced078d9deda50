/* Stand-in for the social-share SDK's share entry screen (com.baidu.searchbox.socialshare.baidu.bdshare), which no registry serves. */
package com.baidu.searchbox.socialshare.baidu.bdshare;

import android.app.Activity;

/** The SDK's entry screen that hands itself to the host's share entry handler. */
public class BDShareEntryActivity extends Activity {
}
