/*
 * Base screen for the voice-recording speaker pages. It sets up a title bar and a content frame,
 * reads the "params" intent extra and hands it to a presenter that subclasses must supply. Once
 * loadConfig runs, a player view from SdkVersion fills the frame and four helpers are built around
 * the presenter. Until then, requests meant for those helpers are silently dropped. Lifecycle
 * calls, back presses and page events go to the player view while it exists. Page exit either
 * leaves closing to the presenter or reports a result and finishes.
 */
package voicerecord3;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.voicerecord.presenter.Presenter;
import app.voicerecord.presenter.VoiceView;

import speaker.ActionClickListener;
import speaker.SpeakerListProvider;
import speaker.AuthorInfo;
import speaker.AuthorSearchModel;
import speaker.ContainerClickListener;
import speaker.NaResponseBody;
import speaker.SdkVersion;
import speaker.Speaker;

import com.baidu.searchbox.R;
import com.baidu.newapp.appframework.BaseActivity;
import com.baidu.searchbox.record.api.LyrebirdConfig;
import com.baidu.searchbox.widget.TipWidget;
import com.baidu.searchbox.widget.TipWidget.WidgetStyle.WidgetStyleBuilder;

import handlers.DefaultListProvider;
import handlers.PresenterClickListener;
import handlers.PresenterSearchModel;
import handlers.SpeakerActionListener;

import app.link.bridge.LoggerLocator;

import listener.LyrebirdPageListener;
import page.RecordNavigator;
import speaker.PageResult;

import app.splash.SchemeRouter2;

import zy.RecordManager;

public abstract class TtsSpeakerBaseActivity extends BaseActivity implements VoiceView, RecordNavigator, LyrebirdPageListener {

    /**
     * Created in parseParams through createPresenter. Methods such as onPageEntered and onPageExit
     * use it without a null check.
     */
    public Presenter presenter;
    public String params;
    /**
     * These four helpers stay null until loadConfig assigns them, and their forwarding methods do
     * nothing before then.
     */
    public ContainerClickListener recordController;
    public ActionClickListener speakerController;
    public AuthorSearchModel voiceController;
    /**
     * Null until loadConfig creates it and again after onDestroy, so the forwarding methods check
     * it before use.
     */
    public AuthorInfo playerView;
    public SpeakerListProvider listController;
    public FrameLayout contentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (RecordManager.debug) {
            Log.d("RecordTTS", "onCreate : ");
        }
        setPendingTransition(2131689604, 2131689605, 0, 2131689603);
        super.onCreate(savedInstanceState);
        // initView runs before parseParams, so the content frame exists before the presenter is
        // created and initialised.
        initTitleBar();
        initView();
        parseParams();
        // Receives the current playerView, which is null unless loadConfig has already run by this
        // point.
        setEnableSliding(true, playerView);
        LoggerLocator.getLogger().d("voice_record", "TTSSpeakerBaseActivity onCreate: params = " + params);
    }

    @Override
    public void finishPage() {
        this.finish();
    }

    public final void initView() {
        setContentView(2132214270);
        // loadConfig clears and fills this frame. If it were not found here first, loadConfig's
        // removeAllViews would fail on null.
        contentContainer = findViewById(R.id.record_content);

    }

    @Override
    public final void onDestroy() {
        LoggerLocator.getLogger().d("voice_record", "TTSSpeakerBaseActivity onDestroy: ");
        if (RecordManager.debug) {
            Log.d("RecordTTS", "onDestroy : ");
        }


        super.onDestroy();
        // The player view is torn down after the superclass, then cleared so that later callbacks
        // see null and skip it.
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
    }

    // Subclasses supply the presenter; the base class has none.
    public Presenter createPresenter() {
        // parseParams calls this, so onCreate fails with this exception for any subclass that does
        // not override it.
        throw new RuntimeException("presenter\u5bf9\u8c61\u4e3anull");
    }


    @Override
    public void onPause() {
        LoggerLocator.getLogger().d("voice_record", "TTSSpeakerBaseActivity onPause: ");
        if (RecordManager.debug) {
            Log.d("RecordTTS", "onPause : ");
        }
        super.onPause();
        // The player view is paused only after the activity's own onPause.
        if (playerView != null) {
            playerView.onPause();
        }
    }

    @Override
    public void onResume() {
        LoggerLocator.getLogger().d("voice_record", "TTSSpeakerBaseActivity onResume: ");
        if (RecordManager.debug) {
            Log.d("RecordTTS", "onResume : ");
        }
        super.onResume();
        // The player view is resumed after super.onResume, mirroring onPause.
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    public final void onBackPressed() {
        // The player view gets the back press first. Only when handleBackPressed returns false
        // does the default behaviour run.
        if (playerView != null) {
            if (playerView.handleBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public final void initTitleBar() {
        doShowTitleBar(true);

        // Two styles are built: the first is visible but disabled and not cancelable, and the
        // second is hidden.
        TipWidget tipWidget = new TipWidget(this);
        WidgetStyleBuilder firstBuilder = new WidgetStyleBuilder();
        firstBuilder.setEnabled(false).setCancelable(false).setVisible(true);
        WidgetStyleBuilder secondBuilder = new WidgetStyleBuilder();
        secondBuilder.setEnabled(false).setCancelable(false).setVisible(false);
        tipWidget.firstStyle = firstBuilder.build();
        tipWidget.secondStyle = secondBuilder.build();
        setTitleBarWidget(tipWidget);
    }


    public final void parseParams() {

        // Null when the intent lacks the extra. It is passed to the presenter unchanged.
        params = getIntent().getStringExtra("params");
        // createPresenter must be overridden, otherwise this line throws.
        presenter = createPresenter();
        presenter.initFromParams(params);
    }


    @Override
    public void handleEvent(String id, Bundle bundle) {
        // Events are dropped while no player view exists, including before loadConfig.
        if (playerView != null) {
            playerView.handleEvent(id, bundle);
        }
    }

    @Override
    public void requestList(String voice_id, SpeakerListProvider.ListenerCallback callback) {
        // Has no effect before loadConfig, and the callback is then never invoked.
        if (listController != null) {
            listController.requestList(voice_id, callback);
        }
    }

    @Override
    public void requestSearch(String gender) {
        if (voiceController != null) {
            voiceController.search(gender);
        }
    }

    @Override
    public void onContainerClick(String url, int position) {
        if (recordController != null) {
            recordController.onContainerClick(url, position);
        }
    }

    @Override
    public void loadConfig(LyrebirdConfig config) throws NaResponseBody {
        // The player view is created once and reused on repeated calls. The frame is still emptied
        // and given a freshly created view each time.
        if (playerView == null) {
            playerView = SdkVersion.create();
        }
        contentContainer.removeAllViews();
        // If createView throws NaResponseBody, the frame has already been emptied and the helpers
        // keep their earlier values (null on a first call).
        contentContainer.addView(playerView.createView(this, config));
        // The helpers are rebuilt on every call around the current presenter.
        speakerController = new SpeakerActionListener(presenter);
        voiceController = new PresenterSearchModel(presenter);
        listController = new DefaultListProvider();
        recordController = new PresenterClickListener(presenter);

    }

    @Override
    public void onPageShown(Bundle data) {
        // Reaches the player view as the event id "page_shown".
        handleEvent("page_shown", data);
    }

    @Override
    public void onPageEvent(String event, Bundle data) {
        handleEvent(event, data);
    }

    @Override
    public void onPageEntered(String groupId, int step) {
        // groupId and step are ignored, and entering always reports event 1.
        presenter.reportEvent(1);
    }

    /** The record pages ended: with a result, the presenter reports the new voice; without, the page closes. */
    @Override
    public void onPageExit(Bundle result) {
        // On the null path finishPage is not called here, so closing is left to presenter.onClose.
        if (result == null) {
            presenter.onClose();
            return;
        }
        // Event 2 is reported before the result is handed over.
        presenter.reportEvent(2);
        // Bundle keys "id", "message", "status" and "extra" map to PageResult. A missing status
        // reads as 0 through Bundle.getInt.
        presenter.onPageFinish(new PageResult(result.getString("id"), result.getString("message"),
                result.getInt("status"), result.getString("extra")));
        // Finishes only after the presenter has received the result.
        finishPage();
    }

    @Override
    public void openUrl(String url) {
        SchemeRouter2.route(this, url);
    }

    @Override
    public void onSpeakerSelected(Bundle bundle) {
        // Selection is ignored until loadConfig has built the speaker controller and the player
        // view exists.
        if (speakerController != null && playerView != null) {
            // Stays null when the bundle is null or voice_id is empty. For example, voice_id ""
            // makes onAction receive null as the selection.
            Speaker f = null;
            if (bundle != null) {
                String voice_id = bundle.getString("voice_id");
                String voice_name = bundle.getString("voice_name");
                String voice_image_url = bundle.getString("voice_image_url");
                // The bundle's "id" value becomes the speaker's fourth constructor argument.
                String voice_params = bundle.getString("id");
                if (!TextUtils.isEmpty(voice_id)) {
                    Speaker musicList =
                            new Speaker(voice_id, voice_name, voice_image_url, voice_params);
                    f = musicList;
                }
            }
            speakerController.onAction(playerView.getCurrentData(), f);
        }
    }
}
