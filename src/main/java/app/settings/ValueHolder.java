/*
 * Final wrapper holding one ConsentSdk reference set in the constructor.
 */
package app.settings;

import app.common.Wrapper;

public final class ValueHolder {
    public static final int DEFAULT_ID;

    public final ConsentSdk inner;

    static {
        DEFAULT_ID = 0;
        new Wrapper(25);
    }


    public ValueHolder(final ConsentSdk sdk) {
        inner = sdk;
    }
}
