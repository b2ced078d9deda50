/*
 * Event-bus action that hands each event payload, with its PositionListener, to
 * PictureShareHelper.prepareShare.
 */
package app.share3;

import com.baidu.searchbox.bdeventbus.Action;

public final class LaunchParamsAction implements Action {

  public final PositionListener listener;

  public LaunchParamsAction(PositionListener listener) {
    this.listener = listener;
  }

  @Override
  public final void call(Object o) {
    // A payload that is not a LaunchParamsHolder makes this cast throw ClassCastException.
    PictureShareHelper.prepareShare(listener, (LaunchParamsHolder) o);
  }
}
