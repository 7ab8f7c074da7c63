// Stand-in for the Facebook SDK's start-up (FragmentConfig.init): the Facebook SDK is not served
// and sign-in is not rebuilt, so there is nothing to start.
package L0;

import android.content.Context;

public final class FragmentConfig {
    public static void init(Context context) {
    }
}
