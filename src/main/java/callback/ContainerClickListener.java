package callback;

import android.view.View;

/** A login component's container: told the login result and when the component is laid out. */
public interface ContainerClickListener {
    void onLoginResult(int resultCode);

    void onComponentReady(View view, int viewHeight);
}
