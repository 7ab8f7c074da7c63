/*
 * Sends a finished game's score through Api.sendResult and reduces the server's reply string to a
 * Boolean for a BaseCallback. Scores above 175 also carry the per-part scores joined by dashes.
 * The deprecated overload reads the static Score fields, while the other reads a GameFlow and
 * prefixes the game type id.
 */
package com.zenlelor.android.slagalicalib.common;

import com.zenlelor.android.slagalicalib.common.game.GameFlow;
import com.zenlelor.android.slagalicalib.model.RestResult;

/**
 * Api manager handles response from Api class, and handles it 
 * for and interface defined proper callback.
 */
public class ApiManager {
    public interface BaseCallback<T> {
        public void onResponse(T result);
    }

    public static void reportSendResult(BaseCallback<Boolean> callback, String data) {
        notifyResult(callback, data);
    }
    public static void reportSendResultAlt(BaseCallback<Boolean> callback, String data) {
        notifyResultAlt(callback, data);
    }

    private static void notifyResultAlt(BaseCallback<Boolean> callback, String data) {
        if (callback == null) return;
        // Gives true only when data is non-null and RestResult reports OK; a null callback returns
        // before any parsing.
        callback.onResponse(!((data == null) || !new RestResult(data).isOK()));
    }

    private static void notifyResult(BaseCallback<Boolean> callback, String data) {
        if (callback == null) return;
        callback.onResponse(!((data == null) || !new RestResult(data).isOK()));
    }

    private static String resultToString(int[] src) {
        // Joins the values with "-" and leaves no trailing separator; for example, {3, 5, 7} gives
        // "3-5-7" and an empty array gives "".
        String out = "";
        for (int i = 0; i < src.length; i++) {
            if (i > 0) out = out + "-";
            out = out + src[i];
        }
        return out;
    }

    /**
     * Sends the summed result from Score.
     */
    @Deprecated
    public static void sendResult(BaseCallback<Boolean> callback) {
        int resultSum = Score.result_sum;
        // At 175 or below, toCloud stays null, so Api leaves out the gvals parameter.
        String toCloud = resultSum > 175 ? resultToString(Score.toArray()) : null;
        // The dispatcher gets 0 here and 1 in the GameFlow overload.
        ResultDispatcher dispatcher = new ResultDispatcher(callback, 0);
        Api.getInstance().sendResult(resultSum, toCloud, dispatcher);
    }

    public static void sendResult(GameFlow flow, BaseCallback<Boolean> callback) {
        int resultSum = flow.gameScore();
        String toCloud = null;
        if (resultSum > 175) {
            String value = resultToString(flow.gameScoreToArray());
            // The string becomes the game type id, a colon and the joined parts; Api then cuts the
            // whole string to 32 characters.
            toCloud = flow.gameType().id() + ":" + value;
        }
        ResultDispatcher dispatcher = new ResultDispatcher(callback, 1);
        Api.getInstance().sendResult(resultSum, toCloud, dispatcher);
    }

}
