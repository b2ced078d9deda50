/*
 * Standalone recording activity driven by a RecordPresenter. Any context can start it through
 * launch, which passes caller options as a JSON string extra. On creation it parses the inherited
 * params string and reports its source, and pause and resume are forwarded to ForegroundTracker.
 */
package com.baidu.searchbox.record.ui.speaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import app.voicerecord.presenter.RecordPresenter;
import voicerecord3.TtsSpeakerBaseActivity;
import voicerecord3.RecordUbcLogger;
import tracker.ForegroundTracker;

/**
 * TTS录制音色独立页面
 */
public class TTSSpeakerRecordActivity extends TtsSpeakerBaseActivity {

    public static void launch(Context context, JSONObject params) {
        Intent intent = new Intent(context, TTSSpeakerRecordActivity.class);
        // NEW_TASK lets a context that is not an activity, such as an application context, start
        // this page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (params != null) {
            intent.putExtra("params", params.toString());
        }
        context.startActivity(intent);
    }

    @Override
    public RecordPresenter createPresenter() {
        return new RecordPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject paramsJson = null;
        try {
            paramsJson = new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Malformed JSON only prints a stack trace and skips reporting; a missing "source" key
        // reports an empty string.
        if (paramsJson != null) {
            RecordUbcLogger.reportProcess(paramsJson.optString("source"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ForegroundTracker.getInstance().onBackground();
    }

    @Override
    public void onResume() {
        super.onResume();
        ForegroundTracker.getInstance().onForeground();
    }
}
