/*
 * Reuses CustomButton's status handling and text sizing, and only swaps the drawable chosen for
 * each status.
 */
package com.zenlelor.android.slagalicalib.view.button;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlelor.android.slagalicalib.AppResources;

public class CustomButton2 extends CustomButton {

    public CustomButton2(Context context) {
        this(context, null);
    }

    public CustomButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getBgRes(){
        if (status == CustomButton.sbStatus.Selected) {
            return AppResources.drawable.nbg_rs_yellow;
        }
        if (status == CustomButton.sbStatus.OK) {
            return AppResources.drawable.nbg_rs_light;
        }
        if (status == CustomButton.sbStatus.Error) {
            return AppResources.drawable.nbg_rs_red;
        }
        // Reached only for None, the one status left unmatched above.
        return AppResources.drawable.nbg_rs_normal;
    }
}
