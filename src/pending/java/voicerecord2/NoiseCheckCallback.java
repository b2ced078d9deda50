/*
 * Receives a noise check's results through the Lifecycle2 recording callbacks and turns them into
 * presenter state, UI tasks and reports. Of these callbacks, only onError and onComplete do more
 * than log; progress and audio data are ignored. onComplete stores a result in presenter.state and
 * posts a NoiseResultTask, which later reads that state and startTime to update the view and
 * report. onError reports the failure and, for most codes, posts a HideNoiseDialogTask.
 */
package voicerecord2;

import java.util.Collections;
import java.util.HashMap;

import app.lifecycle2.Lifecycle2;
import app.audio.RecordError;

import app.link.bridge.LoggerLocator;

import app.util.DebugLog;

import dalrelia.stats.StabilityReporter;
import dalrelia.stats.UbcReporter;

public class NoiseCheckCallback implements Lifecycle2 {

  public RecordPresenterImpl presenter;
  /**
   * Start of the check in epoch milliseconds; this is subtracted from System.currentTimeMillis()
   * to get the cost time.
   */
  public Long startTime;

  public NoiseCheckCallback(RecordPresenterImpl presenter, Long startTime) {
    this.presenter = presenter;
    this.startTime = startTime;
  }

  @Override
  public void onRecordStart() {
    LoggerLocator.getLogger().d("voice_record", "RecordPresenterImpl checkNoise onRecordStart: ");
    if (DebugLog.enabled) {
      DebugLog.logInfo("dalrelia", "噪音检测开始");
    }
  }

  @Override
  public void onProgress(int time) {
  }

  @Override
  public void onError(RecordError error) {
    long costTime = System.currentTimeMillis() - startTime;
    if (DebugLog.enabled) {
      DebugLog.logInfo("dalrelia", "噪音检测检测，错误信息:" + error.code + " " + error.message);
    }
    if (error != null) {
      // Code 2002 leaves the noise dialog showing; every other code hides it.
      if (error.code != 2002) {
        presenter.postToMain(new HideNoiseDialogTask(this));
      }
      StabilityReporter.reportResult(
          "show",
          "",
          "check_noise",
          "2",
          String.valueOf(error.code),
          error.message,
          costTime);
      HashMap<String, String> ext = new HashMap<>();
      ext.put("status", "2");
      ext.put("error_msg", error.message);
      ext.put("error_code", String.valueOf(error.code));
      UbcReporter.reportEvent("show",
          "noise_result",
          Collections.unmodifiableMap(ext));
      LoggerLocator.getLogger().d("voice_record", "RecordPresenterImpl checkNoise onError: " + error.code + ", " + error.message);
    }
  }

  @Override
  public void onAudioData(byte[] bytes) {
  }

  @Override
  public void onRecordFinished() {
    if (DebugLog.enabled) {
      DebugLog.logInfo("dalrelia", "噪音检测结束");
    }
    LoggerLocator.getLogger().d("voice_record", "RecordPresenterImpl checkNoise onRecordFinished: ");
  }

  @Override
  public void onComplete(int state, float db) {
    if (DebugLog.enabled) {
      DebugLog.logInfo("dalrelia", "噪音检测：" + state + " DB：" + db);
    }
    // Any state other than 1 becomes 3. For example, onComplete(0, 55.2f) sets presenter.state to
    // 3, which NoiseResultTask shows as a noise error.
    if (state == 1) {
      presenter.state = 1;
    } else {
      presenter.state = 3;
    }
    LoggerLocator.getLogger().d("voice_record", "RecordPresenterImpl checkNoise onComplete: " + state + " DB：" + db);
    presenter.postToMain(new NoiseResultTask(this));
  }
}
