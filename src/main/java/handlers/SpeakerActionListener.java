package handlers;

import app.voicerecord.presenter.Presenter;
import speaker.ActionClickListener;
import speaker.Speaker;

/** Picking another voice on the record SDK's page counts as an edit. */
public final class SpeakerActionListener implements ActionClickListener {
    private final Presenter presenter;

    public SpeakerActionListener(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAction(Speaker current, Speaker selected) {
        if (selected != null && (current == null || !selected.id.equals(current.id))) {
            presenter.reportEvent(4);
        }
    }
}
