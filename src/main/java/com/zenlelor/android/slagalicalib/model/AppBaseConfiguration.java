/*
 * Declares per-app settings subclasses supply: gamePid, dbVersion and an isTV flag.
 */
package com.zenlelor.android.slagalicalib.model;

public abstract class AppBaseConfiguration
{
    public abstract int gamePid();
    public abstract int dbVersion();
    public abstract boolean isTV();
}
