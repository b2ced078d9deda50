package handlers;

import app.voicerecord.presenter.BasePresenter;
import app.voicerecord.presenter.Presenter;
import speaker.AuthorSearchModel;

/** A voice search on the record SDK's page opens the voice square for that gender. */
public final class PresenterSearchModel implements AuthorSearchModel {
    private final Presenter presenter;

    public PresenterSearchModel(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void search(String gender) {
        String square = presenter instanceof BasePresenter ? ((BasePresenter) presenter).squareUrl : null;
        if (square != null && !square.isEmpty()) {
            presenter.openEasyBrowser(true, square + (square.contains("?") ? "&" : "?") + "gender=" + gender);
        }
    }
}
