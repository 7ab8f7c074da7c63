package com.zenlelor.android.slagalicalib;

import android.view.View;

import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;

class ApiTestActivity$2 implements View.OnClickListener {
    final ApiTestActivity owner;

    public ApiTestActivity$2(ApiTestActivity owner) {
        this.owner = owner;
    }

    /**
     * Splits on "-" and parses each part, so "25-35" gives {25, 35}. A non-numeric part throws
     * NumberFormatException.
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
        // The six scores map by position to the six games below, so the string order must match
        // the call order.
        int[] scores = parse("25-35-32-32-35-34");
        GameFlow.current().setGameScore(Game.Slagalica, scores[0]);
        GameFlow.current().setGameScore(Game.Numbermind, scores[1]);
        GameFlow.current().setGameScore(Game.Spojnice, scores[2]);
        GameFlow.current().setGameScore(Game.Mastermind, scores[3]);
        GameFlow.current().setGameScore(Game.KoZnaZna, scores[4]);
        GameFlow.current().setGameScore(Game.Asocijacije, scores[5]);

    }
}
