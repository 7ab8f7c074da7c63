/*
 * Share dialog that creates app calls carrying its request code and offers a feed-mode handler and
 * then a native-mode handler, in that order.
 */
package social.share;

import social.dialog.DeviceInfo;
import social.dialog.DialogBase;

import android.app.Activity;

import java.util.ArrayList;

public final class ShareDialog extends DialogBase {

    public static final int DEFAULT_REQUEST_CODE = app.support.ValueMappers.computeOffset(8);

    @Override
    public final DeviceInfo createAppCall() {
        // Each call gets a fresh DeviceInfo built from the request code passed to the base class.
        return new DeviceInfo(this.requestCode);
    }

    @Override
    public final ArrayList createModeHandlers() {
        ArrayList handlers = new ArrayList();
        handlers.add(new ShareDialogModeHandler(this, 0, 0));
        handlers.add(new ShareDialogModeHandler(this, 1, 0));
        return handlers;
    }

    public ShareDialog(Activity activity, int requestCode) {
        super(activity, requestCode);
    }

}
