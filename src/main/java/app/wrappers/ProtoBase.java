/*
 * Abstract base whose only constructor passes 0 to the superclass.
 */
package app.wrappers;

import com.google.android.gms.internal.firebase_auth_api.E3_2;

public abstract class ProtoBase extends E3_2 {
    protected ProtoBase() {
        super(0);
    }
}
