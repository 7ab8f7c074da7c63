// Stand-in for the Facebook login SDK's login manager (k_2): the Facebook SDK is not served and
// sign-in is not rebuilt, so a login asked for with d starts nothing and never signs in.
package O0;

import android.app.Activity;

import java.util.Collection;

public final class k_2 {
    private static final k_2 instance = new k_2();

    public static k_2 a() {
        return instance;
    }

    public void d(Activity activity, Collection<String> permissions) {
    }
}
