/* Stand-in for the security SDK's cloud-config handler (com.baidu.searchbox.common.security), which no registry serves. */
package com.baidu.searchbox.common.security;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "security"/"security_js" command, kept as it comes: its data and version are stored, the version is reported. */
public class SecurityJsConfig extends BaseCommandListener {
}
