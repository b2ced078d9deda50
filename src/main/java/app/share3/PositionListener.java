/*
 * Callback that receives a single int position.
 */
package app.share3;

public interface PositionListener {
  void onPosition(int position);
}
