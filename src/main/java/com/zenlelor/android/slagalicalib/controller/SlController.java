/*
 * Runs one round of the letter game: it picks twelve letters, reveals them, lets the player build
 * a word by tapping letters, and scores the word when time runs out or the player confirms.
 * Letters come from the Bluetooth game data in multiplayer, otherwise from a constrained random
 * draw. The reveal is either one slot at a time (gameStatus 4, driven by handler runnables and a
 * Stop button) or a two-second shuffle of all slots, after which beginGame sets gameStatus 3,
 * shows the input controls, starts a background search for the best word and starts the timer.
 * Word checks are cached in gameUsage, and an unknown word can be checked on a background thread
 * by spending a validation booster.
 */
package com.zenlelor.android.slagalicalib.controller;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.zenlelor.android.slagalicalib.AppBase;
import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.Api;
import com.zenlelor.android.slagalicalib.common.Settings;
import com.zenlelor.android.slagalicalib.common.UiButtonUpdate;
import com.zenlelor.android.slagalicalib.common.Utils;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterStore;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterType;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;
import com.zenlelor.android.slagalicalib.common.game.GameType;
import com.zenlelor.android.slagalicalib.common.game.GameUsageSL;
import com.zenlelor.android.slagalicalib.controller.view.GameBoosterButton;
import com.zenlelor.android.slagalicalib.controller.view.GameViewSl;
import com.zenlelor.android.slagalicalib.controller.view.SlView;
import com.zenlelor.android.slagalicalib.model.AlfaZbuka;
import com.zenlelor.android.slagalicalib.model.RndSort;
import com.zenlelor.android.slagalicalib.model.SlagalicaPS;
import com.zenlelor.android.slagalicalib.model.SlagalicaWord;
import com.zenlelor.android.slagalicalib.remote.BluetoothGame;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SlController extends GameController<GameViewSl> {
	private static final String TAG = SlController.class.getSimpleName();

	GameUsageSL gameUsage;
	/**
	 * Letters the player has picked, in order; the typed word is their latDb values joined
	 * together.
	 */
	List<AlfaZbuka> inputList = new ArrayList<AlfaZbuka>();
	private boolean isHandlerActive = true;
	private Thread solutionCalcThread = null;
	private SlagalicaWord nSolutions = null;
	/**
	 * Slot currently being revealed; 12 means the reveal is over, which ends the reveal runnables
	 * and changes TV focus.
	 */
	private int showLetterNo = 0;
	/**
	 * beginPending is true only during the two-second shuffle; revealPaused carries it across
	 * onPause so onResume can restart the shuffle.
	 */
	private boolean beginPending = false, revealPaused = false;
	/**
	 * True only while the typed word is unknown to the cache and may be checked with a booster.
	 */
	private Boolean shouldCheckWord = false;
	/**
	 * The unknown word that a validation booster would check, or null when there is none.
	 */
	private String userWordForTest = null;

	/**
	 * Ticks of the automatic stop during the one-slot reveal; ten ticks stop the current slot.
	 */
	Integer autoStopCounter = 0;

	/**
	 * Boosters bought this round; BoosterType.cost turns this count into the next price.
	 */
	private int validateBoostersUsed = 0;

	public SlController(Context context) {
		super(context);
		Settings.slLetterAnimation(false);
	}
	
	private void updateLetterControl(AlfaZbuka letter){
		updateLetterControl(showLetterNo, letter);
	}
	
	private void updateLetterControl(int viewID, AlfaZbuka letter){		
		gameView
				.panel()
				.setLetterText(
						viewID,
						(Settings.slagalicaCyrillicFont() ? letter.cir_s : letter.lat_s));
	}

	@Override
	public void newGame(GameType gameType) {
		super.newGame(gameType);
		
		gameUsage = GameFlow.current().sl();

		gameActivity.headerBoosterSolution().setOnClickListener(onValidateBusterClick);
		
		gameView.panel().setListener(viewListener);
		gameView.panel().clearScreen();
		
		newGame();
		
		updateFocused();
	}
	
	/**
	 * Draws random letters until it finds one whose count is under max_count and that is not the
	 * same object as the letter in either of the two slots before seqNo. For seqNo 0 the check
	 * loop runs zero times because k starts at -1. For seqNo 1 only slot 0 is checked, since j is
	 * clamped to 0. For seqNo 5 slots 4 and 3 are checked.
	 */
	public static AlfaZbuka getAlfaZbukaValue(SlagalicaPS sl, int seqNo){
		while(true){
			AlfaZbuka az = AlfaZbuka.rndAlfaZbuka();
			
			if(az.count >= az.max_count)
				continue;
			
			int j = (seqNo -2 >= 0 ? seqNo - 2 : 0);
			
			// the same letter must not repeat within the two previous positions
			boolean repeated = false;
			for(int k = seqNo - 1; k >= j; k--){
				if(sl.getByOrder(k) == az){
					repeated = true;
					break;
				}
			}
			
			if(!repeated)
				return az;
		}
	}
	
	
	private void generateLetters(){
		// the bound is re-evaluated on every pass to scramble the random sequence
		for(int i=0; i < (int)(Math.random()*181); i++){
			Math.random();
		}
		
		StringBuilder sb = new StringBuilder();

		// Fills all twelve slots in order, so the repeat check in getAlfaZbukaValue only looks at
		// slots that are already set; the tracked event lists the latDb values separated by
		// commas.
		for (int i = 0; i < 12; i++) {
			AlfaZbuka az;
			if(GameFlow.current().gameType().isMultiplayer()) {
				az = AlfaZbuka.findByLetter(BluetoothGame.instance().gameData().dataSlagalica[i]);
			} else{
				az = getAlfaZbukaValue(gameUsage.ponudjenaSlova(),i);
			}
			gameUsage.ponudjenaSlova().setLetterAt(az, i);	
			if(i > 0)
				sb.append(",");
			sb.append(az.latDb);
		}
		
		AppBase.instance().trackEvent("Slagalica", "Letters", sb.toString());
	}
	
	private int getRandomLetter(){
		int rInt = RndSort.rnd.nextInt(1000);
		// The value is used as an index into AlfaZbuka.letters for the shuffle animation and
		// always falls between 0 and 29.
		return rInt % 30;
	}

	@Override
	public GameUsageSL getGameUsage() {
		return gameUsage;
	}

	/**
	 * Letters must exist before either reveal path starts, because both paths read them from
	 * ponudjenaSlova.
	 */
	private void newGame() {
		generateLetters();
		
		if (Settings.slLetterAnimation()) {			
			gameStatus = 4;			
			startLetterAnimation();			
			gameView.panel().setConfirmButton(SlView.ConfirmButtonState.Stop);
			// Starts the automatic-stop ticker, which reveals a slot after ten ticks if the player
			// does not press Stop.
			mHandler.post(mAutoStopLetters);
		} else {
			startAllLettersAnimation();
			
			final int delayTime = 2000;
			
			beginPending = true;
			mHandler.postDelayed(() -> showLettersAndBegin(), delayTime);
		}
	}

	/**
	 * Stores the typed word. It returns true only if the word has at least three letters and is
	 * either cached as valid or returns status 1 from SlagalicaWord.test_word. A fresh result is
	 * added to the cache, which is what endGameMessage later checks.
	 */
	private boolean setUserWordPoints(){
		String inputWord = "";
		for(AlfaZbuka zb: inputList){
			inputWord = inputWord + zb.latDb;
		}
		gameUsage.word(inputWord);
		
		if (inputList.size() > 2) {
			Boolean isCached = gameUsage.checkedWord(inputWord);
			if(isCached != null)
				return isCached;
			
			int status = SlagalicaWord.test_word(context, inputWord);
			gameUsage.checkedWordAdd(inputWord, status == 1 ? true : false);

			if (status == 1) {
				return true;
			}
		}

		return false;
		
	}

	@Override
	public void onTimerFinish() {
		endGameMessage(true);
	}

	/**
	 * Shared end of round for timeout and Confirm: it scores the typed word, shows the best word
	 * the search found and, when online, shows the report views.
	 */
	final void endGameMessage(boolean isTimeUp) {
		onEndGame();

		stopTimer();
		gameUsage.isTimeUp(isTimeUp);
		gameActivity.hideBoosters();		
		
		
		boolean inDB = setUserWordPoints();
		
		
		int points = gameUsage.wordPoints(inDB);
		
		result(points);
		
		// Default result text, kept when the search found no word of three or more letters.
		String txt = "\ud83d\ude0a";
		
		if(gameUsage.foundedWord().length() > 2)
			txt = SlagalicaWord.ltc(gameUsage.foundedWord());
		
		gameView.panel().showResultViews(txt);
		gameView.panel().hideInputButtons();
		
		if(!inDB)
			gameView.panel().txtInput().setTextColor(context.getResources().getColor(AppResources.color.n_redl));	

		boolean hasInternet = Utils.isNetworkAvailable();
		
		if (hasInternet && gameUsage.foundedWord().length() > 2)
			gameView.panel().showReportViews();

		showScoreAnimated(gameView.panel().lblPoints(),points);
			
		// setUserWordPoints has just cached any word of three or more letters, so an invalid word
		// of that length is sent when a connection is available.
		if (gameUsage.checkedWord(gameUsage.userWord()) != null
				&& gameUsage.wordLength() > 2 
				&& !inDB
				&& hasInternet){

			this.runOnUiThread(() -> sendWordOnEndGame());
		}
	}
	
	private void sendWordOnEndGame(){
		Api.getInstance().sendWord(gameUsage.userWord(), true, null);
	}

	private SlView.ISlViewListener viewListener = new SlView.ISlViewListener() {
		private void runReportWordSend(){			
			Api.getInstance().sendWord(gameUsage.foundedWord(), true, null);
			AppBase.instance().trackEvent("Slagalica","ReportWord", Integer.toString(gameUsage.foundedWord().length()));			
		}
		
		@Override
		public void onReportClick() {
			if(Utils.isNetworkAvailable())
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						runReportWordSend();
					}
				});
			
			gameView.panel().hideReportViews();
		}

		@Override
		public void onLetterClick(int seqNo) {
			if(!isInputAllowed())
				return;
			
			AlfaZbuka az = gameUsage.ponudjenaSlova().getByOrder(seqNo);

			if (az != null) {
				inputList.add(az);
				gameView.panel().setLetterEnabled(seqNo, false);

				testWordStatus();
				updateIputControl();
				updateFocused();
			}

		}

		@Override
		public void onDelClick() {
			if(!isInputAllowed())
				return;
			
			// Deleting is only allowed in the playing state (3) with at least one picked letter.
			if (gameStatus != 3 || inputList.size() == 0)
				return;

			AlfaZbuka az = (AlfaZbuka) inputList.get(inputList.size() - 1);

			// Searches from slot 11 down, so with duplicate letters the highest disabled slot
			// holding that same letter object is enabled again; for example, if slots 3 and 8 both
			// hold it and both are disabled, slot 8 is enabled.
			for (int i = 11; i >= 0; i--) {
				if (gameUsage.ponudjenaSlova().getByOrder(i) == az
						&& !gameView.panel().getLetterEnabled(i)) {
					
					gameView.panel().setLetterEnabled(i, true);

					break;
				}
			}

			inputList.remove(inputList.size() - 1);
			testWordStatus();
			updateIputControl();
			updateFocused();
		}

		@Override
		public void onConfirmButtonClick(SlView.ConfirmButtonState state) {
			if(state == SlView.ConfirmButtonState.Stop){
				int n = gameStatus;
				if (n == 2)
					return;
	
				// Only during the one-slot reveal: resetting the counter gives the next slot a
				// full ten ticks before the automatic stop.
				if (n == 4) {
					synchronized(autoStopCounter){
						autoStopCounter = 0;						
					}
					stopClick();
				}
			} else if (state == SlView.ConfirmButtonState.Confirm){
				if(!isInputAllowed())
					return;
				
				// Words shorter than three letters cannot be confirmed; updateIputControl also
				// hides the Confirm button for them.
				if(gameStatus == 3 && inputList.size() >= 3){
					
					endGameMessage(false);
				}
			}
			
		}

	};

	final void updateIputControl() {
		String txt = "";

		for (AlfaZbuka llw : inputList)
			txt = txt		
					+ (Settings.slagalicaCyrillicFont() ? llw.cir_s : llw.lat_s);
		
		gameView.panel().setInputText(txt);
		gameView.panel().setConfirmButton(inputList.size() < 3 ? SlView.ConfirmButtonState.None : SlView.ConfirmButtonState.Confirm);

	}

	/**
	 * Sets focus only on TV. During the reveal (showLetterNo 0 to 11) only input and check can
	 * take focus; afterwards enabled letters and delete can, and check can once more than two
	 * letters are picked.
	 */
	final void updateFocused(){
		if(!AppBase.instance().getBaseConfiguration().isTV())
			return;
		
		if(showLetterNo >= 0 && showLetterNo < 12){
			gameView.panel().setLettersFocusable(false);
			
			gameView.panel().setCheckFocusable(true);
			gameView.panel().setDelFocusable(false); // disable delete
			gameView.panel().setInputFocusable(true); // enable input
		} else {
			gameView.panel().setLettersFocusableIfEnabled();

			gameView.panel().setDelFocusable(true); // enable delete
			gameView.panel().setInputFocusable(false); // disable input
			gameView.panel().setCheckFocusable(inputList.size() > 2);				
		}
	}

	
	private void startTimerAfterSolve() {
		startTimer();
	}

	private View.OnClickListener onValidateBusterClick = view -> onValidateBoosterClick(view);
	
	/**
	 * The button is hidden first. The purchase goes through only if the price shown on the button
	 * still matches the current price and the store allows the spend. The word is checked and the
	 * booster recorded only if shouldCheckWord is still set.
	 */
	private void onValidateBoosterClick(View arg0){
		if(!isInputAllowed())
			return;
		
		GameBoosterButton hbs = gameActivity.headerBoosterSolution();
		hbs.setVisibility(View.INVISIBLE);
		
		int price = BoosterType.cost(validateBoostersUsed);
		if(price != hbs.cost() || !BoosterStore.instance().spendValidate(price))
			return;
		
		synchronized (shouldCheckWord) {
			if(shouldCheckWord){
				shouldCheckWord = false;
				checkUserWord();
				++validateBoostersUsed;
				gameUsage.boosters().add(BoosterType.Validation, price);
			}			
		}
	}
	
	private void showLettersAndBegin(){
		beginPending = false;
		// Stops the shuffle before showing the real letters, or the next shuffle tick would
		// overwrite them.
		mHandler.removeCallbacks(mAsyncShowAllLetters);
		
		showLetters();
		// Setting 12 marks the reveal as finished for updateFocused and for the resume logic.
		showLetterNo = 12;
		beginGame();
	}
	
	/**
	 * Shows the real letter in the current slot. Because mAsyncShowLetters writes to slot
	 * showLetterNo, the increment moves the shuffle to the next slot, and after the twelfth slot
	 * the game begins.
	 */
	final void stopClick(){
		int n = showLetterNo;
		if (gameStatus != 4)
			return;
		
		updateLetterControl(n, gameUsage.ponudjenaSlova().getByOrder(n));
		
		if (++showLetterNo >= 12) {
			beginGame();
		}
	}

	private void showLetters() {
		for (int i = 0; i < 12; i++)
			updateLetterControl(i, gameUsage.ponudjenaSlova().getByOrder(i));
	}

	/**
	 * Removes both reveal runnables so they cannot overwrite the real letters once play starts.
	 */
	private void beginGame() {
		gameStatus = 3; // begin game

		mHandler.removeCallbacks(mAutoStopLetters);
		mHandler.removeCallbacks(mAsyncShowLetters);
		
		gameView.panel().showInoutControls();
		updateFocused();

		calculateSolutions();
	}

	private final Runnable mAsyncShowAllLetters = new Runnable() {		
		// Toggles on each run, so even slots and odd slots take turns getting a new random letter
		// every 50 ms.
		boolean step = false;
		@Override
		public void run() {
	
			step = !step;
			
			for(int i = 0; i < 12; i++){
				if(i % 2 == (step ? 0 : 1)){
					updateLetterControl(i, AlfaZbuka.letters[getRandomLetter()]);
				}
			}
			
			
			if (isHandlerActive) {
				final int delayTime = 50;
				mHandler.postDelayed(mAsyncShowAllLetters, delayTime);
			}
		}
	};
	
	private final Runnable mAsyncShowLetters = new Runnable() {
		@Override
		public void run() {
			updateLetterControl(AlfaZbuka.letters[getRandomLetter()]);

			if (isHandlerActive) {
				final int delayTime = 50;
				mHandler.postDelayed(mAsyncShowLetters, delayTime);
			}
		}
	};

	private void startAllLettersAnimation(){
		mHandler.removeCallbacks(mAsyncShowAllLetters);
		
		if (isHandlerActive) {
			final int delayTime = 150;
			mHandler.postDelayed(mAsyncShowAllLetters, delayTime);
		}
	}
	
	private void startLetterAnimation() {
		mHandler.removeCallbacks(mAsyncShowLetters);

		showLetterNo = 0;

		if (isHandlerActive) {
			final int delayTime = 150;
			mHandler.postDelayed(mAsyncShowLetters, delayTime);
		}
	}

	/**
	 * 1 means valid and -1 means invalid. Either result is cached for userWordForTest, and an
	 * invalid word longer than five letters is sent when online. Any other value hides the status.
	 */
	private void checkButtonUpdate(int val) {
		if (val == 1) {
			if(userWordForTest != null){
				gameUsage.checkedWordAdd(userWordForTest, positiveValidation);				
			}
			gameView.panel().showAccept();
		} else if (val == -1) {
			if(userWordForTest != null){
				gameUsage.checkedWordAdd(userWordForTest);				
				
				try{
					if(userWordForTest.length() > 5 && Utils.isNetworkAvailable() && isHandlerActive)
						mHandler.post(new Runnable(){
							@Override
							public void run() {
								Api.getInstance().sendWord(userWordForTest, false, null);
							}							
						});	
				} catch(Exception e){}
				
			}
			gameView.panel().showAlert();
		} else {
			gameView.panel().hideCheckStatus();
		}
	}

	/**
	 * Shows progress, then runs the dictionary test on a new thread; the result returns to the UI
	 * thread through uiCheckButtonUpdate.
	 */
	private void checkUserWord() {
		SlagalicaWord.test_word_progress = false;		
		gameView.panel().showProgress();
		
		AppBase.instance().trackEvent("Slagalica", "CheckWord", Integer.toString(userWordForTest != null ? userWordForTest.length() : 0));

		// the word paid for, whatever is typed before the thread reads it
		uiCheckButtonUpdate.word = userWordForTest;
		new Thread(new Runnable() {
			@Override
			public void run() {
				checkUserWordRT();
			}
		}).start();
	}
	
	private final UiButtonUpdate uiCheckButtonUpdate = new UiButtonUpdate(){
		@Override
		public void run() {
			// The verdict is shown only while the tested word is still the one typed; a word
			// changed meanwhile keeps its own status, and the verdict is kept for the tested one.
			if (Objects.equals(word, userWordForTest))
				checkButtonUpdate(val);
			else if (val != 0)
				gameUsage.checkedWordAdd(word, val == 1);
		}
	};

	/**
	 * Runs off the UI thread; with no word the result is 0, which hides the status.
	 */
	private void checkUserWordRT() {
		try {
			if(uiCheckButtonUpdate.word == null){
				uiCheckButtonUpdate.val = 0;
			} else {
				uiCheckButtonUpdate.val = SlagalicaWord.test_word(context, uiCheckButtonUpdate.word);
			}
			if(isHandlerActive)
				mHandler.post(uiCheckButtonUpdate);
		} catch (Exception e) {
		}
	}

	private void calculateSolutions() {
		try {
			solutionCalcThread = new Thread(new Runnable() {

				@Override
				public void run() {
					// Lengths are tried in this order, and only lengths longer than the best word
					// found so far. For example, if 12, 11 and 10 fail and 8 succeeds, 9 is still
					// tried; if 9 also succeeds it replaces the 8-letter word, and 6, 5, 7, 4 and
					// 3 are skipped.
					int[] lettersByPoints = { 12, 11, 10, 8, 9, 6, 5, 7, 4, 3 };
					for (int i = 0; i < lettersByPoints.length; i++) {
						if (lettersByPoints[i] > gameUsage.foundedWord()
								.length()) {
							// Kept in nSolutions so onDestroy can stop a search that is running.
							SlagalicaWord search = nSolutions = new SlagalicaWord(
									gameUsage.ponudjenaSlova(),
									lettersByPoints[i]);
							// onDestroy stops the search: no further length is tried
							if (Thread.currentThread().isInterrupted())
								return;
							search.test(context);

							if (search.founded().length() > 0)
								gameUsage.foundedWord(search.founded()); 
						}
					}
				}
			});

			solutionCalcThread.setPriority(Thread.MAX_PRIORITY);
			solutionCalcThread.start();
		} catch (Exception e) {
			
		}
		
		// The timer starts right after the search thread is started, without waiting for the
		// search to finish.
		runOnUiThread(() -> startTimerAfterSolve());		
	}

	private Runnable mAutoStopLetters = new Runnable() {

		@Override
		public void run() {
			// Ticks 1 to 9 lower green and blue by 10 per tick, so tick 5 gives argb(255, 255,
			// 205, 205). Tick 10 stops the slot and resets the color to white.
			int color = Color.WHITE;
			synchronized (autoStopCounter) {
				autoStopCounter = autoStopCounter + 1;
				if(autoStopCounter > 9){
					autoStopCounter = 0;
					stopClick();
				} else {
					color = Color.argb(255, 255, 255 - 10*autoStopCounter, 255 - 10*autoStopCounter);
				}
								
				
				gameView.panel().setInputTextColor(color);
			}

			// Reschedules itself every 150 ms until all twelve slots are shown.
			if (showLetterNo < 12 && isHandlerActive)
				mHandler.postDelayed(mAutoStopLetters, 150);
		}

	};

	@Override
	public void onResume() {
		super.onResume();
		// onPause removes all callbacks, so the reveal animation is restarted here, but only
		// mid-reveal, the first letter included.
		if (gameStatus == 4 && showLetterNo < 12) {
			mHandler
					.postDelayed(mAsyncShowLetters, 100);
			mHandler.post(mAutoStopLetters);
		}
		// The same for the 2 s shuffle before all letters show at once.
		if (revealPaused) {
			revealPaused = false;
			startAllLettersAnimation();
			mHandler.postDelayed(() -> showLettersAndBegin(), 2000);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// All handler callbacks are removed below, including the delayed showLettersAndBegin, so
		// the pending state is saved here for onResume.
		revealPaused = beginPending;
		
		mHandler.removeCallbacksAndMessages(null);		
	}

	/**
	 * Every positive validation is cached as true.
	 */
	private static final boolean positiveValidation = true;

	/**
	 * Decides from the cache whether the typed word is known. Fewer than three letters clears the
	 * status; a cached word shows its result; an unknown word enables a paid validation. The
	 * booster button is updated afterwards in every case.
	 */
	final void testWordStatus(){
		synchronized(shouldCheckWord){
			userWordForTest = null;
			
			if (inputList.size() < 3) {
				shouldCheckWord = false;
				checkButtonUpdate(0);
			} else {
				String input = "";
				for (AlfaZbuka zb : inputList)
					input = input + zb.latDb;

				Boolean status = gameUsage.checkedWord(input);
				if (status == null) {
					
					shouldCheckWord = true;				
					userWordForTest = input;
					gameView.panel().showUnknown();
				} else {
					shouldCheckWord = false;
					userWordForTest = null;				
					checkButtonUpdate(status ? 1 : -1);				
				}
			}
		}
		updateBoosterValidate();
	}
	
	/**
	 * Once the button is GONE it is left alone. Otherwise it is hidden when there is nothing to
	 * check, set to GONE when the store holds fewer validations than the current price, and shown
	 * with that price when it can be afforded.
	 */
	private void updateBoosterValidate(){
		GameBoosterButton hbs = gameActivity.headerBoosterSolution();
		if (hbs.getVisibility() == View.GONE)
			return;

		if(!shouldCheckWord){
			hbs.setVisibility(View.INVISIBLE);
		} else {
			int price = BoosterType.cost(validateBoostersUsed);
			
			if(BoosterStore.instance().getValidateCount() < price){
				hbs.setVisibility(View.GONE);
			} else {
				hbs.cost(price);
				hbs.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void clearData() {
		super.clearData();

		validateBoostersUsed = 0;
		inputList.clear();
		isHandlerActive = true;
		showLetterNo = 0;
		userWordForTest = null;
		shouldCheckWord = false;
		autoStopCounter = 0;		
	}

	/**
	 * Interrupts the search thread, which returns before trying another length, and stops any
	 * running search. It waits 500 ms and then joins the thread before clearing the references.
	 */
	public void onDestroy() {
		if (solutionCalcThread != null)
			solutionCalcThread.interrupt();
		if (nSolutions != null) {
			nSolutions.stop();
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {

			}
			nSolutions = null;
		}

		if (solutionCalcThread != null) {
			try {
				solutionCalcThread.join();
			} catch (InterruptedException e) {

			}
			solutionCalcThread = null;
		}

		// Marks the reveal as finished so mAutoStopLetters stops reposting and onResume does not
		// restart it.
		showLetterNo = 12;
		
		try{
			mHandler.removeCallbacks(mAutoStopLetters);
		} catch(Exception e){
						
		}
		
		try{
			mHandler.removeCallbacks(mAsyncShowLetters);
		}catch(Exception e){
			
		}
		
		try{
			stopTimer();
		}catch(Exception e){
			
		}	
	}

	@Override
	public void close() {
		super.close();
		// Clears both flags so that a later onResume does not restart the shuffle for a closed
		// game.
		beginPending = revealPaused = false;

		onDestroy();
	}

	@Override
	public void onUserEndGame() {
		super.onUserEndGame();
		
		stopTimer();
		gameUsage.isTimeUp(false);
		gameActivity.hideBoosters();
		
	}
	
	@Override
	public Bundle saveState(Bundle bundle) {
		synchronized (this) {
			return bundle;
		}
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		synchronized (this) {

		}
	}

	@Override
	public Game game() {
		return Game.Slagalica;
	}

	@Override
	public long gameInterval() {		
		return 90;
	}

	@Override
	public GameBoosterButton timeBooster() {
		return gameActivity.headerBoosterTime();
	}
}
