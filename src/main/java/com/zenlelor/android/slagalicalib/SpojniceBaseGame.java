/*
 * Spojnice game screen. On creation it builds a Spojnica model from the Bluetooth game's data when
 * the score's game type is Bluetooth, and from Spojnica.load otherwise. It gives that model to the
 * layout's SpojnicePanel with this activity as the event sink, then starts the timer with an
 * interval of 90. The round ends either when the panel reports its end event, which stops the
 * timer, or when the timer runs out, which reveals the answers first. Both paths score four points
 * per correct answer and show the total in a dialog. Saving and restoring state do nothing.
 */
package com.zenlelor.android.slagalicalib;

import android.os.Bundle;

import com.zenlelor.android.slagalicalib.common.GameEvents;
import com.zenlelor.android.slagalicalib.common.Score;
import com.zenlelor.android.slagalicalib.common.ScreenOrientation;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameType;
import com.zenlelor.android.slagalicalib.model.Spojnica;
import com.zenlelor.android.slagalicalib.remote.BluetoothGame;
import com.zenlelor.android.slagalicalib.view.SpojnicePanel;

@Deprecated
public class SpojniceBaseGame extends GameActivity implements GameEvents
{
    private SpojnicePanel panel;

    @Override
    public Game game() {
        return Game.Spojnice;
    }

    @Override
    public int getContentViewId()
    {
        return AppResources.layout.spojnice;
    }

    @Override
    public int getTimerId()
    {
        // getScreenOrientation here always returns Default, so the timer id is always timer unless
        // a subclass overrides the orientation.
        return (getScreenOrientation() == ScreenOrientation.Landscape) ? AppResources.id.timer2 : AppResources.id.timer;
    }

    @Override
    public ScreenOrientation getScreenOrientation()
    {
        return ScreenOrientation.Default;
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The activity is being created.
        Spojnica.testDb(this);
        Spojnica model;
        if (Score.gameType() == GameType.Bluetooth) {
            model = new Spojnica(BluetoothGame.instance().gameData().dataSpojnice);
        } else {
            model = Spojnica.load();
        }
        // The panel must exist in the layout from getContentViewId; it is fully configured before
        // the timer starts.
        panel = findViewById(AppResources.id.game);
        panel.setModel(model);
        panel.setEvents(this);
        panel.setOrijentation(getScreenOrientation());
        gameStatus = 3;

        // The timer starts last, so onTimerFinish always finds the panel and its model in place.
        startTimer();
    }

    @Override
    public void restoreState(Bundle sesionData)
    {
    }

    @Override
    public Bundle saveState(Bundle sesionData)
    {
        return sesionData;
    }

    /** One of games is finished (!one game - one countdown)
     */
    @Override
    public void onGameEndEvent() {
        stopTimer();

        setResult(true);
        showGDialog(getString(AppResources.string.str_congratulation2) + "\nBroj poena koje ste osvojili: " + result());
    }

    @Override
    public void onTimerFinish()
    {
        // Answers are revealed before scoring, but the score still counts only panel.correct.
        panel.showAnswers();
        setResult(false);

        // timer out!
        showGDialog("Isteklo je vreme!\nBroj poena koje ste osvojili: " + result());
    }

    @Override
    public void setResult(boolean keyPressed) {
        // correct is correct answers
        result(panel.correct*4);
    }

	@Override
	public long gameInterval() {
		// Interval handed to the base class's timer handling.
		return 90;
	}

}
