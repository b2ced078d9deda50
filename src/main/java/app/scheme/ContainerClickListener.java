package app.scheme;

import com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity;

/** Posted from the scheme entry's onResume: the link has been handed on, so the entry closes. */
public final class ContainerClickListener implements Runnable {
    private final NewAppSchemeDispatchActivity activity;

    public ContainerClickListener(NewAppSchemeDispatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewAppSchemeDispatchActivity.closeActivity(activity);
    }
}
