/* Stand-in for the web engine's cloud-setting handler (com.baidu.searchbox.ng.browser.cloudsetting), which no registry serves. */
package com.baidu.searchbox.ng.browser.cloudsetting;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "zeus"/"cloudsetting" command, kept as it comes: its data and version are stored, the version is reported. */
public class ZeusCloudSettingListener extends BaseCommandListener {
}
