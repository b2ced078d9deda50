/*
 * Forwards each AppBarLayout offset change to the static
 * PersonalHomepageFragment.dispatchOffsetChanged, together with the fragment given at
 * construction, unless the $ic interceptor handles the call by returning non-null.
 */
package app.profile.homepage;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener;

public final class HeaderOffsetListener implements OnOffsetChangedListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final PersonalHomepageFragment host;

    public HeaderOffsetListener(PersonalHomepageFragment host) {
        // Unlike the callback, the constructor does not consult the interceptor.
        this.host = host;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048576, this, appBarLayout, verticalOffset) == null) {
            PersonalHomepageFragment.dispatchOffsetChanged(this.host, appBarLayout, verticalOffset);
        }
    }
}
