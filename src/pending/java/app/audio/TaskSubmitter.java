/*
 * Submits a LabelQueryTask built from the caller's JSON. submit wraps it in a FutureTask, starts
 * it through TaskFuture right away and returns that handle.
 */
package app.audio;

import app.voice.detect.LabelQueryTask;

import java.util.concurrent.FutureTask;

import org.json.JSONObject;

/**
 *  TaskSubmitter
 *  通过submit方法提交任务，并返回{@link TaskFuture}实例
 */

public class TaskSubmitter {
    public String logTag = "TimbreRecorder";

    public TaskSubmitter() {
    }

    /**
     * 提交任务并立即开始执行。
     *
     * @param json 用户提供新建任务的Json对象
     * @return 返回实例化的{@link TaskFuture}
     * @see TaskFuture
     */
    public TaskFuture submit(JSONObject json) {
        final FutureTask task = new FutureTask<>(new LabelQueryTask(json));
        final TaskFuture future = new TaskFuture(task);
        future.start();
        return future;
    }


    /**
     * Example: "abc" yields "abc_" followed by a random UUID.
     */
    public static String makeUniqueId(String postfix) {
        return postfix + "_" + java.util.UUID.randomUUID().toString();
    }
}
