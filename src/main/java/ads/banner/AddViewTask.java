/*
 * Runnable that replays addViewToLayout on the UI thread for a banner whose show ran off the main
 * thread; atTop is fixed to false, so the view always takes the bottom placement.
 */
package ads.banner;

import android.view.View;
import android.view.ViewGroup;

public final class AddViewTask implements Runnable {
    public final AdBanner banner;
    public final boolean atTop;
    public final int height;
    public final int width;
    public final View view;

    public AddViewTask(AdBanner banner_, ViewGroup viewGroup, int width_, int height_) {
        this.banner = banner_;
        this.view = viewGroup;
        this.width = width_;
        this.height = height_;
        atTop = false;
    }

    @Override
    public final void run() {
        banner.addViewToLayout(view, this.width, this.height, this.atTop);
    }
}
