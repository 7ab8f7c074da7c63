// Stand-in for a Google Mobile Ads internal (zzr): only the fields ads.mode.DisplayMode reads, the
// full-screen flag zzd, the flags zzi and zzh, the width zzc_2 and the height zzf_2.
package com.google.android.gms.ads.internal.client;

public final class zzr {
    public boolean zzd;
    public boolean zzi;
    public boolean zzh;
    public int zzc_2;
    public int zzf_2;
}
