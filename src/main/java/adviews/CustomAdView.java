/*
 * Nothing is shown until start runs, which fills the label from adUnitId and makes the view
 * visible. setAdSize only scales the text, and setAdListener sets where clicks go. So adUnitId
 * should be set before start, and the listener before the first click.
 */
package adviews;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.banner.BannerSize;
import ads.banner.CustomBannerAdListener;

/**
 * The in-house banner: the name of the app whose store page adUnitId (a package name) names, on
 * a plain panel. It shows between start and stop; a click goes to the listener.
 */
public final class CustomAdView extends FrameLayout implements View.OnClickListener {
    /**
     * This is read at start and on every click, so a new value only appears on screen after the
     * next start.
     */
    public String adUnitId;
    private CustomBannerAdListener listener;
    private final TextView label;

    public CustomAdView(Activity activity) {
        super(activity);
        setBackgroundColor(Color.rgb(33, 66, 120));
        label = new TextView(activity);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
        // The view starts GONE, so it takes no space in its parent until start is called.
        setVisibility(GONE);
    }

    public void setAdSize(BannerSize size) {
        // Heights of 90 or more get 20 sp text and smaller heights get 16 sp. A banner 50 high
        // gives 16.
        label.setTextSize(size.height >= 90 ? 20 : 16);
    }

    public void setAdListener(CustomBannerAdListener listener) {
        this.listener = listener;
    }

    public void start() {
        ApplicationInfo info = getContext().getApplicationInfo();
        // When adUnitId equals this app's own package, the app's label is shown. Any other value
        // is shown as the raw text.
        label.setText(getContext().getPackageName().equals(adUnitId)
                ? getContext().getPackageManager().getApplicationLabel(info) : adUnitId);
        setVisibility(VISIBLE);
    }

    public void stop() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        // Clicks that come before setAdListener are ignored.
        if (listener != null) {
            listener.onAdClicked(adUnitId);
        }
    }
}
