package ads.mode;

import com.google.android.gms.ads.internal.client.zzr;

// helper class to find how ad should be viewed
public final class DisplayMode {
    /**
     * Checks run in a fixed order: zzd wins and gives mode 3, the only mode isFullScreen accepts,
     * ahead of zzi and zzh.
     */
    public int mode = 0;
    public int width = 0;
    public int height = 0;

    public DisplayMode() {
    }

    // argOrder 3 takes w and h as given, any other value swaps them
    public DisplayMode(int eventType, int w, int h, int argOrder) {
        if (argOrder != 3) {
            this.mode = eventType;
            this.height = w;
            this.width = h;
            return;
        }

        this.mode = eventType;
        this.width = w;
        this.height = h;
    }

    public DisplayMode(int mode, int width, int height) {
        this.mode = mode;
        this.width = width;
        this.height = height;
    }


    public static DisplayMode fromRequest(zzr request) {
        if (request.zzd) {
            return new DisplayMode(3, 0, 0, 2);
        }

        if (request.zzi) {
            return new DisplayMode(2, 0, 0, 2);
        }

        if (request.zzh) {
            return new DisplayMode(0, 0, 0, 2);
        }

        int height = request.zzf_2;
        int width = request.zzc_2;
        // argOrder 2 swaps the pair again, so width ends as zzc_2 and height as zzf_2, e.g. 320
        // and 50.
        return new DisplayMode(1, height, width, 2);
    }

    public boolean isFullScreen() {
        return this.mode == 3;
    }

    // leaves all values at zero
    public DisplayMode(int unused) {
    }

}
