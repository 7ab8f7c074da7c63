package com.zenlelor.android.slagalicalib;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlelor.android.slagalicalib.common.Api;
import com.zenlelor.android.slagalicalib.common.OnResultEvent;
import com.zenlelor.android.slagalicalib.common.Settings;
import com.zenlelor.android.slagalicalib.model.RestResult;

/**
 * Developer test screen. onCreate finishes at once, so the screen closes as soon as it opens.
 */
public class ApiTestActivity extends AppCompatActivity {
    private static final String TAG = ApiTestActivity.class.getSimpleName();

    private View.OnClickListener onButton = new View.OnClickListener() {
        @Override
        public void onClick(View view){
            if (view.getId() == AppResources.id.btnInitProfile) {
                // On an OK result, stores sid, fb_id and fb_name. Missing fields fall back to 0,
                // "0" and "".
                Api.getInstance().initUserProfile(new OnResultEvent() {
                    @Override
                    public void Notify(String result) {
                        RestResult rr = new RestResult(result);
                        if (rr.isOK()) {
                            Settings.initUserProfile(rr.dataInteger("sid", 0), rr.dataString("fb_id", "0"), rr.dataString("fb_name", ""));
                            Settings.hasFbId();
                        }
                    }
                });
            } else if (view.getId() == AppResources.id.btnWord) {
            } else if (view.getId() == AppResources.id.btnWordWrong) {
            } else if (view.getId() == AppResources.id.btnCrash) {
                // Thrown on the UI thread, so it crashes the app on purpose.
                throw new RuntimeException("Test Crash");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

}
