/*
 * Mutable holder for one LaunchParams value, which LaunchParamsAction casts event payloads to.
 */
package app.share3;

import com.baidu.searchbox.picture.params.LaunchParams;

public final class LaunchParamsHolder {
  public LaunchParams params;

  public LaunchParamsHolder(LaunchParams params) {
    this.params = params;
  }
}
