package handlers;

import app.voicerecord.presenter.Presenter;
import speaker.ContainerClickListener;

/** A link tapped on the record SDK's page opens in the app's browser. */
public final class PresenterClickListener implements ContainerClickListener {
    private final Presenter presenter;

    public PresenterClickListener(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onContainerClick(String url, int position) {
        presenter.openEasyBrowser(false, url);
    }
}
