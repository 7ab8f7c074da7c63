/*
 * Runs the app's single-activity quiz UI. A flipper holds every screen, and moveToScreen is the
 * one path that changes the shown child: it tracks the move, ends or refreshes the current
 * GameFlow, and may show an interstitial on arrival at Home. Click handlers and the back key pick
 * the target screen. Entering a game screen starts one of six GameController instances, which
 * report timer, booster and end-of-game events back through the shared IGameActivity callbacks.
 * Bluetooth play passes a permission and enable chain before BluetoothGame reports its events to
 * bluetoothEvent, which switches to Games and feeds in the second player's scores. For 650 ms
 * after each screen change isFlipperBlocked drops clicks, and a non-null currentGameController
 * marks an open game.
 */
package com.zenlelor.android.slagalicalib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talsarix.talsaRixLib.BannerRewardedActivity;
import com.talsarix.talsaRixLib.ConsentConfig;
import com.talsarix.talsaRixLib.ConsentDialogFragment;
import com.zenlelor.android.slagalicalib.common.Api;
import com.zenlelor.android.slagalicalib.common.ApiManager;
import com.zenlelor.android.slagalicalib.common.AppPermissions;
import com.zenlelor.android.slagalicalib.common.IGameActivity;
import com.zenlelor.android.slagalicalib.common.ImageCacheManager;
import com.zenlelor.android.slagalicalib.common.OnBluetoothEvent;
import com.zenlelor.android.slagalicalib.common.OnEventStatus;
import com.zenlelor.android.slagalicalib.common.ResultList;
import com.zenlelor.android.slagalicalib.common.Results;
import com.zenlelor.android.slagalicalib.common.RoundImage;
import com.zenlelor.android.slagalicalib.common.Settings;
import com.zenlelor.android.slagalicalib.common.Utils;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterStore;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;
import com.zenlelor.android.slagalicalib.common.game.GameType;
import com.zenlelor.android.slagalicalib.common.game.GameUsage;
import com.zenlelor.android.slagalicalib.controller.AsoController;
import com.zenlelor.android.slagalicalib.controller.GameController;
import com.zenlelor.android.slagalicalib.controller.KzzController;
import com.zenlelor.android.slagalicalib.controller.MbController;
import com.zenlelor.android.slagalicalib.controller.SkoController;
import com.zenlelor.android.slagalicalib.controller.SlController;
import com.zenlelor.android.slagalicalib.controller.SpojController;
import com.zenlelor.android.slagalicalib.controller.view.GameBoosterButton;
import com.zenlelor.android.slagalicalib.dialog.AppProgressDialog;
import com.zenlelor.android.slagalicalib.dialog.GameDialog2;
import com.zenlelor.android.slagalicalib.remote.BluetoothGame;
import com.zenlelor.android.slagalicalib.view.SFlipper;
import com.zenlelor.android.slagalicalib.view.ui.BoosterButtonView;
import com.zenlelor.android.slagalicalib.view.ui.ConfirmBtView;
import com.zenlelor.android.slagalicalib.view.ui.ConfirmView;
import com.zenlelor.android.slagalicalib.view.ui.DailyBoosters2View;
import com.zenlelor.android.slagalicalib.view.ui.DeviceList2View;
import com.zenlelor.android.slagalicalib.view.ui.GameBoosters2View;
import com.zenlelor.android.slagalicalib.view.ui.GameSettings2View;
import com.zenlelor.android.slagalicalib.view.ui.GameTimerView;
import com.zenlelor.android.slagalicalib.view.ui.ResourceBoosterView;

import ads.unit.AdType;
import app.gdpr.Language;
import events.AppEventListener;
import events.AppEvents;
import ads.controller.AdProviderRegistry;
import launcher.ActivityCallback;
import launcher.ActivityLauncher;
import app.rewarded.AdmobRewardedUnit;
import app.support.ValueMappers;

import java.util.Map;

@Keep
public abstract class MainBaseActivity2
        extends BannerRewardedActivity
        implements AppEventListener {
    /**
     * Minimum total GameFlow score that onScoreSumButtonClick lets the player submit. A total of
     * 129 is refused with a toast, while 130 goes on to the send confirmation dialog.
     */
    private static final int MIN_RESULTS_FOR_SENDINDG = 130;
    static final String TAG = "MainBaseActivity2";
    /**
     * flag for main screen flipper animations started
     */
    boolean isFlipperBlocked = false;
    /**
     * Holds one result launcher with one callback field. startActivityForResult replaces that
     * callback on every launch, so only the most recent launch's callback receives a result.
     */
    private ActivityLauncher activityLauncher;
    private AppPermissions permissions;
    /**
     * Filled in onCreate in the order of the game screens. The index is Screen.id minus
     * Slagalica.id, so Slagalica (4) uses slot 0 and Asocijacije (9) uses slot 5.
     */
    private GameController[] gameControllers = new GameController[6];
    /**
     * Non-null only while a game screen has a started game. prepareGameController sets it and
     * removeCurrentGameController clears it. The games buttons, the back key and onEndGameResult
     * read it to tell whether a game is open.
     */
    private GameController currentGameController = null;
    private SFlipper flipper;
    /**
     * Receives BluetoothGame status changes once newBluetoothGame registers it through
     * BluetoothGame.instance(bluetoothEvent). Each branch that calls BluetoothGame.instance()
     * checks it for null first, and branches that return early leave the UI untouched.
     */
    private OnBluetoothEvent bluetoothEvent = new OnBluetoothEvent() {
        @Override
        public Activity activity() {
            return MainBaseActivity2.this;
        }

        @Override
        public void onBluetoothEvent(BluetoothGame.CommunicationStatus status, Object extra) {
            switch (status) {
                // The remote side offers a new game, with extra passed to the dialog as text. If
                // this device is not ready it declines at once. Otherwise the user is asked: a
                // dialog result of 0 declines, and any other result accepts.
                case SentServerName:
                    if (BluetoothGame.instance() == null)
                        return;
                    if (!BluetoothGame.instance().isReadyForNewGame()) {
                        BluetoothGame.instance().declineNewGame();
                    } else {
                        GameDialog2.showStartNewMPGame(MainBaseActivity2.this, extra
                                .toString(), (resultCode, data) -> {
                            if (resultCode == 0) {
                                if (BluetoothGame.instance() != null)
                                    BluetoothGame.instance().declineNewGame();
                                return;
                            }
                            if (BluetoothGame.instance() != null)
                                BluetoothGame.instance().acceptNewGame();
                        });
                    }
                    break;

                case SentDeclineNewGame:
                    // the join button was disabled while connecting, enable it again
                    bluetoothVH.btnJoinGame.setEnabled(true);
                    Toast.makeText(MainBaseActivity2.this, String.format
                            (getResources().getString(R.string.str_bt_decline_game), extra
                            ), Toast.LENGTH_LONG).show();
                    break;

                // The remote data is complete. The second player's avatar is shown from cache; on
                // a miss it is downloaded and updateProfileP2image runs again once the download
                // reports back. The screen then switches to Games before BluetoothGame is told to
                // start, so the score cells and the two-player layout exist when play begins.
                case SentServerDataEnd:
                    if (!updateProfileP2image()) {
                        if (BluetoothGame.instance() != null)
                            Api.getInstance().downloadAvatarImage(BluetoothGame.instance()
                                    .secondPlayerPId(), new OnEventStatus() {
                                @Override
                                public void Notify(boolean value) {
                                    updateProfileP2image();
                                }
                            });
                    }
                    moveToScreen(Screen.Games);

                    if (BluetoothGame.instance() != null)
                        BluetoothGame.instance().startGame();
                    break;

                // extra carries the opponent's results as a string. GameFlow stores it and
                // updateScoreValues2 redraws the second player's column. Without a current flow
                // the message is dropped.
                case SentResults:
                    if (GameFlow.current() == null)
                        return;
                    GameFlow.current().updateRemoteData((String) extra);

                    updateScoreValues2();
                    break;

                // On a communication error the session is restarted through BluetoothGame.newGame,
                // the same call bluetoothEnabled uses to begin one.
                case SentError:
                    if (BluetoothGame.instance() != null)
                        BluetoothGame.instance().newGame();
                    break;
            }
        }
    };
    BluetoothViewHolder bluetoothVH;
    ResultsViewHolder resultsVH;
    private TopBarViewHolder topBarVH;
    private GamesViewHolder gamesVH;
    /**
     * Mirrors the flipper's shown child. It starts at Home and is reassigned only inside
     * moveToScreen.
     */
    private Screen currentScreen = Screen.Home;
    /**
     * Serves the Home buttons, the Results back button and the three Bluetooth screen buttons
     * wired in BluetoothViewHolder. Back buttons are resolved first through isBackButtonId, so
     * they never reach the per-id branches below.
     */
    private View.OnClickListener homeButtonsHandler = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (isFlipperBlocked)
                return;

            // BackFromGames goes through the back-key logic, which may ask to confirm leaving the
            // flow. The other back buttons go straight Home, and leaving the Bluetooth screen
            // cancels the pending BluetoothGame first.
            final ButtonID bId = isBackButtonId(v.getId());
            if (bId == ButtonID.BackFromGames) {
                onBackPress();
                return;
            } else if (bId != null) {
                if (bId == ButtonID.BackFromBluetooth
                        && BluetoothGame.instance() != null) {
                    BluetoothGame.instance().cancelGame();
                }
                onBackButtonClick();
                return;
            }

            // Both single-player modes create the GameFlow before calling moveToScreen, because
            // entering Games reads GameFlow.current() to fill the score cells and lay out the
            // buttons.
            if (v.getId() == R.id.btnNewGame) {
                GameFlow.create(GameType.Normal_SPOJ);
                moveToScreen(Screen.Games);
            } else if (v.getId() == R.id.btnBluetoothGame) {
                newBluetoothGame();
            } else if (v.getId() == R.id.btnNewTrainingGame) {
                GameFlow.create(GameType.Training_SPOJ);
                moveToScreen(Screen.Games);
            } else if (v.getId() == R.id.btnResults) {
                AppBase.instance().trackEvent("Game", "Results");
                resultsVH.refresh();
                moveToScreen(Screen.Results);
            } else if (v.getId() == R.id.btnMenu) {
                // The overflow popup is built from the activity's own options-menu callbacks, so
                // its items are handled by onOptionsItemSelected just like action-bar items.
                PopupMenu popup = new PopupMenu(MainBaseActivity2.this, v);
                onCreateOptionsMenu(popup.getMenu());
                onPrepareOptionsMenu(popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        return onOptionsItemSelected(item);
                    }
                });
                popup.show();
            } else if (v.getId() == R.id.btn_join_game) {
                AppBase.instance().trackEvent("Game", "Join");

                // Opens the device list in a dialog. The selected device comes back through
                // onDeviceListResult.
                GameDialog2 builder = GameDialog2
                        .builder(MainBaseActivity2.this,
                                (resultCode, data) -> onDeviceListResult(resultCode, data),
                                "Uredjaji", new DeviceList2View(MainBaseActivity2.this),
                                0.8f);
                GameDialog2.show(builder);
            } else if (v.getId() == R.id.btn_discover) {
                // Asks the system to make this device discoverable for 120 seconds, only when it
                // is not already discoverable. The answer arrives in onDiscoverableResult under
                // request code 3.
                if (!BluetoothGame.instance().isDiscoverable()) {
                    AppBase.instance().trackEvent("Game", "Join");
                    Intent btVisible = new Intent(
                            BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
                    btVisible.putExtra(
                            BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 120);
                    startActivityForResult(btVisible, 3,
                            (requestCode, resultCode, data) -> onDiscoverableResult(requestCode, resultCode, data));
                }
            }
        }

        // On RESULT_OK the chosen address from the DeviceList2View extra is passed to connectTo,
        // and the join button is disabled. Only SentDeclineNewGame and bluetoothEnabled enable it
        // again.
        private void onDeviceListResult(int resultCode, Intent data) {
            Log.d(TAG, "DeviceListView: " + resultCode);
            // When the device list returns with a device to connect
            if (resultCode == Activity.RESULT_OK) {
                // Get the device MAC address
                String address = data.getExtras().getString(
                        DeviceList2View.EXTRA_DEVICE_ADDRESS);
                Log.d(TAG, "DeviceListView:address:" + address);
                // Attempt to connect to the device
                if (BluetoothGame.instance() != null) {
                    BluetoothGame.instance().connectTo(address);
                    bluetoothVH.btnJoinGame.setEnabled(false);
                }
            }
        }

        private void onDiscoverableResult(int requestCode, int resultCode,
                                          Intent data) {
            if (resultCode < 10) {
                Toast.makeText(MainBaseActivity2.this, "Uređaj nije vidljiv. Pokušajte ponovo.",
                        Toast.LENGTH_SHORT).show();

            }
        }
    };
    /**
     * Serves the Games screen: the six game buttons, its back button and the total-score cell
     * btnR1. Clicks are ignored while the flipper is blocked or while a game is already open.
     */
    private View.OnClickListener gamesButtonsHandler = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            if (isFlipperBlocked)
                return;

            if (currentGameController != null)
                // has open game-play
                return;

            ButtonID bId = isBackButtonId(v.getId());
            if (bId == ButtonID.BackFromGames) {
                onBackPress();
                return;
            } else if (bId != null) {
                onBackButtonClick();
                return;
            }

            // A game the current flow has already played leaves the player on Games. Otherwise the
            // game's screen is shown first and prepareGameController then picks the controller
            // from currentScreen, so the two steps must stay in this order.
            boolean gamePlayed = false;
            if (v.getId() == R.id.btnSL) {
                if (GameFlow.current().isGamePlayed(Game.Slagalica))
                    gamePlayed = true;
                else
                    moveToScreen(Screen.Slagalica);
            } else if (v.getId() == R.id.btnMB) {
                if (GameFlow.current().isGamePlayed(Game.Numbermind))
                    gamePlayed = true;
                else
                    moveToScreen(Screen.MojBroj);
            } else if (v.getId() == R.id.btnSPOJ) {
                if (GameFlow.current().isGamePlayed(Game.Spojnice))
                    gamePlayed = true;
                else
                    moveToScreen(Screen.Spojnice);
            } else if (v.getId() == R.id.btnSKO) {
                if (GameFlow.current().isGamePlayed(Game.Mastermind))
                    gamePlayed = true;
                else
                    moveToScreen(Screen.Skocko);
            } else if (v.getId() == R.id.btnKZZ) {
                if (GameFlow.current().isGamePlayed(Game.KoZnaZna))
                    gamePlayed = true;
                else
                    moveToScreen(Screen.KoZnaZna);
            } else if (v.getId() == R.id.btnASO) {
                if (GameFlow.current().isGamePlayed(Game.Asocijacije))
                    gamePlayed = true;
                else
                    moveToScreen(Screen.Asocijacije);
            } else if (v.getId() == R.id.btnR1) {
                onScoreSumButtonClick();
                return;
            } else {
                return;
            }

            if (gamePlayed)
                return;

            prepareGameController();
        }
    };
    /**
     * Callbacks handed to every GameController in onCreate. Controllers use them to reach the top
     * bar's booster buttons and timer, and to signal the start and end of each game.
     */
    private IGameActivity gameActivity = new IGameActivity() {
        @Override
        public void hideBoosters() {
            headerBoosterTime().setVisibility(View.INVISIBLE);
            headerBoosterSolution().setVisibility(View.INVISIBLE);
        }

        @Override
        public void scoreAnimatedFinished(Game game) {
            checkAndPlayOneByOne();
        }

        @Override
        public GameBoosterButton headerBoosterTime() {
            return topBarVH.btnBoosterSmallTime;
        }

        @Override
        public GameBoosterButton headerBoosterSolution() {
            return topBarVH.btnBoosterSmallSolution;
        }

        @Override
        public void afterEndGame(Game game) {
            requestBtResults();
        }

        @Override
        public void beforeEndGame(Game game) {
            hideBoosters();
            GameDialog2.close();
        }

        @Override
        public void onGameTimerInit(final int duration) {
            topBarVH.gameTimer.resetProgress(duration);
            showTimer(true);
        }

        @Override
        public void onGameTimerValue(final int value) {
            // Once value drops below 20 (for example at 19), the time-booster counter starts
            // animating. onGameTimerEnd and removeCurrentGameController stop it.
            if (value < 20)
                topBarVH.resBoosterTime.startAnimation();

            topBarVH.gameTimer.setProgress(value);
        }

        @Override
        public void onGameTimerEnd() {
            topBarVH.resBoosterTime.stopAnimation();
            showTimer(false);
        }
    };
    private boolean adFreeTooltipShowed;
    /**
     * Counts moves to the Results or Bluetooth screens. It is reset to 0 when a flow is exited and
     * when an interstitial is shown.
     */
    private int screenNavigationCounter = 0;
    /**
     * Time in ms at which an interstitial request was accepted, or 0 while no request is pending.
     * moveToScreen sets it only from 0, and showInterstitialAd resets it after an ad is shown.
     */
    private long interstitialAdTime = 0;
    /**
     * The booster the player chose in the boosters dialog. It is stored before the rewarded ad is
     * shown and read in adShouldReward when the reward arrives.
     */
    int rewardBoosterType = 0;
    /**
     * Registered in onCreate, because the activity result API needs registration before the
     * activity starts. AppPermissions receives it to request the Bluetooth permissions.
     */
    private ActivityResultLauncher permissionResultLauncher;

    public MainBaseActivity2() {
    }

    /**
     * Runs once Bluetooth is on. It creates the multiplayer flow, sets up the service, begins a
     * new session, re-enables the join button and shows the Bluetooth screen.
     */
    private void bluetoothEnabled() {
        GameFlow.create(GameType.Bluetooth_SPOJ);
        BluetoothGame.instance().setupService();
        BluetoothGame.instance().newGame();
        bluetoothVH.btnJoinGame.setEnabled(true);
        moveToScreen(Screen.Bluetooth);
    }

    /**
     * Runs at the end of every moveToScreen and after each score animation. On Games with
     * one-by-one play it jumps to the game that getFirstToPlay returns and starts its controller.
     * It passes true to bypass the block that the calling moveToScreen has just set. On a game
     * screen it returns to Games when the auto-back setting is on.
     */
    private void checkAndPlayOneByOne() {
        if (currentScreen == Screen.Games) {

            if (GameFlow.current().isPlayOneByOne()
                    ) {
                // auto start
                final Game game = GameFlow.current().getFirstToPlay();
                if (game == null)
                    return;

                Screen screen = mapGameToScreen(game);
                if (screen == null)
                    return;

                moveToScreen(screen, true);
                prepareGameController();
                return;
            }

        } else if (currentScreen.isGame()) {
            if (Settings.autoBackOnGameEnd())
                closeCurrentGameScreen();
        }
    }

    /**
     * Both counters are read before and after checkDailyBonus, so the dialog shows only the
     * amounts just granted. For example, a time count going from 3 to 5 shows a time bonus of 2.
     * The dialog has no close button, and its result refreshes the top-bar counters.
     */
    private void checkDailyBoosters() {
        int oldTimeCount = BoosterStore.instance().getTimeCount();
        int oldValidateCount = BoosterStore.instance().getValidateCount();
        // bonus booster check and post message
        if (BoosterStore.instance().checkDailyBonus()) {
            int timeBonus = BoosterStore.instance().getTimeCount()
                    - oldTimeCount;
            int validateBonus = BoosterStore.instance().getValidateCount()
                    - oldValidateCount;

            GameDialog2 builder = GameDialog2.builder(this,
                    (resultCode, data) -> onDailyBonusResult(resultCode, data), "DNEVNI BONUS",
                    new DailyBoosters2View(this, timeBonus
                            , validateBonus), 0f).hideClose();
            GameDialog2.show(builder);
        }
    }

    /**
     * The open controller is closed before switching, so no game is open when moveToScreen shows
     * Games.
     */
    private void closeCurrentGameScreen() {
        removeCurrentGameController();
        moveToScreen(Screen.Games);
    }

    /**
     * Maps the three back buttons to ButtonID values. Any other id gives null, which the click
     * handlers read as a non-back button.
     */
    final ButtonID isBackButtonId(int id) {
        if (id == R.id.btn_back1) {
            return ButtonID.BackFromGames;
        } else if (id == R.id.btn_back2) {
            return ButtonID.BackFromResults;
        } else if (id == R.id.btn_back4) {
            return ButtonID.BackFromBluetooth;
        }
        return null;
    }

    private void onDailyBonusResult(int resultCode, Intent data) {
        updateBoosterViews();
    }

    private void clearFlipperBlock() {
        isFlipperBlocked = false;
    }

    /**
     * Result of the confirm dialog shown when location permission is missing; 0 means the user
     * declined. Otherwise Bluetooth permissions are requested. If they are granted,
     * newBluetoothGame starts over; if not, the settings prompt is shown.
     */
    private void onBluetoothPermissionResult(int resultCode, Intent data) {
        if (resultCode == 0)
            return;

        permissions.requestBluetoothPermissions(permissionResultLauncher,
                fromSystem -> { if (permissions.hasBluetoothPermissions()) newBluetoothGame();
                                else onBluetoothPermissionDenied(fromSystem); });
    }

    /**
     * When the user agrees, this opens the system app-details screen for this package so
     * permissions can be granted there.
     */
    private void onAppSettingsResult(int resultCode, Intent data) {
        if (resultCode == 0)
            return;

        Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(i);
    }

    /**
     * Shows a dialog with no close button. Its result goes to onAppSettingsResult.
     */
    private void onBluetoothPermissionDenied(boolean shouldProvideRationale) {
        GameDialog2 builder = GameDialog2.builder(this,
                (resultCode, data) -> onAppSettingsResult(resultCode, data), "Potrebna dozvola",
                new ConfirmView(this).setText(R.string.permission_required_message).setRubikFont(), 0f).hideClose();

        GameDialog2.show(builder);
    }

    /**
     * Handler registered for permissionResultLauncher. The map from permission name to granted
     * flag is passed to AppPermissions.
     */
    private void onPermissionsResult(final Map<String, Boolean> map) {
        permissions.onMultiplePermissions(map);
    }

    /**
     * Posted from onCreate with a one-second delay, so the daily bonus check runs after the first
     * screen is set up.
     */
    private void onDailyBonusCheck() {
        checkDailyBoosters();
    }

    /**
     * Answer to the exit-game confirmation. A non-zero result ends the open game through its
     * controller and returns to Games.
     */
    private void onEndGameResult(int resultCode, Intent data) {
        if (resultCode == 0) {
            return;
        }
        currentGameController.onUserEndGame();
        closeCurrentGameScreen();
    }

    private void onExitFlowResult(int resultCode, Intent data) {
        // exit game flow
        if (resultCode == 0) {
            return;
        }
        // A multiplayer flow also cancels the Bluetooth session. The flow is removed before moving
        // Home, and the navigation counter starts again from 0.
        if (GameFlow.current().gameType().isMultiplayer()) {
            BluetoothGame.instance().cancelGame();
        }
        GameFlow.remove();
        moveToScreen(Screen.Home);
        screenNavigationCounter = 0;
    }

    private void onExitAppResult(int resultCode, Intent data) {
        // exit app
        if (resultCode == 0) {
            return;
        }
        finish();
    }

    private void onBoosterResult(int resultCode, Intent data) {
        updateBoosterViews();
    }

    /**
     * Callback from ApiManager.sendResult. On success the flow is marked as sent, so a later tap
     * on the total only reports that the results were sent.
     */
    private void onScoreSumResult(Boolean result) {
        if (result) {
            if (GameFlow.current() != null)
                GameFlow.current().gameScoreSent();
            Toast.makeText(getActivity(), "Rezultati su poslati.", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(
                    getActivity(),
                    "Došlo je do greške prilikom slanja rezultata.\nPokušajte ponovo.",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * gameFlow was captured when the dialog opened, so the confirmed result is sent for that flow.
     */
    private void onSendResultsResult(GameFlow gameFlow, int resultCode, Intent data) {
        if (resultCode == 0) {
            return;
        }
        ApiManager.sendResult(gameFlow, this::onScoreSumResult);
    }

    /**
     * Result of the enable-Bluetooth request (code 2). Only RESULT_OK continues to
     * bluetoothEnabled; any other result shows a toast.
     */
    private void onTournamentEnableResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResultCallback:REQUEST_ENABLE_BT result=" + (resultCode == Activity.RESULT_OK));
        if (resultCode == Activity.RESULT_OK) {
            bluetoothEnabled();
        } else
            Toast.makeText(this, R.string.str_bt_not_enabled, Toast.LENGTH_SHORT).show();

    }

    /**
     * Used for one-by-one play. It returns null for a Game that has no screen here, and the caller
     * then does nothing.
     */
    private Screen mapGameToScreen(Game gameType) {
        final Screen screen;
        switch (gameType) {
            case Slagalica:
                screen = Screen.Slagalica;
                break;
            case Numbermind:
                screen = Screen.MojBroj;
                break;
            case Spojnice:
                screen = Screen.Spojnice;
                break;
            case Mastermind:
                screen = Screen.Skocko;
                break;
            case KoZnaZna:
                screen = Screen.KoZnaZna;
                break;
            case Asocijacije:
                screen = Screen.Asocijacije;
                break;
            default:
                return null;
        }
        return screen;
    }

    /**
     * Starts a new multiplayer game over Bluetooth
     */
    final void newBluetoothGame() {

        // Location permission is checked first, through an explanatory confirm dialog whose result
        // re-enters via onBluetoothPermissionResult.
        if (!permissions.hasFineLocationPermission()) {
            GameDialog2 builder = GameDialog2
                    .builder(this, (resultCode, data) -> onBluetoothPermissionResult(resultCode, data),
                            "POTVRDA", new ConfirmBtView(this), 0f).hideClose();
            GameDialog2.show(builder);
            return;
        }

        // Bluetooth permissions come next. When they are granted the method calls itself again, so
        // all checks run again from the top.
        if (!permissions.hasBluetoothPermissions()) {
            permissions.requestBluetoothPermissions(permissionResultLauncher,
                    fromSystem -> { if (permissions.hasBluetoothPermissions()) newBluetoothGame();
                                    else onBluetoothPermissionDenied(fromSystem); });
            return;
        }

        // Registers bluetoothEvent with the shared BluetoothGame before init. If init returns
        // false, a toast reports that Bluetooth is unavailable and nothing else happens.
        BluetoothGame.instance(bluetoothEvent);

        if (!BluetoothGame.instance().init()) {
            Toast.makeText(this, R.string.str_bt_not_available,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Show server and client layout
        startNewTournamentGame();
    }

    /**
     * Back buttons other than the Games one go straight Home without confirmation.
     * moveToScreen(Home) also removes any current flow.
     */
    final void onBackButtonClick() {
        moveToScreen(Screen.Home);
    }

    /**
     * Sends a synthetic back key-down through onKeyDown, so the on-screen back and close buttons
     * follow the same confirmation rules as the hardware key.
     */
    final void onBackPress() {
        onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_BACK));
    }

    /**
     * Checks in order that a flow exists, that it is neither training nor multiplayer, that all
     * games are played, that the score was not already sent, that the network is up and that the
     * total reaches MIN_RESULTS_FOR_SENDINDG. Only then is the send confirmation shown, and each
     * failed check either returns silently or shows a toast.
     */
    private void onScoreSumButtonClick() {
        GameFlow gameFlow = GameFlow.current();
        if (gameFlow == null)
            return;

        if (gameFlow.gameType().isTraining()
                || gameFlow.gameType().isMultiplayer())
            return;

        if (!gameFlow.playedAll()) {
            Toast.makeText(getActivity(), "Rezultati se mogu poslati samo na kraju igre.",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (gameFlow.isGameScoreSent()) {
            Toast.makeText(getActivity(), "Rezultati su poslati.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!Utils.isNetworkAvailable()) {
            Toast.makeText(getActivity(), "Proverite internet konekciju.\nRezultati se ne mogu poslati.",
                    Toast.LENGTH_SHORT).show();

            return;
        }

        if (gameFlow.gameScore() < MIN_RESULTS_FOR_SENDINDG) {
            String msg = "Rezultate manje od " + MIN_RESULTS_FOR_SENDINDG + " ne možete poslati.";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            return;
        }

        GameDialog2.showSendResults(this,
                (resultCode, data) -> onSendResultsResult(gameFlow, resultCode, data));
    }

    /**
     * Starts game sound 100 ms later through a Handler on the calling thread's looper.
     */
    private void playMusic() {
        // call looper and play music
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Settings.gameSoundStart();
            }
        }, 100);
    }

    /**
     * The slot index is currentScreen.id minus Slagalica.id, so Spojnice (6) gives slot 2, the
     * SpojController. currentScreen must already be the game screen. The reward button is
     * refreshed first, so it is hidden during play.
     */
    private void prepareGameController() {
        updateRewardButton();
        currentGameController = gameControllers[currentScreen.id
                - Screen.Slagalica.id];
        currentGameController.newGame(GameType.Normal);
    }

    /**
     * Does nothing when no game is open. Otherwise it closes the controller, clears it, hides the
     * timer and stops the time-booster animation.
     */
    private void removeCurrentGameController() {
        if (currentGameController != null) {
            currentGameController.close();
            currentGameController = null;
            showTimer(false);
            topBarVH.resBoosterTime.stopAnimation();
        }
    }

    /**
     * Only multiplayer flows send their per-game scores (getScoresV1) to the opponent, and only
     * while a BluetoothGame exists.
     */
    private void requestBtResults() {
        if (!GameFlow.current().gameType().isMultiplayer())
            return;

        if (BluetoothGame.instance() != null) {
            BluetoothGame.instance().requestResults(
                    GameFlow.current().getScoresV1());
        }
    }

    /**
     * Shows an interstitial only when a request started more than 120000 ms ago; an unset time of
     * 0 also returns early. For example, 100000 ms after the request it only logs and returns.
     * After a shown ad the time returns to 0, so the next moveToScreen can request a new one.
     */
    private void showInterstitialAd() {
        long currentTime = System.currentTimeMillis();
        long totalTime = currentTime - interstitialAdTime;
        if (interstitialAdTime <= 0 || totalTime <= 120000) {
            Log.d(TAG, "showInterstitialAd:: remainingTime=" + totalTime);
            return;
        }
        final AdProviderRegistry reg = interstitialAdsService();
        if (reg != null && reg.isAdReady("default") && reg.showAd("default")) {
            screenNavigationCounter = 0;
            interstitialAdTime = 0;
        }
    }

    private void showTimer(boolean value) {
        topBarVH.gameTimer.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns false when it had to ask the system to enable Bluetooth; setup then continues in
     * onTournamentEnableResult. Otherwise it goes straight to bluetoothEnabled and returns true.
     */
    private boolean startNewTournamentGame() {
        if (!BluetoothGame.instance().isBluetoothEnabled()) {
            startActivityForResult(new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE), 2,
                    (requestCode, resultCode, data) -> onTournamentEnableResult(requestCode, resultCode, data));
            return false;
        } else {
            bluetoothEnabled();
        }
        return true;
    }

    private void updateBoosterViews() {
        topBarVH.resBoosterTime.setValue(BoosterStore.instance().getTimeCount());
        topBarVH.resBoosterValidate.setValue(BoosterStore.instance().getValidateCount());
    }

    /**
     * A played game shows its score and an unplayed one shows an empty cell.
     */
    private void updateGameScore(GameUsage gu, TextView view) {
        if (gu.isPlayed())
            view.setText("" + gu.gameScore());
        else
            view.setText("");
    }

    /**
     * Returns true when the shown image is final: there is no BluetoothGame, secondPlayerHasFb is
     * false, or a cached bitmap was found. It returns false when the default image only stands in
     * for a bitmap not yet cached, which leads the SentServerDataEnd branch to download it and
     * call this again.
     */
    final boolean updateProfileP2image() {
        ImageView imgProfile = (ImageView) findViewById(R.id.imgProfileP2);
        if (BluetoothGame.instance() == null) {
            imgProfile.setImageResource(R.drawable.default_profile);
            return true;
        } else if (!BluetoothGame.instance().secondPlayerHasFb()) {
            imgProfile.setImageResource(R.drawable.default_profile);
            return true;
        }
        Bitmap profile = ImageCacheManager.getInstance().getFbBitmap(
                BluetoothGame.instance().secondPlayerPId());
        if (profile != null) {
            RoundImage roundedImage = new RoundImage(profile);
            imgProfile.setImageDrawable(roundedImage);
            return true;
        } else
            imgProfile.setImageResource(R.drawable.default_profile);
        return false;
    }

    /**
     * Hidden on game screens. Elsewhere it is visible only if either rewarded unit is ready, and
     * onAdIsReady and onAdIsNotReady call this again whenever readiness changes.
     */
    private void updateRewardButton() {
        if (currentScreen.isGame()) {
            topBarVH.btnBoosters.setVisibility(View.GONE);
            return;
        }

        boolean enabled = false;
        if (rewardedAdsService != null) {
            enabled = rewardedAdsService.isAdReady("NoAds_10M") || rewardedAdsService
                    .isAdReady("BoosterAP");
        }
        topBarVH.btnBoosters.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the six cells in the order sl, mb, spoj, sko, kzz, aso, the same order as
     * gameControllers, and puts the total in txtScoreR1. A current flow must exist.
     */
    private void updateScoreValues() {

        updateGameScore(GameFlow.current().sl(), gamesVH.txtScore[0]);
        updateGameScore(GameFlow.current().mb(), gamesVH.txtScore[1]);
        updateGameScore(GameFlow.current().spoj(), gamesVH.txtScore[2]);
        updateGameScore(GameFlow.current().sko(), gamesVH.txtScore[3]);
        updateGameScore(GameFlow.current().kzz(), gamesVH.txtScore[4]);
        updateGameScore(GameFlow.current().aso(), gamesVH.txtScore[5]);

        gamesVH.txtScoreR1.setText("" + GameFlow.current().gameScore());
    }

    /**
     * Does the same for the second player's column, using gameUsage2 and gameScore2. It runs on
     * entering Games in multiplayer and on every SentResults event.
     */
    final void updateScoreValues2() {

        updateGameScore(GameFlow.current().gameUsage2(Game.Slagalica),
                gamesVH.txtScore2[0]);
        updateGameScore(GameFlow.current().gameUsage2(Game.Numbermind),
                gamesVH.txtScore2[1]);
        updateGameScore(GameFlow.current().gameUsage2(Game.Spojnice),
                gamesVH.txtScore2[2]);
        updateGameScore(GameFlow.current().gameUsage2(Game.Mastermind),
                gamesVH.txtScore2[3]);
        updateGameScore(GameFlow.current().gameUsage2(Game.KoZnaZna),
                gamesVH.txtScore2[4]);
        updateGameScore(GameFlow.current().gameUsage2(Game.Asocijacije),
                gamesVH.txtScore2[5]);

        gamesVH.txtScoreR2.setText("" + GameFlow.current().gameScore2());
    }

    private void updateTopBar() {
        topBarVH.updateView(currentScreen == null ? false : currentScreen
                .isGame());
    }

    @Override
    public void adShouldNotReward(AdmobRewardedUnit unit) {
        super.adShouldNotReward(unit);
    }

    /**
     * After the base class handles the reward, unit index 2 grants one booster of the type saved
     * earlier in rewardBoosterType. Other indices get only the base handling.
     */
    @Override
    public void adShouldReward(AdmobRewardedUnit unit, int amount) {
        super.adShouldReward(unit, amount);

        switch (unit.index) {
            case 2:
                // booster
                if (rewardBoosterType == GameBoosters2View.GAME_BOOSTERS_TIME)
                    BoosterStore.instance().receiveTimeAP();
                else if (rewardBoosterType == GameBoosters2View.GAME_BOOSTERS_VALIDATE)
                    BoosterStore.instance().receiveValidateAP();
                break;
        }
    }

    @Override
    public int bannerAdContainer() {
        return R.id.adContainer;
    }

    /**
     * Booster events refresh the top-bar counters; a spent time booster also animates the game
     * timer. Other message codes are only logged.
     */
    @Override
    public void handleEventMessage(Message msg) {
        Log.d(TAG, "handleMessage: " + msg.what);
        switch (msg.what) {
            case BoosterStore.EVENT_BOOSTERS_UPDATE:
                updateBoosterViews();
                break;

            case BoosterStore.EVENT_BOOSTER_SPENT_TIME:
                updateBoosterViews();
                topBarVH.gameTimer.startAnimation();
                break;

            case BoosterStore.EVENT_BOOSTER_SPENT_VALIDATE:
                updateBoosterViews();
                break;
        }
    }

    public void hideStatusBar() {
        // immersive sticky fullscreen with hidden navigation
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    @Override
    public void onAdIsNotReady(AdType type, String unit) {
        if (type == AdType.REWARDED)
            updateRewardButton();
    }

    @Override
    public void onAdIsReady(AdType type, String unit) {
        if (type == AdType.REWARDED)
            updateRewardButton();
    }

    /**
     * Settings.init and setTheme run before super.onCreate, so the chosen theme applies before the
     * layout is inflated. The view holders are built after setContentView because they look up
     * views in it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Settings.init();
        setTheme(Settings.getThemeResId());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Button btnDBG = (Button) findViewById(R.id.btnDBG);
        Button btnGamesDBG = (Button) findViewById(R.id.btnGamesDBG);
        btnDBG.setVisibility(View.GONE);
        btnGamesDBG.setVisibility(View.GONE);

        topBarVH = new TopBarViewHolder(this);

        gamesVH = new GamesViewHolder(this, gamesButtonsHandler);

        this.resultsVH = new ResultsViewHolder(this);
        this.bluetoothVH = new BluetoothViewHolder(this, homeButtonsHandler);

        activityLauncher = new ActivityLauncher(this, new ActivityResultContracts.StartActivityForResult());

        permissions = new AppPermissions(this);

        // Multiple-permission requests started by AppPermissions report back here through
        // onPermissionsResult.
        permissionResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                this::onPermissionsResult);

        // listeners
        topBarVH.btnBoosters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show dialog to select booster
                GameDialog2 builder;

                boolean adf = false;
                boolean boo = false;
                if (rewardedAdsService != null) {
                    adf = rewardedAdsService.isAdReady("NoAds_10M");
                    boo = rewardedAdsService.isAdReady("BoosterAP");
                }

                builder = GameDialog2.builder(MainBaseActivity2.this,
                        (resultCode, data) -> onRewardResult(resultCode, data), "Busteri", new GameBoosters2View(
                        MainBaseActivity2.this, adf, boo), 0f);
                GameDialog2.show(builder);
            }

            // A result of 0 means the dialog closed without a choice. Otherwise the result is the
            // chosen booster type: NOADS maps to unit 1 and either booster maps to unit 2, whose
            // product name selects the rewarded ad to show.
            private void onRewardResult(int resultCode, Intent data) {
                if (resultCode == 0)
                    return;

                rewardBoosterType = resultCode;
                int unitId = (rewardBoosterType == GameBoosters2View.GAME_BOOSTERS_NOADS)
                        ? 1
                        : 2;

                rewardedAdsService.showAd(ValueMappers
                        .productName(unitId));
            }
        });

        topBarVH.btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDialog2 builder = GameDialog2.builder(
                        MainBaseActivity2.this, (resultCode, data) -> onSettingsDialogResult(resultCode, data),
                        getResources().getString(R.string.menu_settings),
                        new GameSettings2View(MainBaseActivity2.this), 0.8f);
                GameDialog2.show(builder);
            }

            // The settings dialog can close with a request for the privacy dialog, which
            // showSettingsDialog then opens.
            private void onSettingsDialogResult(int resultCode, Intent data) {
                if (resultCode == GameSettings2View.GAME_DIALOG_CLOSE_SHOW_PRIVACY) {
                    showSettingsDialog();
                }
            }
        });

        topBarVH.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });

        // init
        showTimer(false);

        updateTopBar();
        updateBoosterViews();

        flipper = (SFlipper) this.findViewById(R.id.flipper);
        flipper.setFadeInOutAnimations();
        // init controllers
        gameControllers[0] = new SlController(this);
        gameControllers[1] = new MbController(this);
        gameControllers[2] = new SpojController(this);
        gameControllers[3] = new SkoController(this);
        gameControllers[4] = new KzzController(this);
        gameControllers[5] = new AsoController(this);
        // Every controller is attached to the flipper and given the shared gameActivity callbacks.
        // This has to happen before any game screen opens.
        for (GameController gc : gameControllers) {
            gc.attach(flipper);
            gc.gameActivity = gameActivity;
        }

        findViewById(R.id.btnNewGame).setOnClickListener(
                this.homeButtonsHandler);
        findViewById(R.id.btnBluetoothGame)
                .setOnClickListener(this.homeButtonsHandler);
        findViewById(R.id.btnNewTrainingGame).setOnClickListener(
                this.homeButtonsHandler);
        findViewById(R.id.btnResults).setOnClickListener(
                this.homeButtonsHandler);
        findViewById(R.id.btnMenu).setOnClickListener(
                this.homeButtonsHandler);
        findViewById(R.id.btn_back2).setOnClickListener(
                this.homeButtonsHandler);

        hideStatusBar();

        initParentComponents();

        // Adds this listener once, under the list's lock, matching the removal in onDestroy, so
        // AppEvents can deliver booster messages to handleEventMessage.
        AppEvents events = AppEvents.instance();
        synchronized (events.listeners) {
            if (!events.listeners.contains(this))
                events.listeners.add(this);
        }

        new Handler(Looper.getMainLooper()).postDelayed(this::onDailyBonusCheck, 1000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.slagalica_menu2, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEvents events = AppEvents.instance();
        synchronized (events.listeners) {
            events.listeners.remove(this);
        }
    }

    /**
     * Back is handled in priority order. An open game asks to confirm unless it is already played.
     * The Games screen of a flow with played games, or of any multiplayer flow, asks to confirm
     * leaving. Any other screen goes Home, and Home asks whether to exit the app. Every back press
     * is consumed.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK)
            return super.onKeyDown(keyCode, event);

        if (currentGameController != null) {
            if (!GameFlow.current().isGamePlayed(currentGameController.game())) {
                GameDialog2.showExitGameConfirmation(this,
                        (resultCode, data) -> onEndGameResult(resultCode, data));
            } else
                // game ended, no need for confirm dialog
                closeCurrentGameScreen();
            return true;
        }

        if (currentScreen == Screen.Games) {
            GameFlow gameFlow = GameFlow.current();
            // had started game flow OR played any game?
            if (gameFlow != null
                    && (gameFlow.playedOneOrMore() ||
                    gameFlow.gameType().isMultiplayer())) {
                GameDialog2.showExitFlowConfirmation(this,
                        (resultCode, data) -> onExitFlowResult(resultCode, data));
                return true;
            }
        }
        if (currentScreen != Screen.Home) {
            moveToScreen(Screen.Home);
            return true;
        }

        GameDialog2.showExitConfirmation(this, (resultCode, data) -> onExitAppResult(resultCode, data));
        return true;
    }

    /**
     * Scoring shows an info dialog, and More Apps builds a market link from two string resources;
     * other items go to the base class. A failed activity start is tracked as an event and shown
     * as a toast.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String track = "";
        Intent webIntent = null;

        if (item.getItemId() == R.id.mnm_scoring) {
            AppBase.instance().trackEvent("Game", "Scoring");
            GameDialog2.showScoringInfo(this, (resultCode, data) -> onBoosterResult(resultCode, data));
            return true;
        } else if (item.getItemId() == R.id.mnm_more_app) {
            AppBase.instance().trackEvent("Link", "MoreApps");
            track = "MoreApps";
            webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse(getString(R.string.market_url)
                    + getString(R.string.market_developer)));
        }

        if (webIntent == null) {
            return super.onOptionsItemSelected(item);
        }

        try {
            startActivity(webIntent);
        } catch (Exception e) {
            AppBase.instance().trackEvent("Error_MainMenu", track, e.getMessage());
            Toast.makeText(this, "Greška", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Open dialogs are closed and game sound stopped before the activity pauses.
     */
    @Override
    public void onPause() {
        GameDialog2.close();
        Settings.gameSoundStop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the AppPermissions state each time the activity returns to the foreground,
        // before music restarts.
        if (permissions != null)
            permissions.updatePermissions(this);

        playMusic();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    public void processActivityResult(int request, int result, Intent data) {
        Log.d(TAG, "processActivityResult:" + request + ":" + result);
    }

    /**
     * Opens the consent dialog at most once. It stops when a fragment with the same tag already
     * exists or when the fragment state is saved, since FragmentManager refuses such commits after
     * state is saved. If isStateSaved throws NoSuchMethodError at runtime, it tries anyway and
     * ignores an IllegalStateException.
     */
    public void showSettingsDialog() {

        FragmentManager supportFragmentManager = getSupportFragmentManager();

        // check fragment already in dialog
        final Fragment fragmentDialog = supportFragmentManager.findFragmentByTag(ConsentDialogFragment.class
                .getName());
        if (fragmentDialog != null)
            return;

        try {
            if (supportFragmentManager
                    .isStateSaved())
                return;

            showSettingsDialog(supportFragmentManager);
        } catch (NoSuchMethodError e) {
            try {
                showSettingsDialog(supportFragmentManager);
            } catch (IllegalStateException ise) {
                // can't handle error
            }
        }
    }

    /**
     * The request code is kept only to pass to the callback. Each call replaces the launcher's
     * callback, so overlapping launches report only to the last one.
     */
    public void startActivityForResult(Intent intent, final int request, final ActivityCallback callback) {
        activityLauncher.callback = result -> callback.onActivityResult(request,
                ((ActivityResult) result).getResultCode(), ((ActivityResult) result).getData());
        activityLauncher.launcher.launch(intent);
    }

    private void moveToScreen(Screen newScreen) {
        moveToScreen(newScreen, false);
    }

    /**
     * Order matters. It checks the block, pre-requests an interstitial, counts and tracks the
     * move, sets currentScreen, ends the flow when going Home, and rebuilds Games when entering
     * it. It then refreshes the top bar and reward button, sets the block, flips the view, checks
     * one-by-one play, and finally may show an ad on Home.
     */
    private void moveToScreen(final Screen newScreen, boolean ignoreFlipperBlock) {
        if (!ignoreFlipperBlock && isFlipperBlocked)
            return;

        AdProviderRegistry reg = interstitialAdsService();
        // ad request can be sent if previous ready
        if (interstitialAdTime == 0 && reg != null && reg.requestingNewAd("default")) {
            interstitialAdTime = System.currentTimeMillis();
        }
        if (newScreen == Screen.Results || newScreen == Screen.Bluetooth)
            screenNavigationCounter++;

        // Reports the move as a screen view, using the lower-cased names of the new and previous
        // screens.
        AppBase.instance().trackScreen(
                newScreen.name().toLowerCase(),
                currentScreen == null ? "NA" : currentScreen.name()
                        .toLowerCase());

        currentScreen = newScreen;

        // Going Home ends any current flow, so every later mode starts with GameFlow.create.
        if (currentScreen == Screen.Home && GameFlow.current() != null)
            GameFlow.remove();

        // Entering Games needs a current flow. The score cells and button layout are rebuilt, and
        // the second column is filled only in multiplayer.
        if (currentScreen == Screen.Games) {
            updateScoreValues();

            gamesVH.updateGameButtonLayout();

            if (GameFlow.current().gameType().isMultiplayer()) {
                updateScoreValues2();
            }
        }

        updateTopBar();

        updateRewardButton();

        // start workaround
        isFlipperBlocked = true;
        // Clicks and non-forced moves are dropped for 650 ms while the flipper's fade runs.
        new Handler().postDelayed(
                this::clearFlipperBlock,
                650);
        // end workaround

        flipper.setDisplayedChild(currentScreen.id);

        // init flow for one by one game play and check by user setting
        checkAndPlayOneByOne();

        // Home is the only screen after which an interstitial may be shown.
        if (currentScreen == Screen.Home)
            showInterstitialAd();
    }

    /**
     * Fills a ConsentConfig from string resources with Language.RS and shows it under the
     * class-name tag that showSettingsDialog() looks up to avoid duplicates.
     */
    private void showSettingsDialog(FragmentManager supportFragmentManager) {
        Language language = Language.RS;
        // create and show dialog
        ConsentConfig config = new ConsentConfig();
        config.language = language;
        config.bodyHtml = getResources().getString(R.string.copyright);
        config.hasLink = true;
        config.link = getResources().getString(R.string.web_site);
        config.hasBody = true;
        config.email = getResources().getString(R.string.contact_email);
        config.title = getResources().getString(R.string.str_recommendation_long);
        config.shareText = getResources().getString(R.string.market_short_url);

        Bundle args = new Bundle();
        args.putParcelable("ARG_CONFIG", config);
        ConsentDialogFragment dialog = new ConsentDialogFragment();
        dialog.setArguments(args);

        dialog.show(supportFragmentManager,
                ConsentDialogFragment.class.getName());
    }

    @Override
    public int tooltipFrameLayout() {
        return 0;
    }

    public int tooltipView() {
        return 0;
    }

    public abstract Activity getActivity();

    public enum ButtonID {
        BackFromGames, BackFromResults,
        BackFromBluetooth
    }

    /**
     * Each id is the flipper child index for that screen. Ids from Slagalica (4) upward are game
     * screens, so isGame is true for 4 through 11.
     */
    public enum Screen {
        Home(0), Games(1), Results(2), Bluetooth(3), Slagalica(4), MojBroj(5), Spojnice(
                6), Skocko(7), KoZnaZna(8), Asocijacije(9), KorakPoKorak(10), Dodavanje(
                11);
        private final int id;

        private Screen(int _id) {
            id = _id;
        }

        public boolean isGame() {
            return id >= Slagalica.id;
        }
    }

    /**
     * The join, discover and back buttons all share the home click handler. btnJoinGame is kept so
     * Bluetooth events can enable or disable it.
     */
    public static class BluetoothViewHolder {
        Button btnJoinGame;

        public BluetoothViewHolder(Activity activity,
                                   View.OnClickListener listener) {
            btnJoinGame = (Button) activity.findViewById(R.id.btn_join_game);
            btnJoinGame.setOnClickListener(listener);
            activity.findViewById(R.id.btn_discover).setOnClickListener(listener);
            activity.findViewById(R.id.btn_back4).setOnClickListener(listener);
        }
    }

    /**
     * Score cells 0 to 5 follow the game order Slagalica through Asocijacije. The arrays have 8
     * slots, and only 0 to 5 are assigned.
     */
    public static class GamesViewHolder {
        private final String PlayerSeparator = "   —   ";
        private Activity activity;
        TextView[] txtScore = new TextView[8];
        TextView[] txtScore2 = new TextView[8];
        TextView txtPlayerVS;
        TextView txtScoreR1;
        TextView txtScoreR2;

        public GamesViewHolder(Activity activity,
                               View.OnClickListener listener) {
            this.activity = activity;
            txtPlayerVS = (TextView) activity.findViewById(R.id.playerVS);
            activity.findViewById(R.id.btnSL).setOnClickListener(listener);
            activity.findViewById(R.id.btnMB).setOnClickListener(listener);
            activity.findViewById(R.id.btnSPOJ).setOnClickListener(listener);
            activity.findViewById(R.id.btnSKO).setOnClickListener(listener);
            activity.findViewById(R.id.btnKZZ).setOnClickListener(listener);
            activity.findViewById(R.id.btnASO).setOnClickListener(listener);
            activity.findViewById(R.id.btn_back1).setOnClickListener(listener);
            // Score TextViews
            txtScore[0] = (TextView) activity.findViewById(R.id.btnSLr);
            txtScore[1] = (TextView) activity.findViewById(R.id.btnMBr);
            txtScore[2] = (TextView) activity.findViewById(R.id.btnSPOJr);
            txtScore[3] = (TextView) activity.findViewById(R.id.btnSKOr);
            txtScore[4] = (TextView) activity.findViewById(R.id.btnKZZr);
            txtScore[5] = (TextView) activity.findViewById(R.id.btnASOr);
            txtScoreR1 = (TextView) activity.findViewById(R.id.btnR1);
            txtScoreR1.setOnClickListener(listener);
            txtScore2[0] = (TextView) activity.findViewById(R.id.btnSLr2);
            txtScore2[1] = (TextView) activity.findViewById(R.id.btnMBr2);
            txtScore2[2] = (TextView) activity.findViewById(R.id.btnSPOJr2);
            txtScore2[3] = (TextView) activity.findViewById(R.id.btnSKOr2);
            txtScore2[4] = (TextView) activity.findViewById(R.id.btnKZZr2);
            txtScore2[5] = (TextView) activity.findViewById(R.id.btnASOr2);
            txtScoreR2 = (TextView) activity.findViewById(R.id.btnR2);
        }

        /**
         * tournamentGameInt is View.VISIBLE (0) or View.GONE (8) and shows or hides every
         * second-player view. Row weight sums are 5 or 4 in portrait and 10 or 8 in landscape, for
         * multiplayer or single play. The title weight is 2 or 3 in portrait and 8 or 7 in
         * landscape. The title is the user's nick, followed in multiplayer by the separator and
         * the second player's name, or a fixed label when no BluetoothGame exists.
         */
        private void updateGameButtonLayout() {
            boolean tournamentGame = GameFlow.current().gameType().isMultiplayer();
            int tournamentGameInt = (tournamentGame ? 0 : 8), moreWeight = 0;
            int orient = activity.getResources().getConfiguration().orientation;
            if (orient == Configuration.ORIENTATION_PORTRAIT)
                moreWeight = (tournamentGame ? 5 : 4);
            else
                moreWeight = (tournamentGame ? 10 : 8);

            // display on layout player 2
            activity.findViewById(R.id.profileHolderP2)
                    .setVisibility(tournamentGameInt);

            // weight values change on smaller games buttons
            ((LinearLayout) activity.findViewById(R.id.profileHolder))
                    .setWeightSum(moreWeight);

            for (int i = 0; i < 6; i++) {
                ((LinearLayout) txtScore[i].getParent())
                        .setWeightSum(moreWeight);
                // display on smaller games buttons player 2
                txtScore2[i].setVisibility(tournamentGameInt);
            }

            ((LinearLayout) txtScoreR1.getParent())
                    .setWeightSum(moreWeight);
            txtScoreR2.setVisibility(tournamentGameInt);

            String title = Settings.user_nick();
            if (tournamentGame) {
                title += PlayerSeparator;
                if (BluetoothGame.instance() != null)
                    title += BluetoothGame.instance().getSecondPlayerName();
                else
                    title += "Slagalica";
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txtPlayerVS
                    .getLayoutParams();

            if (orient == Configuration.ORIENTATION_PORTRAIT)
                params.weight = tournamentGame ? 2 : 3;
            else
                params.weight = tournamentGame ? 8 : 7;
            txtPlayerVS.setLayoutParams(params);
            txtPlayerVS.setText(title);
            txtPlayerVS.setVisibility(View.VISIBLE);
        }

        private boolean updateSettingsFbProfileImage() {
            ImageView imgProfile = (ImageView) activity.findViewById(R.id.imgProfile);
            ImageView imgProfileP1 = (ImageView) activity.findViewById(R.id.imgProfileP1);

            if (!Settings.hasFbId()) {
                imgProfile.setImageResource(R.drawable.default_profile);
                imgProfileP1.setImageResource(R.drawable.default_profile);
                return true;
            } else {
                Bitmap profile = ImageCacheManager.getInstance().getFbBitmap(
                        Settings.userPId());
                if (profile != null) {
                    RoundImage roundedImage = new RoundImage(profile);
                    imgProfile.setImageDrawable(roundedImage);
                    imgProfileP1.setImageDrawable(roundedImage);
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Wraps the results list. Results receives callbacks to show and hide a progress dialog around
     * each load.
     */
    public static class ResultsViewHolder {
        Results results;
        Spinner spnResults;

        public ResultsViewHolder(final Activity activity) {
            results = new Results((ListView) activity
                    .findViewById(R.id.lstResults),
                    () -> showProgressDialog(activity), () -> hideProgressDialog());

            spnResults = (Spinner) activity.findViewById(R.id.spnListType);
            spnResults.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> acView, View selected,
                                           int pos, long id) {

                    // Without network a toast is shown and the list is not reloaded. Spinner
                    // positions 0 to 3 map to day, hour48, week and month, and any other position
                    // falls back to hour48.
                    if (!Utils.isNetworkAvailable()) {
                        Toast.makeText(activity,
                                "Proverite internet konekciju.",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    ResultList.ResultType type = null;
                    switch (pos) {
                        case 0:
                            type = ResultList.ResultType.day;
                            break;
                        case 1:
                            type = ResultList.ResultType.hour48;
                            break;
                        case 2:
                            type = ResultList.ResultType.week;
                            break;
                        case 3:
                            type = ResultList.ResultType.month;
                            break;
                        default:
                            type = ResultList.ResultType.hour48;
                            break;
                    }
                    AppBase.instance().trackEvent("Game", "Results",
                            type.name());

                    results.updateList(type);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

        }

        /**
         * Any exception while building or showing the progress dialog is swallowed.
         */
        private static void showProgressDialog(Activity activity) {
            try {
                ProgressDialog progress = AppProgressDialog.newDialog(activity);
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setMessage("Preuzimanje...");
                progress.show();
            } catch (Exception e) {
            }
        }

        private static void hideProgressDialog() {
            AppProgressDialog.close();
        }

        /**
         * Inverse of the spinner mapping. Any type other than the four listed maps to position 0.
         */
        private static int resultToSpinnerSelection(ResultList.ResultType type) {
            switch (type) {
                case day:
                    return 0;
                case hour48:
                    return 1;
                case week:
                    return 2;
                case month:
                    return 3;
                default:
                    return 0;
            }
        }

        /**
         * Reloads the list with its current type, then moves the spinner to match that type.
         */
        public void refresh() {

            results.updateList();

            spnResults
                    .setSelection(resultToSpinnerSelection(results.getType()));
        }
    }

    /**
     * Holds the top bar's views, shared by the activity and the game callbacks for boosters and
     * the timer.
     */
    public static class TopBarViewHolder {
        ViewGroup pnlResources;
        GameBoosterButton btnBoosterSmallTime;
        GameBoosterButton btnBoosterSmallSolution;
        BoosterButtonView btnBoosters;
        ImageView btnSettings;
        ImageView btnClose;
        GameTimerView gameTimer;
        ResourceBoosterView resBoosterTime;
        ResourceBoosterView resBoosterValidate;

        public TopBarViewHolder(Activity activity) {
            pnlResources = (ViewGroup) activity.findViewById(R.id.pnlResources);
            btnBoosterSmallTime = (GameBoosterButton) activity
                    .findViewById(R.id.boosterSmallTime);
            btnBoosterSmallSolution = (GameBoosterButton) activity
                    .findViewById(R.id.boosterSmallSolution);

            btnBoosters = (BoosterButtonView) activity
                    .findViewById(R.id.btnBoosters);
            btnClose = (ImageView) activity.findViewById(R.id.btnClose);
            btnSettings = (ImageView) activity.findViewById(R.id.btnSettings);

            gameTimer = (GameTimerView) activity.findViewById(R.id.gameTimer);

            resBoosterTime = (ResourceBoosterView) activity
                    .findViewById(R.id.rBoosterTime);

            resBoosterValidate = (ResourceBoosterView) activity
                    .findViewById(R.id.rBoosterValidate);
            resBoosterValidate
                    .setIcon(R.drawable.booster_magic);
        }

        /**
         * On game screens, close is shown, settings is hidden and the panel background is removed.
         * The small booster buttons become INVISIBLE, keeping their space until a game shows them.
         * Elsewhere they are GONE and settings replaces close.
         */
        public void updateView(boolean onGameScreen) {
            if (onGameScreen) {
                btnClose.setVisibility(View.VISIBLE);
                btnSettings.setVisibility(View.GONE);
                pnlResources.setBackgroundResource(0); // transparent

                btnBoosterSmallTime.setVisibility(View.INVISIBLE);
                btnBoosterSmallSolution.setVisibility(View.INVISIBLE);
            } else {
                btnBoosterSmallTime.setVisibility(View.GONE);
                btnBoosterSmallSolution.setVisibility(View.GONE);
                btnClose.setVisibility(View.GONE);
                btnSettings.setVisibility(View.VISIBLE);
            }
        }
    }
}
