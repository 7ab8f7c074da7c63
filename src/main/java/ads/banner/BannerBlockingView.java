/*
 * View that fills the strip a banner occupies. AdBanner adds it to the host container beneath the
 * banner when needsBlocking is set, using params from createLayoutParams, and the hide paths
 * remove it again. Its size comes from the banner size, the screen's real metrics, the orientation
 * given at construction and an extra offset.
 */
package ads.banner;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public final class BannerBlockingView extends View {
    public final int orientation;
    /**
     * Read by AdBanner.addViewToLayout; while false this view is never added.
     */
    public boolean needsBlocking;
    public final ViewGroup container;
    /**
     * Extra height in dp added to the banner height.
     */
    public int offset;

    public BannerBlockingView(Activity activity, ViewGroup container, int orientation_) {
        super(activity);
        this.container = container;
        this.orientation = orientation_;
    }

    public final ViewGroup.MarginLayoutParams createLayoutParams(Activity activity, BannerSize size) {
        ViewGroup.MarginLayoutParams layoutParams = null;
        // Without a container, null is returned.
        if (this.container == null) {
            return null;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Real metrics cover the whole display, including system bar areas, so widthPixels is
            // the full screen width.
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            if (this.container instanceof RelativeLayout) {
                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
                layoutParams = relativeLayoutParams;
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }

            if (this.container instanceof FrameLayout) {
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(-1, -2);
                layoutParams = frameLayoutParams;
                frameLayoutParams.gravity = 80;
            }

            if (layoutParams == null) {
                layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
            }

            float density = displayMetrics.density;
            layoutParams.width = (int) ((float) size.width * density);
            // Height starts as the banner height in pixels; the width computed just before is
            // replaced below by a screen width.
            int baseHeight = layoutParams.height = (int) ((float) size.height * density);
            int widthPixels = displayMetrics.widthPixels;
            layoutParams.leftMargin = (widthPixels - (int) (728.0F * density)) / 2;
            // In sensor-landscape mode the width is the longer screen side, so metrics of
            // 1080x2340 still yield 2340; otherwise the raw width is used.
            if (this.orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                int heightPixels = displayMetrics.heightPixels;
                layoutParams.width = widthPixels <= heightPixels ? heightPixels : widthPixels;
            } else {
                layoutParams.width = widthPixels;
            }

            layoutParams.leftMargin = 0;
            // Final height adds the offset: Banner (50 dp) at density 3 with offset 10 gives 10*3
            // + 150 = 180 pixels.
            layoutParams.height = (int) (this.offset * density + baseHeight);

            return layoutParams;
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }
}
