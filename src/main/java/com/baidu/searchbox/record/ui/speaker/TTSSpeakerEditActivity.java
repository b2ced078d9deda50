/*
 * Speaker-editing activity whose only behaviour beyond its base class is supplying an
 * EditPresenter bound to itself.
 */
package com.baidu.searchbox.record.ui.speaker;

import app.voicerecord.presenter.EditPresenter;
import voicerecord3.TtsSpeakerBaseActivity;

/**
 * TTS音色编辑页面
 */
public class TTSSpeakerEditActivity extends TtsSpeakerBaseActivity {

    @Override
    public EditPresenter createPresenter() {
        return new EditPresenter(this);
    }
}
