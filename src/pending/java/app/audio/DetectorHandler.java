/*
 * Runs the stage pipeline on the looper it is built with, sending each message to every stage in
 * list order. Messages carry an audio chunk (0), a request for results (1), a stop (2) or a config
 * for onPrepare (4). release empties the stage list under the same lock that handleMessage holds,
 * so a release either waits for the current message to finish or turns every later message into a
 * no-op.
 */
package app.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import app.pipeline.Stage;
import app.recorder.AudioChunk;
import app.voice.util.AppLogger;

import org.json.JSONObject;

public class DetectorHandler extends Handler {

    /**
     * Held for the whole of handleMessage and release, so the stage list is never cleared while it
     * is being iterated.
     */
    public ReentrantLock lock = new ReentrantLock();
    public ArrayList stages;

    public DetectorHandler(Looper looper, ArrayList stages) {
        super(looper);
        this.stages = stages;
    }

    public void release() {
        AppLogger.info("PipelineEnvDetector", "handler release +");
        lock.lock();
        if (stages != null) {
            stages.clear();
            stages = null;
        }
        lock.unlock();
        AppLogger.info("PipelineEnvDetector", "handler release -");
    }

    @Override
    public void handleMessage(Message msg) {
        lock.lock();

        if (stages == null) {
            lock.unlock();
            return;
        }

        // 0: audio chunk, 1: result, 2: stop, 4: prepare
        switch (msg.what) {
            case 0: {
                AudioChunk chunk = (AudioChunk)msg.obj;
                for (Stage stage : (ArrayList<Stage>)stages) {
                    chunk = stage.processChunk(chunk);
                    // Each stage's output feeds the next, and a null ends the chain for this
                    // chunk; ResultStage always returns null.
                    if (chunk == null) {
                        break;
                    }
                }
            }
            break;

            case 2:
                AppLogger.info("PipelineEnvDetector", "Receive Prepare message");
                for (Stage stage : (ArrayList<Stage>)stages) {
                    stage.onStop();
                }
                break;

            case 4:
                AppLogger.info("PipelineEnvDetector", "Receive Prepare message");
                JSONObject config = (JSONObject) msg.obj;
                for (Stage stage : (ArrayList<Stage>)stages) {
                    stage.onPrepare(config);
                }
                break;

            case 1:
                AppLogger.info("PipelineEnvDetector", "Receive Result message");
                // One empty object is passed to all stages in order, so later stages see what
                // earlier ones put into it.
                JSONObject result = new JSONObject();
                for (Stage stage : (ArrayList<Stage>)stages) {
                    stage.onResult(result);
                }
                break;

            default:
                AppLogger.info("PipelineEnvDetector", "Receive unsupported message");
        }

        lock.unlock();
    }
}
