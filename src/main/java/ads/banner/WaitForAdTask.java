/*
 * Timer task fired by BannerManager.scheduleWait after its delay; it runs on the timer thread, so
 * it only posts a runnable to the UI thread, selected by action.
 */
package ads.banner;

import java.util.TimerTask;

public final class WaitForAdTask extends TimerTask {
    public final BannerManager manager;
    public final int action;

	public WaitForAdTask(BannerManager manager_, int action) {
        this.action = action;
		this.manager = manager_;
    }

	@Override
	public final void run() {
        manager.activity.runOnUiThread(action == BannerManager.ACTION_WAIT ? new androidx.activity.UiRunnable(this, 25) : new androidx.activity.UiRunnable(this, 26));
	}
}
