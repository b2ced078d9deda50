/*
 * Adds request headers to an ExtendedHeaderStore: a pre-online environment marker when the feature
 * switch is on, and a TLS flag for these requests.
 */
package app.header;

import app.config.FeatureSwitch;

import app.log.Logger2;

public class HeaderInterceptor {

  public static void apply(ExtendedHeaderStore httpHeaders, boolean isBdsslRequest) {
    // With no store there is nothing to write, so both headers are skipped.
    if (httpHeaders == null) {
      return;
    }
    if (FeatureSwitch.isEnabled()) {
      Logger2.INSTANCE.log("HeaderInterceptor", "support preOnline");
      httpHeaders.setValue("tspd-env", "preOnline");
    }

    // Only a true flag writes the header; false leaves any existing value unchanged.
    if (isBdsslRequest) {
      httpHeaders.setValue("isBdtls", "true");
    }
  }
}
