/*
 * Runs one round of a pairing game over eight rows, each with a left item and a right item.
 * Tapping an untouched left button selects it. A following tap on a right button scores the pair
 * through gameUsage and locks the left item whether the pair is right or wrong. The validate
 * booster spends stored boosters to complete the selected item's pair instead. The round ends
 * after eight recorded actions or when the timer runs out, and endGameMessage then reveals the
 * answers and awards four points per pair.
 */
package com.zenlelor.android.slagalicalib.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenlelor.android.slagalicalib.AppBase;
import com.zenlelor.android.slagalicalib.common.ScreenOrientation;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterStore;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterType;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;
import com.zenlelor.android.slagalicalib.common.game.GameType;
import com.zenlelor.android.slagalicalib.common.game.GameUsageSPOJ;
import com.zenlelor.android.slagalicalib.common.game.SPOJActionType;
import com.zenlelor.android.slagalicalib.controller.view.GameBoosterButton;
import com.zenlelor.android.slagalicalib.controller.view.GameViewSpoj;
import com.zenlelor.android.slagalicalib.controller.view.SpojView;
import com.zenlelor.android.slagalicalib.model.Spojnica;
import com.zenlelor.android.slagalicalib.model.SpojnicaA;
import com.zenlelor.android.slagalicalib.remote.BluetoothGame;
import com.zenlelor.android.slagalicalib.view.SpojnicePanelRow2;
import com.zenlelor.android.slagalicalib.view.button.CustomButton;

public class SpojController extends GameController<GameViewSpoj> {

    /**
     * Logs shows and results per row; assigned in newGame, so it is null before then.
     */
    private GameUsageSPOJ gameUsage;
    private Spojnica model;

    private final int LEFT = 0, RIGHT = 1;
    /**
     * The left button waiting for a partner, or null; change it only through setLeftSelcted so the
     * show log and booster button follow.
     */
    private CustomButton leftSelcted = null;
    /**
     * Count of validate boosters used this round; BoosterType.cost prices the next use from it,
     * and clearData resets it.
     */
    private int validateBoostersUsed = 0;

    private boolean working=true;

    public SpojController(Context context) {
        super(context);
    }

    public static void validateBoosterClick(SpojController controller, View view) {
        controller.onValidateBoosterClick(view);
    }

    public static void itemClick(SpojController controller, View view) {
        controller.onItemClickAction(view);
    }

    private boolean checkIsEndFinished() {
        // Eight is the row count, so the round ends once gameUsage holds that many actions; false
        // marks the ending as not a time-up.
        int cnt = gameUsage.actionsCount();
        if (cnt == 8) {
            endGameMessage(false);
            return true;
        }
        return false;
    }

    //---- getModels
    private SpojnicePanelRow2.RowData getLeftModel() {
        if (leftSelcted == null)
            return null;

        // Matches by reference: the row whose left data is the very object used as the selected
        // button's tag. Returns null when nothing is selected or no row matches.
        for (int i = 0; i < 8; i++) {
            SpojnicePanelRow2 row = rows(i);
            if (row.data().a == leftSelcted.getTag()) {
                return row.data();
            }
        }
        return null;
    }
    //------------------------------
    //----- events
    private void onItemClickAction(View v){
        onItemClick(v);
    }

    private void onValidateBoosterClick(View v) {
        if (!isInputAllowed())
            return;

        if (leftSelcted == null)
            return;

        // The button is hidden before any check, so each early return below leaves it invisible
        // until updateBoosterValidate shows it again.
        GameBoosterButton btn = gameActivity.headerBoosterSolution();
        btn.setVisibility(View.INVISIBLE);
        int cost = BoosterType.cost(validateBoostersUsed);
        // Aborts when the shown price no longer equals the current price, so the amount spent
        // always equals the amount displayed.
        if(cost != btn.cost())
            return;
        if (!BoosterStore.instance().spendValidate(cost))
            return;

        SpojnicePanelRow2.RowData ld = getLeftModel();
        // The partner row is the one whose right data is the same object as the selected left
        // data. Both sides turn OK and the row is logged as BoosterMagic, which endGameMessage
        // scores like a correct match.
        for (int i = 0; i < 8; i++) {
            SpojnicePanelRow2 row = rows(i);
            if (row.data().b == ld.a) {
                validateBoostersUsed++;
                gameUsage.boosters().add(BoosterType.Validation, cost);
                gameUsage.onStatus(ld.index, SPOJActionType.BoosterMagic);
                leftSelcted.status(CustomButton.sbStatus.OK);
                row.right().status(CustomButton.sbStatus.OK);
                setLeftSelcted(null);
                checkIsEndFinished();
                break;
            }
        }
    }


    private void onItemClick(View v) {
        // Status 2 is set by clearData and showAnswers, so clicks are ignored before newGame and
        // after the round ends.
        if (gameStatus == 2)
            return;
        CustomButton btn = (CustomButton) v;

        if (btn.status() == CustomButton.sbStatus.OK || btn.status() == CustomButton.sbStatus.Error)
            return;
        int col = LEFT;
        // Compares the button id with each column id. A button matching neither column ends with
        // -1 and passes both checks below. It is then handled like a left tap when nothing is
        // selected, and like a right tap otherwise.
        for (int i = 0; i < 2; i++) {
            if (btn.getId() == gameView.panel().colsId(i)) {
                col = i;
                break;
            }
            col = -1;
        }


        //ako je leftSelcted==null tada se moze samo klikati leftId u suprotno ne
        if (leftSelcted == null && col == RIGHT) {
            return;
        }

        // Tapping the selected left button again clears the selection; tapping another left button
        // moves the selection to it.
        if (leftSelcted != null && col == LEFT) {
            //menjamo leftSelected
            leftSelcted.status(CustomButton.sbStatus.None);
            if (leftSelcted == btn)
                setLeftSelcted(null);
            else
                setLeftSelcted(btn);
            return;
            //menjmao da li je Selected ili ne ali tada samo levi
        }
        //kliknuto je na tacno jedno dugme
        if (btn.status() != CustomButton.sbStatus.None)
            return;

        //dodir na nesto
        if (leftSelcted == null) {
            //dodirnut je leftId i nema selektovan nista, tako da je ovo KLIK
            setLeftSelcted(btn);
        } else {
            //dodirnut je nesto s desne strane
            //prikazi tacno ili ne i resetuj selekciju
            SpojnicePanelRow2.RowData ld = getLeftModel();
            // A pair is correct exactly when both buttons carry the same tag object. Either way
            // the left item locks as OK or Error and one action is logged for its row. After a
            // wrong pick the right button stays None and can be chosen again.
            if (leftSelcted.getTag() == btn.getTag()) {
                gameUsage.onStatus(ld.index, SPOJActionType.Correct);
                leftSelcted.status(CustomButton.sbStatus.OK);
                btn.status(CustomButton.sbStatus.OK);
            } else {
                gameUsage.onStatus(ld.index, SPOJActionType.Wrong);
                leftSelcted.status(CustomButton.sbStatus.Error);
            }
            setLeftSelcted(null);
            checkIsEndFinished();
        }
        updateFocusable();
    }
    //-----------------------------
    //---------------  metode ------------------

    private void setLeftSelcted(CustomButton l) {
        leftSelcted = l;
        // Logs a show for the newly selected row; clearing the selection logs nothing.
        if (leftSelcted != null) {
            SpojnicePanelRow2.RowData d=getLeftModel();
            gameUsage.onShow(d.index);
            leftSelcted.status(CustomButton.sbStatus.Selected);
        }
        updateBoosterValidate();
    }

    private void updateBoosterValidate() {
        GameBoosterButton btn = gameActivity.headerBoosterSolution();
        // GONE is final here: once stored boosters fall short of the price, this method never
        // shows the button again. INVISIBLE only means no left item is selected.
        if (btn.getVisibility() == View.GONE)
            return;
        if (leftSelcted == null) {
            btn.setVisibility(View.INVISIBLE);
            return;
        } else {
            // Example: with 2 validate boosters stored and a price of 3, the button goes GONE; at
            // a price of 2 it shows 2 and becomes VISIBLE.
            int cost = BoosterType.cost(validateBoostersUsed);
            int haveMe = BoosterStore.instance().getValidateCount();
            if (haveMe < cost) {
                btn.setVisibility(View.GONE);
                return;
            }
            btn.cost(cost);
            btn.setVisibility(View.VISIBLE);
        }
    }

    private void updateFocusable() {
        if(!AppBase.instance().getBaseConfiguration().isTV())
            return;
        for (int i = 0; i < 8; i++) {
            SpojnicePanelRow2 row = rows(i);
            // Left buttons stay focusable until locked. Right buttons are focusable only while a
            // left item is selected, and only if they are not OK or Error themselves.
            boolean l = row.left().status() == CustomButton.sbStatus.OK || row.left().status() == CustomButton.sbStatus.Error ? false : true;
            boolean r = false;
            if (leftSelcted != null) {
                r = row.right().status() == CustomButton.sbStatus.OK || row.right().status() == CustomButton.sbStatus.Error ? false : true;
            }

            row.left().setFocusable(l);
            row.right().setFocusable(r);
        }
    }

    public SpojnicePanelRow2 rows(int index) {
        return gameView.panel().rows(index);
    }

    //---------------------------------------
    //-------- GameController -----------------

    private View.OnClickListener onItemClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemClickAction(v);
        }
    };
    @Override
    public Game game() {
        return Game.Spojnice;
    }

    @Override
    public void newGame(final GameType gameType) {
        // gameUsage is set right after super.newGame, before any click can reach the item or
        // booster handlers.
        super.newGame(gameType);

        gameUsage = GameFlow.current().spoj();

        gameActivity.headerBoosterSolution().setOnClickListener(onValidateBusterClick);

        gameView.panel().clearScreen();
        Spojnica.testDb(context);

        // Single-player loads the pair set through Spojnica.load; multiplayer builds it from
        // BluetoothGame's current game data.
        if(!GameFlow.current().gameType().isMultiplayer()) {
            model = Spojnica.load();
        } else {
            model = new Spojnica(BluetoothGame.instance().gameData().dataSpojnice);

        }

        setModel(model);
        updateFocusable();
        // Status 3 lifts the click block set by clearData; the timer starts only once the board is
        // filled.
        gameStatus = 3;
        startTimer();
    }

    @Override
    public void clearData() {
        super.clearData();
        gameStatus = 2;
        validateBoostersUsed = 0;
        leftSelcted = null;
    }

    @Override
    public void onTimerFinish() {
        endGameMessage(true);
    }

    private final View.OnClickListener onValidateBusterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onValidateBoosterClick(v);
        }
    };

    @Override
    public void onUserEndGame() {
        super.onUserEndGame();
        stopTimer();
        gameUsage.isTimeUp(false);
        gameActivity.hideBoosters();
    }

    //endGame
    public void endGameMessage(boolean finish) {
        // Shared end path for the eighth action and for the timer; showAnswers sets status 2
        // before scoring, which blocks further taps.
        onEndGame();

        stopTimer();
        gameUsage.isTimeUp(finish);
        gameActivity.hideBoosters();

        showAnswers();

        int points = 0;
        int correct = gameUsage.actionsCount(SPOJActionType.Correct);
        int magic = gameUsage.actionsCount(SPOJActionType.BoosterMagic);
        //magic booster are same as correct
        int cnt = correct + magic;
        // Correct and booster-validated pairs score four points each, and wrong pairs score
        // nothing. Example: 5 correct plus 1 magic gives 6 × 4 = 24, and a perfect round gives 32.
        points = cnt * 4;
        result(points);


        showScoreAnimated(((SpojView)gameView.panel()).lblPoints, points);
    }

    @Override
    public GameBoosterButton timeBooster() {
        return gameActivity.headerBoosterTime();
    }

    //---------------------------------

    public void setModel(Spojnica model) {
        ((SpojView)gameView.panel()).txtPitanje.setText(model.text);
        // Row i takes entry i of each list, so both lists need at least eight entries or get(i)
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < 8; i++) {
            SpojnicePanelRow2 row = rows(i);
            row.setModel(i, model.listA.get(i), model.listB.get(i));
            row.setListeners(onItemClickListener);
        }
    }

    public void showAnswers() {
        gameStatus = 2;
        // Rewrites the right column so row i shows the correct answer for left item i. The right
        // button copies the left item's status, so each row reads OK, Error or None. A left item
        // still Selected is first reset to None.
        for (int i = 0; i < 8; i++) {
            SpojnicePanelRow2 row = rows(i);
            SpojnicaA answeModel = (SpojnicaA) row.left().getTag();
            row.right().setText(answeModel.correct);
            CustomButton.sbStatus stat = row.left().status();
            if (stat == CustomButton.sbStatus.Selected) {
                stat = CustomButton.sbStatus.None;
                row.left().status(stat, false);
            }
            row.right().status(stat);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public Bundle saveState(Bundle outState) {
        return outState;
    }

    @Override
    public ScreenOrientation getScreenOrientation() {
        return ScreenOrientation.Default;
    }

    @Override
    public GameUsageSPOJ getGameUsage() {
        return gameUsage;
    }

    @Override
    public long gameInterval() {
        return 90;
    }
}
