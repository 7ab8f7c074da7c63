/*
 * Activity holding developer test actions: loading the user profile from the API, throwing a test
 * crash, filling in fixed game scores and opening the mobile ads inspector. onCreate finishes the
 * activity right away without setting any content.
 */
package com.zenlelor.android.slagalicalib;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

import com.zenlelor.android.slagalicalib.common.Api;
import com.zenlelor.android.slagalicalib.common.OnResultEvent;
import com.zenlelor.android.slagalicalib.common.Settings;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;
import com.zenlelor.android.slagalicalib.model.RestResult;

public class ApiTestActivity extends AppCompatActivity {
    private static final String TAG = ApiTestActivity.class.getSimpleName();

    private View.OnClickListener onButton = new View.OnClickListener() {
        @Override
        public void onClick(View view){
            if (view.getId() == AppResources.id.btnInitProfile) {
                // The call is asynchronous, so the raw response string arrives later in Notify and
                // is parsed there into a RestResult.
                Api.getInstance().initUserProfile(new OnResultEvent() {
                    @Override
                    public void Notify(String result) {
                        RestResult rr = new RestResult(result);
                        if (rr.isOK()) {
                            // Only an OK result is stored, and missing fields fall back to sid 0,
                            // fb_id "0" and an empty name.
                            Settings.initUserProfile(rr.dataInteger("sid", 0), rr.dataString("fb_id", "0"), rr.dataString("fb_name", ""));
                            Settings.hasFbId();
                        }
                    }
                });
            } else if (view.getId() == AppResources.id.btnWord) {
            } else if (view.getId() == AppResources.id.btnWordWrong) {
            } else if (view.getId() == AppResources.id.btnCrash) {
                // An exception thrown from onClick escapes the UI thread's event handling and ends
                // the app.
                throw new RuntimeException("Test Crash");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is called straight after super.onCreate, so no layout is set and the activity
        // closes at once.
        finish();
    }

    /**
     * Click listener that writes fixed sample scores, one for each game.
     */
    static class SetScoresClickListener implements View.OnClickListener {
        final ApiTestActivity owner;

        public SetScoresClickListener(ApiTestActivity owner) {
            this.owner = owner;
        }

        /**
         * Splits on dashes and parses each piece, so "25-35" gives {25, 35}. An empty or
         * non-numeric piece throws NumberFormatException.
         */
        private int[] parse(String s) {
            String[] n = s.split("-");
            int[] value = new int[n.length];
            for (int i = 0; i < n.length; i++) {
                value[i] = Integer.parseInt(n[i]);
            }
            return value;
        }

        @Override
        public void onClick(View v) {
            // Positions map to games in the order below, from 25 for Slagalica through 34 for
            // Asocijacije. The string must have at least six parts, or the indexing throws.
            int[] scores = parse("25-35-32-32-35-34");
            GameFlow.current().setGameScore(Game.Slagalica, scores[0]);
            GameFlow.current().setGameScore(Game.Numbermind, scores[1]);
            GameFlow.current().setGameScore(Game.Spojnice, scores[2]);
            GameFlow.current().setGameScore(Game.Mastermind, scores[3]);
            GameFlow.current().setGameScore(Game.KoZnaZna, scores[4]);
            GameFlow.current().setGameScore(Game.Asocijacije, scores[5]);

        }
    }

    static class AdInspectorClickListener implements View.OnClickListener {
        final ApiTestActivity owner;

        public AdInspectorClickListener(ApiTestActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            // The owner activity hosts the inspector, and the close listener is called when the
            // inspector is dismissed.
            MobileAds.openAdInspector(owner, new AdInspectorCloseListener(this));
        }
    }

    static class AdInspectorCloseListener implements OnAdInspectorClosedListener {
        final AdInspectorClickListener owner;

        public AdInspectorCloseListener(AdInspectorClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void onAdInspectorClosed(AdInspectorError adInspectorError) {
            // A null error means the inspector closed without failing.
            if (adInspectorError != null) {
                adInspectorError.getMessage();
            }
        }
    }
}
