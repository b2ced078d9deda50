/*
 * Applies a finished noise check to the UI and reports it, using the state that
 * NoiseCheckCallback.onComplete stored on the presenter.
 */
package voicerecord2;

import java.util.Collections;
import java.util.HashMap;

import dalrelia.stats.StabilityReporter;
import dalrelia.stats.UbcReporter;

public class NoiseResultTask implements Runnable {
  public NoiseCheckCallback callback;

  public NoiseResultTask(NoiseCheckCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    // Cost time is measured when this task runs, not when the check finished.
    long costTime = System.currentTimeMillis() - callback.startTime;
    callback.presenter.view.dismissNoiseDialog();
    // A failed check passes the state (3) to showNoiseError; a passing check shows a toast chosen
    // by session.passed.
    if (callback.presenter.state != 1) {
      callback.presenter.view.showNoiseError(
          callback.presenter.state);
    } else {
      if (callback.presenter.session.passed) {
        callback.presenter.view.showToast(
            "噪音检测通过，录音风格请和之前一致");
      } else {
        callback.presenter.view.showToast(
            callback.presenter.context.getString(2131560265));
      }
      // Auto-listen starts only after a passing check.
      if (callback.presenter.autoListen) {
        callback.presenter.listenIfIdle(0);
      }
    }
    // The status is "1" for a pass and "0" otherwise.
    String status = callback.presenter.state != 1
        ? "0" : "1";
    StabilityReporter.reportResult(
        "show",
        "",
        "check_noise",
        status,
        "",
        "",
        costTime);
    HashMap<String, String> ext = new HashMap<>();
    ext.put("status", status);
    UbcReporter.reportEvent("show",
        "noise_result",
        Collections.unmodifiableMap(ext));
  }
}
