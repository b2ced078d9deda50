package com.baidu.searchbox.record.ui.speaker;

import presenter.SpeakerEditPresenter;
import speakerbase.SpeakerBaseActivity;

/**
 * TTS音色编辑页面
 */
public class TTSSpeakerEditActivity extends SpeakerBaseActivity {

    @Override
    public SpeakerEditPresenter createPresenter() {
        // Each call returns a new presenter bound to this activity.
        return new SpeakerEditPresenter(this);
    }
}
