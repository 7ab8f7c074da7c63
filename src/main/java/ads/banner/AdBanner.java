/*
 * Base for banner ads that share one placement routine. Subclasses create their view, then call
 * addViewToLayout from show to insert it into the host activity's container, and hide removes it
 * again. The activity must implement BannerHost, because every container lookup casts it to that
 * interface. activity and blockingView must be set before showing. Sizes arrive in dp and are
 * converted to pixels with display metrics cached on first use.
 */
package ads.banner;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public abstract class AdBanner {
    public final BannerSize size;
    public Activity activity;
    public BannerListener listener;
    public String adUnitId;
    public BannerBlockingView blockingView;
    /**
     * Params for the blocking view, built on the first placement that needs them and reused after
     * that.
     */
    public ViewGroup.MarginLayoutParams layoutParams;
    /**
     * Copy of the activity's display metrics, taken on the first placement and reused, so later
     * metric changes are not picked up.
     */
    public DisplayMetrics displayMetrics;
    /**
     * Set by subclasses after placement or removal; their show methods return early while it is
     * true.
     */
    public boolean shown;

    public AdBanner(BannerSize size_) {
        this.size = size_;
    }

    public abstract String getName();

    public abstract boolean show();

    public abstract void hide();

    public abstract void createView();

    /**
     * Width and height are in dp; add true places the view at the top, false at the bottom.
     * Returns false when the host has no container or the view could not be added.
     */
    public final boolean addViewToLayout(View view, int width, int height, boolean add) {
        try {
            if (this.displayMetrics == null) {
                this.displayMetrics = new DisplayMetrics();
                this.displayMetrics.setTo(this.activity.getResources().getDisplayMetrics());
            }

            // Converts dp to pixels; at density 2.0 a 320x50 request becomes 640x100, and the int
            // cast drops fractional pixels.
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) height, this.displayMetrics);
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) width, this.displayMetrics);
            // The container may be absent; returning false lets show record the banner as not
            // shown.
            if (((BannerHost) this.activity).adContainerLayout() == null) {
                return false;
            } else {
                ViewGroup.MarginLayoutParams marginLayoutParams = null;
                RelativeLayout.LayoutParams relativeLayoutParams;
                // Params are built per container type; in a RelativeLayout the view is anchored to
                // the top or bottom edge and centered horizontally.
                if (((BannerHost) this.activity).adContainerLayout() instanceof RelativeLayout) {
                    relativeLayoutParams = new RelativeLayout.LayoutParams(width, height);
                    marginLayoutParams = relativeLayoutParams;
                    if (add) {
                        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    } else {
                        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }

                    relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }

                FrameLayout.LayoutParams frameLayoutParams;
                // In a FrameLayout the placement is expressed through gravity, chosen by add and
                // then OR'd with a further flag.
                if (((BannerHost) this.activity).adContainerLayout() instanceof FrameLayout) {
                    frameLayoutParams = new FrameLayout.LayoutParams(width, height);
                    marginLayoutParams = frameLayoutParams;
                    if (add) {
                        frameLayoutParams.gravity = 48;
                    } else {
                        frameLayoutParams.gravity = 80;
                    }

                    frameLayoutParams.gravity |= 17;
                }

                // Any other container type gets plain margin params with no positioning rules.
                if (marginLayoutParams == null) {
                    marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
                }

                // The blocking view is added before the banner, so it draws beneath it, and only
                // when needsBlocking is set.
                if (this.blockingView.needsBlocking) {
                    if (this.layoutParams == null) {
                        this.layoutParams = this.blockingView.createLayoutParams(this.activity, this.size);
                    }

                    // The parent checks stop repeated calls from adding a view twice, which the
                    // framework rejects with an exception that the catch turns into false.
                    if (this.blockingView.getParent() == null) {
                        ((BannerHost) this.activity).adContainerLayout().addView(this.blockingView, this.layoutParams);
                    }
                }

                // A view that is already attached stays where it is, and the call still returns
                // true.
                if (view.getParent() == null) {
                    ((BannerHost) this.activity).adContainerLayout().addView(view, marginLayoutParams);
                    if (!Build.MANUFACTURER.equals("Amazon")) {
                        view.setAlpha(0.99f);
                    }
                }

                return true;
            }
        } catch (Exception e) {
            (new StringBuilder()).append("adAdViewToLayoutOnUiThread exception ").append(e.getMessage());
            return false;
        }
    }
}
