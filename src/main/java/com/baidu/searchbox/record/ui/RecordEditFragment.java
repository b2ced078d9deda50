/*
 * Builds a small form holding the voice name, fills it from the page's config in bindViews, and on
 * submit posts the trimmed name with the model id and record key as JSON to the voice service's
 * edit endpoint, sending the config's BDUSS as a cookie. createContentView must run before
 * bindViews, since bindViews reads nameView and submitButton. The OkHttp call finishes on a worker
 * thread, and both outcomes are posted to the main looper before they reach a SubmitCallback built
 * on this fragment. The loading dialog is made once and reused across submits.
 */
package com.baidu.searchbox.record.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONObject;

import java.io.IOException;

import app.net2.ServerHostConfig;
import dalrelia.ui.LoadingDialog;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import voicerecord.VoiceCallback;

/**
 * The edit page of a recorded voice (config model id): renames it on the voice service.
 */
public class RecordEditFragment extends DalreliaFragment {
    /**
     * One client for every instance, so repeated submits share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The voice as the page edits it. */
    public static class Draft {
        /**
         * Filled from config.modelId in bindViews; it is sent as model_id and returned as "id" by
         * finishWithResult.
         */
        public String voiceId;
        public String voiceName;
        public String voiceImageUrl;
    }

    /**
     * Kept from createContentView so that submit can build the loading dialog later.
     */
    public Context context;
    public Draft draft = new Draft();
    public EditText nameView;
    public View submitButton;
    public LoadingDialog loadingDialog;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Raw pixels, not dp, so the padding looks smaller on denser screens.
        root.setPadding(32, 32, 32, 32);
        nameView = new EditText(context);
        nameView.setHint("音色名称");
        root.addView(nameView);
        Button submit = new Button(context);
        submit.setText("提交");
        submitButton = submit;
        root.addView(submit);
        return root;
    }

    @Override
    public void bindViews(View view) {
        // Without a config the draft and name field stay empty, and submit returns early as well.
        if (config != null) {
            draft.voiceId = config.modelId;
            draft.voiceName = config.voiceName;
            draft.voiceImageUrl = config.coverUrl;
            nameView.setText(config.voiceName);
        }
        submitButton.setOnClickListener(v -> submit());
    }

    public void submit() {
        // Trimmed, so a name of only spaces counts as empty and nothing is sent.
        String name = nameView.getText().toString().trim();
        if (TextUtils.isEmpty(name) || config == null) {
            return;
        }
        // Set before the request, so the draft holds the new name even when the request later
        // fails.
        draft.voiceName = name;
        // Made on the first submit and reused, so repeated submits don't stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setMessage("提交中...");
        loadingDialog.show();
        String url = ServerHostConfig.INSTANCE.getServerHost() + "/psncorpus/edit";
        String body;
        try {
            // The body looks like {"model_id":…,"voice_name":…,"record_key":…}, with the trimmed
            // name rather than the raw field text.
            body = new JSONObject().put("model_id", draft.voiceId).put("voice_name", name)
                    .put("record_key", config.recordKey).toString();
        } catch (Exception e) {
            return;
        }
        Request request = new Request.Builder().url(url).header("Cookie", "BDUSS=" + config.bduss)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
        VoiceCallback callback = new SubmitCallback(this);
        // OkHttp runs enqueue callbacks on its own threads, so each outcome is posted to this
        // main-thread handler before the callback sees it.
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure, with no HTTP status, is reported as code -1.
                main.post(() -> callback.onFailure(-1, e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every HTTP status, errors included, goes to onSuccess with its code; only I/O
                // failures go to onFailure.
                int code = response.code();
                String text;
                try {
                    // A missing body is read as an empty string; reading the body also consumes
                    // it.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    main.post(() -> callback.onFailure(-1, e.getMessage(), e));
                    return;
                }
                main.post(() -> callback.onSuccess(code, text));
            }
        });
    }

    public void dismissLoading() {
        // Does nothing when no submit has made the dialog yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** Leaves the flow with the edited voice. */
    public void finishWithResult(Bundle extras) {
        // Copies extras so the caller's bundle is left as it was; the three keys below overwrite
        // any entries of the same name.
        Bundle result = new Bundle(extras);
        result.putString("id", draft.voiceId);
        result.putString("message", "success");
        result.putInt("status", 0);
        exitPage(result);
    }
}
