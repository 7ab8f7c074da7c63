/*
 * Builds a ViewModelProvider from an owner that must also implement ViewModelStoreOwner, else the
 * cast throws ClassCastException.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.u_2;

public abstract class ViewModelProviders {

    public static ViewModelProvider create(u_2 owner) {
        return new ViewModelProvider(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
