/*
 * Single callback receiving a possibly null result object and a status flag.
 */
package app.callback3;

import javax.annotation.Nullable;

public interface ResultCallback {
  void onResult(@Nullable Object result, boolean status);
}
