/*
 * Runs the main menu of the quiz game: a flipper of panels (menu, game list, results, settings,
 * Bluetooth) whose views all route clicks into one handler, while the static Score and Settings
 * state decides which games are marked played, which totals show and whether results may be sent.
 * A new game resets Score and either shows the game list or, for Bluetooth play, enables the
 * adapter and then reacts to BluetoothGame events. Every activity result is handled here and then
 * forwarded to the callback map built in initFacebook, so that map must exist first. Each layout
 * change rebinds all views through initControls.
 */
package com.zenlelor.android.slagalicalib;

import A1.d_2;

import L0.C_2;
import L0.D_2;
import L0.i_2;
import L0.n_2;
import L0.r_2;
import L0.t_2;
import L0.w_2;
import L0.z_2;

import N0.E_2;
import N0.H_2;
import N0.l_2;
import N0.m_2;

import R0.k_2;

import S0.e_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.nn;
import com.zenlelor.android.slagalicalib.common.Api;
import com.zenlelor.android.slagalicalib.common.ApiManager;
import com.zenlelor.android.slagalicalib.common.FcbDialog;
import com.zenlelor.android.slagalicalib.common.ImageCacheManager;
import com.zenlelor.android.slagalicalib.common.InputTextDialog;
import com.zenlelor.android.slagalicalib.common.OnBluetoothEvent;
import com.zenlelor.android.slagalicalib.common.OnEvent;
import com.zenlelor.android.slagalicalib.common.OnEventStatus;
import com.zenlelor.android.slagalicalib.common.OnResultEvent;
import com.zenlelor.android.slagalicalib.common.ResultList;
import com.zenlelor.android.slagalicalib.common.Results;
import com.zenlelor.android.slagalicalib.common.RoundImage;
import com.zenlelor.android.slagalicalib.common.Score;
import com.zenlelor.android.slagalicalib.common.Settings;
import com.zenlelor.android.slagalicalib.common.Utils;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameType;
import com.zenlelor.android.slagalicalib.model.RestResult;
import com.zenlelor.android.slagalicalib.remote.BluetoothGame;
import com.zenlelor.android.slagalicalib.view.SFlipper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import k.j_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for the main screen; subclasses supply getActivity, used as the context for
 * toasts, the progress dialog, result dialogs and the login call. flipper_pos mirrors the child
 * shown by the flipper and is the only panel state saved across recreation.
 */
@Deprecated
@SuppressWarnings("deprecation")
public abstract class MainBaseActivity extends Activity implements OnBluetoothEvent {
    /**
     * Same threshold as the literal 130 checked in sendResults and onActivityResult.
     */
    private static final int MIN_RESULTS_FOR_SENDINDG = 130;
    /**
     * Flipper child indexes; index 0 is the main menu, which the back buttons and the Back key
     * return to.
     */
    private static final int FLIPPER_GAMES = 1;
    private static final int FLIPPER_RESULTS = 2;
    private static final int FLIPPER_SETTINGS = 3;
    private static final int FLIPPER_BLUETOOTH = 4;
    /**
     * Static, so one loaded interstitial and its flags are shared by every instance of this
     * activity; iAdRequest blocks overlapping loads and iAdReady records that a load has finished.
     */
    private static InterstitialAd mInterstitialAd;
    private static boolean iAdReady = false;
    private static boolean iAdRequest = false;
    private static int iAdCounter = 0;
    private L0.h_2 accessTokenTracker;
    private i_2 callbackManager;
    private SFlipper flipper;
    private Button btnContinue;
    private Button btnJoinGame;
    /**
     * One button per game, seven slots indexed by Game.id() - 1.
     */
    private Button[] txtButtons = new Button[7];
    /**
     * Seven per-game score cells plus the total in the last slot (index 7), which is also the
     * clickable send-results view btn_result; txtScore2 has the same layout for the second
     * Bluetooth player.
     */
    private TextView[] txtScore = new TextView[8];
    private TextView[] txtScore2 = new TextView[8];
    private TextView txtPlayerVS;
    private Results results;
    private FcbDialog fbDialog = null;
    private Spinner spnResults;
    private int flipper_pos = 0;
    /**
     * At most one spinner dialog exists: onResultsStart creates it only when null and onResultsEnd
     * cancels and clears it, so each start/end pair from Results shows and hides it once.
     * Exceptions are swallowed, for example when the window is no longer attached, and the end
     * handler still clears the reference so a later start can show a new dialog.
     */
    private ProgressDialog progDialog = null;
    private OnEvent onResultsStart = new OnEvent() {
        @Override
        public void Notify() {
            try {
                if (progDialog == null) {
                    progDialog = new ProgressDialog(getActivity());
                    progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progDialog.setMessage("Preuzimanje...");
                    progDialog.show();
                }
            } catch (Exception e) {
            }
        }
    };
    private OnEvent onResultsEnd = new OnEvent() {
        @Override
        public void Notify() {
            try {
                if (progDialog != null) {
                    progDialog.cancel();
                    progDialog = null;
                }
            } catch (Exception e) {
                progDialog = null;
            }
        }
    };

    /**
     * Fired by FcbDialog when the user picks an action; the chosen code (1 share, 2 invite, 3
     * logout) goes to handleFacebookAction.
     */
    private OnEvent onFbEvent = new OnEvent() {
        @Override
        public void Notify() {
            handleFacebookAction(fbDialog.fb_action());
        }
    };

    /**
     * The single listener shared by the buttons, checkboxes and radio buttons bound in
     * initControls, so those clicks all land in onViewClick.
     */
    private View.OnClickListener onLinkClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onViewClick(v);
        }
    };

    /**
     * Starts an asynchronous interstitial load unless one is already in flight. iAdRequest is set
     * before the load and only a failure resets it, so after a successful load later calls return
     * at once; the loaded ad is stored in the static field and shown later from onActivityResult.
     */
    private void createInterstitialAd() {
        if (iAdRequest) {
            return;
        }
        iAdReady = false;
        iAdRequest = true;
        new AdRequest.Builder().build();
        InterstitialAd.load(this,
                com.talsarix.talsaRixLib.BaseApplication.getContext().getResources().getString(R.string.app_admob_int),
                Utils.getAdR(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loadAdError.getMessage();
                        // Clearing both flags on failure lets the next call try again.
                        mInterstitialAd = null;
                        iAdRequest = false;
                        iAdReady = false;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        iAdReady = true;
                        // iAdCounter restarts at zero with each loaded ad.
                        iAdCounter = 0;
                    }
                });
    }

    /**
     * Reads app-link extras from the launching intent and reports them as a local broadcast, then
     * builds the request-code map that onActivityResult consults and registers the login callback
     * in it. It runs from onCreate, before any activity result can arrive.
     */
    private void initFacebook() {
        Context applicationContext = getApplicationContext();
        synchronized (r_2.class) {
            r_2.d(applicationContext);
        }
        // Initialize the AppLinkData.
        android.content.Intent intent = getIntent();
        android.os.Bundle appLinkData = intent.getBundleExtra("al_applink_data");
        if (appLinkData != null) {
            String targetUrl = appLinkData.getString("target_url");
            if (targetUrl != null) {
                android.os.Bundle args = new android.os.Bundle();

                appLinkData = intent.getBundleExtra("al_applink_data");
                if (appLinkData != null) {
                    args = new android.os.Bundle();

                    android.content.ComponentName callingApplication = intent.resolveActivity(getPackageManager());
                    if (callingApplication != null) {
                        args.putString("class", callingApplication.getShortClassName());
                    }

                    if (intent.getData() != null) {
                        args.putString("inputURL", intent.getData().toString());
                    }

                    if (intent.getScheme() != null) {
                        args.putString("inputURLScheme", intent.getScheme());
                    }

                    // Flattens the app-link bundle into string args: nested bundles become
                    // key/nestedKey entries, except that referer_app_link's url, app_name and
                    // package get their own names, and target_url is split into the full URL and
                    // its host. For example referer_app_link {url: U, extra: E} yields
                    // refererURL=U and referer_app_link/extra=E.
                    for (String key : appLinkData.keySet()) {
                        Object value = appLinkData.get(key);
                        if (value instanceof android.os.Bundle) {
                            android.os.Bundle bValue = (android.os.Bundle) value;
                            for (String nestedKey : bValue.keySet()) {
                                Object nestedValue = bValue.get(nestedKey);
                                String putValue = L0.H_2.I(nestedValue);
                                if (key.equals("referer_app_link")) {
                                    if (nestedKey.equalsIgnoreCase("url")) {
                                        args.putString("refererURL", putValue);
                                        continue;
                                    } else if (nestedKey.equalsIgnoreCase("app_name")) {
                                        args.putString("refererAppName", putValue);
                                        continue;
                                    } else if (nestedKey.equalsIgnoreCase("package")) {
                                        args.putString("sourceApplication", putValue);
                                        continue;
                                    }
                                }
                                args.putString(key + "/" + nestedKey, putValue);
                            }
                        } else {
                            String valueString = L0.H_2.I(value);
                            if (key.equals("target_url")) {
                                Uri u = Uri.parse(valueString);
                                args.putString("targetURL", u.toString());
                                args.putString("targetURLHost", u.getHost());
                            } else {
                                args.putString(key, valueString);
                            }
                        }
                    }
                } else {
                    // no AppLinkData, but we can pull the URL from the intent's data field
                    Uri inputData = intent.getData();
                    if (inputData != null) {
                        args.putString("intentData", inputData.toString());
                    }

                    android.os.Bundle intentExtras = intent.getExtras();
                    if (intentExtras != null) {
                        for (String key : intentExtras.keySet()) {
                            args.putString(key, L0.H_2.I(intentExtras.get(key)));
                        }
                    }
                }

                final Context context = getApplicationContext();
                try {
                    // LocalBroadcastManager is reached through reflection, so if its methods
                    // cannot be found or invoked the exception is caught and only a debug line is
                    // logged instead of aborting startup.
                    Method getInstance = LocalBroadcastManager.class.getMethod("getInstance", Context.class);
                    Method sendBroadcast = LocalBroadcastManager.class.getMethod("sendBroadcast", Intent.class);

                    Object localBroadcastManager = getInstance.invoke(null, context);
                    Intent localIntent = new Intent("com.parse.bolts.measurement_event");
                    localIntent.putExtra("event_name", "al_nav_in");
                    localIntent.putExtra("event_args", args);
                    sendBroadcast.invoke(localBroadcastManager, localIntent);
                } catch (Exception e) {
                    Log.d(
                            L0.H_2.class.getName(),
                            "LocalBroadcastManager in android support library is required to raise bolts event.");
                }

                Uri.parse(targetUrl);
            }
        }

        // The map keyed by request code is created here; onActivityResult casts callbackManager to
        // l_2 and looks results up in this map, so it has to exist before any result is delivered.
        l_2 callbackManagerImpl = new l_2();
        callbackManagerImpl.a = new HashMap<>();
        callbackManager = callbackManagerImpl;
        accessTokenTracker = new L0.h_2() {
            @Override
            public void onCurrentAccessTokenChanged(L0.a_2 oldAccessToken, L0.a_2 currentAccessToken) {
            }
        };

        O0.k_2 loginManager = O0.k_2.a();
        // callback for the "Login with Facebook" button
        L0.k_2 loginCallback = new L0.k_2() {
            public void onSuccess(O0.m_2 loginResult) {
                final L0.a_2 accessToken = loginResult.a;

                w_2 graphCallback = new w_2() {
                    @Override
                    public void onCompleted(JSONObject object, D_2 response) {
                        /* get the user profile from facebook */
                        JSONObject fbProfile = object;
                        // A null object means the profile request produced no JSON, so nothing is
                        // stored.
                        if (fbProfile == null) {
                            return;
                        }

                        String name = "";
                        // getString throws JSONException for a missing field, so if for example
                        // gender is absent none of the profile is stored and the picture is not
                        // fetched.
                        try {
                            String userId = fbProfile.getString("id");
                            name = fbProfile.getString("name");
                            String gender = fbProfile.getString("gender");

                            // Settings now holds the profile id that is used below as the cache
                            // key for the downloaded picture.
                            Settings.setFbVals(userId, name, gender);

                            updateFbProfile();

                            // get larger profile picture
                            if (fbProfile.has("picture")) {
                                String imageUrl = fbProfile.getJSONObject("picture").getJSONObject("data").getString("url");
                                ImageCacheManager.getInstance().downloadFacebookProfilePicture(imageUrl, Settings.userPId(), new OnEventStatus() {
                                    @Override
                                    public void Notify(boolean success) {
                                        if (success) {
                                            // After a successful download the cached bitmap is
                                            // shown in both profile views and then uploaded as the
                                            // avatar.
                                            updateSettingsFbProfileImage();
                                            uploadAvatarImage();
                                        }
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };

                t_2 requestCallback = new t_2(graphCallback);
                z_2 request = new z_2(
                        accessToken,
                        "me",
                        null,
                        null,
                        requestCallback);

                Bundle parameters = new Bundle();
                // Requests only these fields, with the large picture variant, which the callback
                // above reads.
                parameters.putString("fields", "id,name,gender,picture.type(large)");
                request.e = parameters;
                List list = Arrays.asList(new z_2[]{request});
                z_2.e(new C_2(list));
            }

            // Untyped entry point that forwards to the typed overload above.
            @Override
            public void onSuccess(Object result) {
                onSuccess((O0.m_2) result);
            }

            @Override
            public void onCancel() {
                Toast.makeText(getActivity(), "Login Cancel", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(n_2 exception) {
                Toast.makeText(getActivity(), exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        };

        // callbackManager was set to an l_2 just above, so on this path the check passes.
        if (!(callbackManager instanceof l_2)) {
            throw new n_2("Unexpected CallbackManager, please use the provided Factory.");
        }
        // The login callback is stored under this request code, so when the login activity
        // returns, onActivityResult finds it in the map and passes it resultCode and data.
        int loginRequestCode = d_2.f(1);
        ((l_2) callbackManager).a.put(loginRequestCode, new O0.h_2(loginManager, loginCallback));
    }

    /**
     * Fetches the server-side profile; initControls calls it only while Settings.userProfileInit()
     * is false, and it needs network. A successful reply stores sid, fb_id and fb_name with
     * defaults 0, "0" and "" for missing keys, and when a Facebook id is known the avatar is
     * downloaded and shown.
     */
    private void initUserProfile() {
        if (!Utils.isNetworkAvailable()) {
            return;
        }

        Api.getInstance().initUserProfile(new OnResultEvent() {
            @Override
            public void Notify(String data) {
                RestResult result = new RestResult(data);
                if (result.isOK()) {
                    Settings.initUserProfile(
                            result.dataInteger("sid", 0),
                            result.dataString("fb_id", "0"),
                            result.dataString("fb_name", ""));
                    if (Settings.hasFbId()) {
                        Api.getInstance().downloadAvatarImage(Settings.userPId(), new OnEventStatus() {
                            @Override
                            public void Notify(boolean success) {
                                if (success) {
                                    updateSettingsFbProfileImage();
                                }
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * initFacebook runs first so the callback map exists; Settings.init must precede initControls,
     * which reads settings to set checkbox states, and setContentView must precede it because it
     * looks up every view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initFacebook();

        setTitle(getString(R.string.app_name));
        Settings.init();
        setContentView(R.layout.main);
        initControls();
    }

    /**
     * Saves the visible panel and the results list state; onRestoreInstanceState reads them back
     * under the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            savedInstanceState.putInt("main_fpos", flipper_pos);
            results.onSaveInstanceState(savedInstanceState);
        }
    }

    /**
     * Runs after onCreate, so the views and results already exist when the saved state is applied.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            flipper_pos = savedInstanceState.getInt("main_fpos");
            results.RestoreInstanceState(savedInstanceState);
            // The games panel is shown through showFliperGamesList so the score layout is rebuilt
            // for the current game type; other panels are just selected.
            if (flipper_pos == FLIPPER_GAMES) {
                showFliperGamesList();
            } else {
                flipper.setDisplayedChild(flipper_pos);
            }
            // flipper_pos is already FLIPPER_RESULTS here, which the spinner listener requires
            // before it reacts to a selection; false suppresses the selection animation.
            if (flipper_pos == FLIPPER_RESULTS) {
                spnResults.setSelection(resultToSpinnerSelection(results.getType()), false);
            }
        }
    }

    /**
     * Refreshes settings and resumes any Bluetooth session, then queues activation logging. The
     * source label is "Applink" when the launching intent carried app-link data and "Unclassified"
     * otherwise, with the referring package appended in parentheses when known, e.g. Applink(pkg).
     */
    @Override
    public void onResume() {
        super.onResume();
        AppBase.instance().trackScreen("Screen-Main");

        Settings.init();
        if (BluetoothGame.instance() != null) {
            BluetoothGame.instance().onResume();
        }

        // Logs 'install' and 'app activate' App Events.
        synchronized (r_2.class) {
            r_2.d(this);
        }
        // A null application id throws here, which stops onResume with an exception.
        String applicationId = H_2.i(this);
        if (applicationId == null) {
            throw new IllegalArgumentException("Both context and applicationId must be non-null");
        }

        // resolve the source application of this launch
        ComponentName callingActivity = getCallingActivity();
        boolean calledFromSelf = false;
        // A launch from one of this app's own activities clears the recorded source; a launch from
        // another app records its package name.
        if (callingActivity != null) {
            String packageName = callingActivity.getPackageName();
            if (packageName.equals(getPackageName())) {
                M0.i_2.j = null;
                M0.i_2.k = false;
                calledFromSelf = true;
            } else {
                M0.i_2.j = packageName;
            }
        }
        if (!calledFromSelf) {
            Intent intent = getIntent();
            // The extra marks an intent whose referer package was already recorded, so later
            // resumes of the same intent take the else branch and clear the source instead of
            // recording it again.
            if (intent != null && !intent.getBooleanExtra("_fbSourceApplicationHasBeenSet", false)) {
                Bundle appLinkData = intent.getBundleExtra("al_applink_data");
                if (appLinkData == null) {
                    M0.i_2.j = null;
                    M0.i_2.k = false;
                } else {
                    M0.i_2.k = true;
                    Bundle refererAppLink = appLinkData.getBundle("referer_app_link");
                    if (refererAppLink == null) {
                        M0.i_2.j = null;
                    } else {
                        M0.i_2.j = refererAppLink.getString("package");
                        intent.putExtra("_fbSourceApplicationHasBeenSet", true);
                    }
                }
            } else {
                M0.i_2.j = null;
                M0.i_2.k = false;
            }
        }

        Context applicationContext = getApplicationContext();
        r_2.a().execute(new j_2(applicationContext, applicationId, 12));
        M0.i_2 logger = new M0.i_2(this, applicationId);
        long currentTimeMillis = System.currentTimeMillis();
        String sourceApplication = M0.i_2.k ? "Applink" : "Unclassified";
        if (M0.i_2.j != null) {
            sourceApplication = sourceApplication + "(" + M0.i_2.j + ")";
        }
        M0.i_2.d.execute(new J0.k_2(logger, currentTimeMillis, sourceApplication));
    }

    /**
     * Clears the recorded launch source and queues a deactivation entry stamped with the current
     * time, pairing with the activation queued in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Logs 'app deactivate' App Event.
        String applicationId = H_2.i(this);
        if (applicationId == null) {
            throw new IllegalArgumentException("Both context and applicationId must be non-null");
        }
        M0.i_2.j = null;
        M0.i_2.k = false;
        M0.i_2 logger = new M0.i_2(this, applicationId);
        long currentTimeMillis = System.currentTimeMillis();
        M0.i_2.d.execute(new M0.a_2(0, currentTimeMillis, logger));
    }

    /**
     * Detaches every listener inside a try so a missing view or a failed cast cannot stop the
     * teardown, then drops view references, closes Results and lets BluetoothGame release its
     * resources before the platform teardown runs.
     */
    @Override
    public void onDestroy() {
        try {
            // main
            ((Button)findViewById(R.id.btn_menu)).setOnClickListener(null);
            ((Button)findViewById(R.id.btn_new_game)).setOnClickListener(null);
            ((Button)findViewById(R.id.btn_new_game2)).setOnClickListener(null);
            ((Button)findViewById(R.id.btn_bluetoothGame)).setOnClickListener(null);
            ((Button)findViewById(R.id.btn_join_game)).setOnClickListener(null);
            ((Button)findViewById(R.id.btn_discover)).setOnClickListener(null);
            ((Button)findViewById(R.id.btn_continue)).setOnClickListener(null);
            ((Button)findViewById(R.id.btn_results)).setOnClickListener(null);
            ((Button)findViewById(R.id.btn_settings)).setOnClickListener(null);
            ((Button)findViewById(R.id.btn_nickname_change)).setOnClickListener(null);

            ((ImageView)findViewById(R.id.btn_back1)).setOnClickListener(null);
            ((ImageView)findViewById(R.id.btn_back2)).setOnClickListener(null);
            ((ImageView)findViewById(R.id.btn_back3)).setOnClickListener(null);
            ((ImageView)findViewById(R.id.btn_back4)).setOnClickListener(null);

            ((ImageView)findViewById(R.id.btn_facebook)).setOnClickListener(null);
            ((ImageView)findViewById(R.id.btn_facebook2)).setOnClickListener(null);


            // Only the array slots are cleared here; the arrays themselves are dropped further
            // down.
            for (int i = 0; i < txtButtons.length; i++) {
                txtButtons[i] = null;
            }

            for (int i = 0; i < txtScore.length; i++) {
                txtScore[i] = null;
            }

            for (int i = 0; i < txtScore2.length; i++) {
                txtScore2[i] = null;
            }

            ((TextView)findViewById(R.id.btn_result)).setOnClickListener(null);

            //settings
            ((CheckBox) findViewById(R.id.chk_auto_back)).setOnClickListener(null);
            ((CheckBox) findViewById(R.id.chk_one_by_one)).setOnClickListener(null);
            ((CheckBox) findViewById(R.id.chk_sound)).setOnClickListener(null);
            ((CheckBox) findViewById(R.id.chkSlagalicaOneRow)).setOnClickListener(null);
            ((RadioButton) findViewById(R.id.rdbSlagalicaCir)).setOnClickListener(null);
            ((RadioButton) findViewById(R.id.rdbSlagalicaLat)).setOnClickListener(null);
            ((CheckBox) findViewById(R.id.chkAsocijacijeShowLast)).setOnClickListener(null);
            ((CheckBox) findViewById(R.id.chkKoZnaZnaFourOptions)).setOnClickListener(null);

            ((Spinner) findViewById(R.id.spnListType)).setOnItemSelectedListener(null);

            flipper.setInAnimation(null);
            flipper.setOutAnimation(null);

            ((ImageView)findViewById(R.id.imgProfile)).setOnClickListener(null);
        } catch (Exception e) {
        }


        flipper = null;
        btnContinue = null;
        btnJoinGame = null;

        txtButtons = null;
        txtScore = null;
        txtScore2 = null;
        txtPlayerVS = null;
        fbDialog = null;
        spnResults = null;
        results.onDestroy();
        results = null;
        progDialog = null;

        callbackManager = null;
        accessTokenTracker = null;

        onResultsStart = null;
        onResultsEnd = null;

        onFbEvent = null;
        onLinkClick = null;

        if (BluetoothGame.instance() != null) {
            BluetoothGame.instance().onDestroy();
        }

        super.onDestroy();
    }

    /**
     * Central click dispatcher. The first block handles the six game buttons it maps: outside
     * training a game already played ignores the click, otherwise its button and score cell are
     * highlighted. The second chain then acts on the view id; game buttons reach an empty branch
     * there, so their whole effect here is the highlight. startFirstUnplayed calls this method
     * directly with a game button.
     */
    private void onViewClick(View v) {
        Game currentGame = null;
        if (v.getId() == R.id.btn_slagalica) {
            currentGame = Game.Slagalica;
        } else if (v.getId() == R.id.btn_numbermind) {
            currentGame = Game.Numbermind;
        } else if (v.getId() == R.id.btn_spojnice) {
            currentGame = Game.Spojnice;
        } else if (v.getId() == R.id.btn_mastermind) {
            currentGame = Game.Mastermind;
        } else if (v.getId() == R.id.btn_ko_zna_zna) {
            currentGame = Game.KoZnaZna;
        } else if (v.getId() == R.id.btn_asocijacije) {
            currentGame = Game.Asocijacije;
        }

        if (currentGame != null && Score.gameType() != GameType.Training) {
            // Score.score is indexed by game id - 1, like txtButtons and txtScore; e.g. a game
            // with id 3 uses slot 2 in all three arrays.
            if (Score.score[currentGame.id() - 1].played()) {
                return;
            } else {
                ((Button) v).setBackgroundResource(R.drawable.rounded_sel);
                txtScore[currentGame.id() - 1].setBackgroundResource(R.drawable.rounded_sel);
            }
        }

        if (v.getId() == R.id.btn_menu) {
            openOptionsMenu();
        } else if (v.getId() == R.id.btn_new_game) {
            newGame(GameType.Normal);
        } else if (v.getId() == R.id.btn_new_game2) {
            newGame(GameType.Training);
        } else if (v.getId() == R.id.btn_bluetoothGame) {
            newGame(GameType.Bluetooth);
        } else if (v.getId() == R.id.btn_continue) {
            AppBase.instance().trackEvent("Game", "Continue", Score.gameType().name());
            showFliperGamesList();
        } else if (v.getId() == R.id.btn_join_game) {
            AppBase.instance().trackEvent("Game", "Join");
            // Request code 1; onActivityResult connects to the device address the list returns.
            startActivityForResult(new Intent(getActivity(), DeviceListActivity.class), 1);
        } else if (v.getId() == R.id.btn_discover) {
            if (!BluetoothGame.instance().isDiscoverable()) { // NE DISKORUJ AKO JE VEC TO
                AppBase.instance().trackEvent("Game", "Join");
                // Asks for 120 seconds of visibility under request code 3; onActivityResult treats
                // a result below 10 as not visible.
                Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
                discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 120);
                startActivityForResult(discoverableIntent, 3);
            }
        } else if (v.getId() == R.id.btn_settings) {
            AppBase.instance().trackEvent("Game", "Settings");
            showFliperSettings();
        } else if (v.getId() == R.id.btn_nickname_change) {
            AppBase.instance().trackEvent("Game", "Settings", "Nickname");
            updateNickname();
        } else if (v.getId() == R.id.btn_result) {
            if (Score.gameType() == GameType.Training) {
                Toast.makeText(getActivity(), "Trening rezultati se ne mogu poslati.", Toast.LENGTH_SHORT).show();
            } else if (!Score.playedAll()) {
                Toast.makeText(getActivity(), "Rezultati se mogu poslati samo na kraju igre.", Toast.LENGTH_SHORT).show();
            } else if (Score.game_score_sent) {
                Toast.makeText(getActivity(), "Rezultati su poslati.", Toast.LENGTH_SHORT).show();
            } else if (!Utils.isNetworkAvailable()) {
                Toast.makeText(getActivity(), "Proverite internet konekciju.\nRezultati se ne mogu poslati.", Toast.LENGTH_SHORT).show();
            } else {
                sendResults();
            }
        } else if (v.getId() == R.id.btn_results) {
            AppBase.instance().trackEvent("Game", "Results");
            // The list is refreshed and the spinner moved to the row of the current list type
            // before the results panel is shown.
            results.updateList();
            spnResults.setSelection(resultToSpinnerSelection(results.getType()));
            flipper_pos = FLIPPER_RESULTS;
            flipper.setDisplayedChild(flipper_pos);
        } else if (v.getId() == R.id.btn_back1 || v.getId() == R.id.btn_back2 || v.getId() == R.id.btn_back3 || v.getId() == R.id.btn_back4) {
            // Returning to the main menu refreshes Continue so it reflects whether a game is now
            // in progress.
            updateContinueButton();
            flipper_pos = 0;
            flipper.setDisplayedChild(flipper_pos);
        } else if (v.getId() == R.id.btn_slagalica || v.getId() == R.id.btn_numbermind || v.getId() == R.id.btn_spojnice || v.getId() == R.id.btn_mastermind
                || v.getId() == R.id.btn_ko_zna_zna || v.getId() == R.id.btn_asocijacije || v.getId() == R.id.btn_Dodavanje) {
            // Games
        } else if (v.getId() == R.id.btn_facebook || v.getId() == R.id.btn_facebook2) {
            MotionEvent event = MotionEvent.obtain(
                    SystemClock.uptimeMillis() - 500,
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN,
                    0,
                    0,
                    0);

            // Clicks the parent layout first and opens the Facebook dialog only after 1000 ms.
            LinearLayout mainView = (LinearLayout) v.getParent();
            mainView.performClick();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFbDialog();
                }
            }, 1000);
        } else if (v.getId() == R.id.chk_auto_back) {
            // Each settings view flips the stored value and tracks the new one; the checkbox has
            // already toggled its own checked state by the time the click arrives.
            Settings.autoBackOnGameEnd(!Settings.autoBackOnGameEnd());
            AppBase.instance().trackEvent("Settings", "AutoBack", Boolean.toString(Settings.autoBackOnGameEnd()));
        } else if (v.getId() == R.id.chk_one_by_one) {
            // Turning one-by-one on forces auto-back on and locks its checkbox; turning it off
            // unlocks the checkbox but leaves auto-back as it was.
            Settings.oneByOneGame(!Settings.oneByOneGame());
            if (Settings.oneByOneGame()) {
                Settings.autoBackOnGameEnd(true);
                ((CheckBox) findViewById(R.id.chk_auto_back)).setChecked(true);
            }
            ((CheckBox) findViewById(R.id.chk_auto_back)).setEnabled(!Settings.oneByOneGame());
            AppBase.instance().trackEvent("Settings", "OneByOne", Boolean.toString(Settings.oneByOneGame()));
        } else if (v.getId() == R.id.chkSlagalicaOneRow) {
            Settings.slagalicaLetters12(!Settings.slagalicaLetters12());
            AppBase.instance().trackEvent("Settings", "SlagalicaOneRow", Boolean.toString(Settings.slagalicaLetters12()));
        } else if (v.getId() == R.id.rdbSlagalicaCir) {
            Settings.slagalicaCyrillicFont(true);
            AppBase.instance().trackEvent("Settings", "SlagalicaCyrFont", Boolean.toString(true));
        } else if (v.getId() == R.id.rdbSlagalicaLat) {
            Settings.slagalicaCyrillicFont(false);
            AppBase.instance().trackEvent("Settings", "SlagalicaCyrFont", Boolean.toString(false));
        } else if (v.getId() == R.id.chk_sound) {
            Settings.sound(!Settings.sound());
            AppBase.instance().trackEvent("Settings", "Sound", Boolean.toString(Settings.sound()));
        } else if (v.getId() == R.id.chkAsocijacijeShowLast) {
            Settings.asocijacijeShowLast(!Settings.asocijacijeShowLast());
            AppBase.instance().trackEvent("Settings", "AsocijacijeShowLast", Boolean.toString(Settings.asocijacijeShowLast()));
        } else if (v.getId() == R.id.chkKoZnaZnaFourOptions) {
            Settings.koZnaZnaFourOptions(!Settings.koZnaZnaShow4options());
            AppBase.instance().trackEvent("Settings", "KoZnaZnaFourOptions", Boolean.toString(Settings.koZnaZnaShow4options()));
        }
    }

    /**
     * Maps a list type to its spinner row (day 0, hour48 1, week 2, month 3); the spinner listener
     * in initControls maps rows back the other way. default shares the day case, so any other type
     * selects row 0.
     */
    private static int resultToSpinnerSelection(ResultList.ResultType type) {
        switch (type) {
            default:
            case day:
                return 0;
            case hour48:
                return 1;
            case week:
                return 2;
            case month:
                return 3;
        }
}

    /**
     * Opens a text prompt prefilled with the current nickname and limited to 16 characters;
     * confirming stores the text and refreshes the nickname label, cancelling changes nothing.
     */
    private void updateNickname() {
        InputTextDialog inputTextDialog = new InputTextDialog(this, new InputTextDialog.IInputTextDialog() {
            @Override
            public void inputTextDialogConfirm(String text) {
                Settings.user_nick(text);
                ((TextView)findViewById(R.id.txt_nickname)).setText(Settings.user_nick());
            }

            @Override
            public void inputTextDialogCancel() {

            }
        });
        inputTextDialog.maxLength = 16;
        inputTextDialog.showDialog(getString(R.string.str_enter_nickname), Settings.user_nick(), false);
    }

    /**
     * Without a current access token, or with one but no stored profile, starts the login flow
     * whose result reaches the callback registered in initFacebook; otherwise shows the action
     * dialog, created once and reused afterwards.
     */
    private void showFbDialog() {
        L0.a_2 accessToken = L0.a_2.b();
        if (accessToken == null || !Settings.fbInit()) {
            AppBase.instance().trackEvent("Social", "Facebook", "Login");
            if (accessToken != null) { // token exists, but the profile is not initialized: log out first
                L0.f_2.f().j(null, true);
                L0.H_2.w().P(null, true);
            }
            O0.k_2.a().d(getActivity(), Arrays.asList(new String[]{"public_profile, user_friends"}));
        } else {
            if (fbDialog == null) {
                fbDialog = new FcbDialog(this);
                fbDialog.setOnEvent(onFbEvent);
            }
            fbDialog.showDialog();
        }
    }

    /**
     * Runs the action picked in FcbDialog: 2 opens an app invite, 1 a link share built from the
     * app name, description and short link, 3 logs out. Every path returns true, including the
     * early exits when a dialog cannot be shown.
     */
    private boolean handleFacebookAction(int action) {
        if (action == 2) {
            AppBase.instance().trackEvent("Social", "Facebook", "Invite");
            if (nn.B(Q0.a_2.b) == -1) {
                j3.b_2.m();
                E_2 appInvitesDialog = H_2.h(r_2.c, "com.facebook.platform.action.request.APPINVITES_DIALOG", "APP_INVITES_DIALOG");
                Uri dialogUri = appInvitesDialog == null ? null : appInvitesDialog.c;
                // No dialog address means invites cannot be shown, so it stops before building the
                // invite content.
                if (dialogUri == null) {
                    return true;
                }
            }

            R0.a_2 content = new R0.a_2();
            content.a = "https://fb.me/YOUR_APP_LINK_ID";
            content.b = "http://www.gamestudio.example/_images/logo_slagalica_ios_75.png";

            R0.b_2 appInviteContent = new R0.b_2(content);

            final Activity activity = getActivity();
            S0.b_2 inviteDialog = new S0.b_2(activity, S0.b_2.e);
            inviteDialog.c(appInviteContent);

        } else if (action == 1) {
            AppBase.instance().trackEvent("Social", "Facebook", "PostToWall");

            int FB_DIALOG = e_2.f;
            e_2 shareDialog = new e_2(getActivity(), FB_DIALOG);
            shareDialog.e = true;
            l_2.a(FB_DIALOG, new Q0.h_2(FB_DIALOG));

            if (!R0.f_2.class.isAssignableFrom(R0.f_2.class) && !k_2.class.isAssignableFrom(R0.f_2.class)) {
                m_2 dialogFeature = e_2.e(R0.f_2.class);
                if (dialogFeature == null || nn.B(dialogFeature) == -1) {
                    return true;
                }
            }

            R0.e_2 content = new R0.e_2();
            content.f = getString(R.string.app_name);
            content.e = getString(R.string.fb_app_desc);
            content.a = Uri.parse(getString( R.string.short_app_link));
            R0.f_2 shareLinkContent = new R0.f_2(content);

            shareDialog.c(shareLinkContent);
        } else if (action == 3) {
            AppBase.instance().trackEvent("Social", "Facebook", "Logout");
            // Logout clears both the current token and the current profile, so the next tap in
            // showFbDialog starts login again.
            L0.f_2.f().j(null, true);
            L0.H_2.w().P(null, true);
        }
        return true;
    }

    /**
     * Final step of starting a Bluetooth game once the adapter is on, reached from
     * startNewTournamentGame or from request code 2. It resets only the second player's scores,
     * re-enables Join and shows the Bluetooth panel.
     */
    private void bluetoothEnabled() {
        BluetoothGame.instance().setupService();
        BluetoothGame.instance().newGame();
        Score.reInit2();
        updateScoreValues2();
        btnJoinGame.setEnabled(true);
        flipper_pos = FLIPPER_BLUETOOTH;
        flipper.setDisplayedChild(flipper_pos);
    }

    /**
     * Re-checks that a normal game is fully played and the network is up, returning silently
     * otherwise, so onActivityResult can call it without its own checks. reSum recomputes
     * result_sum first; a total of 129 is refused with a message while 130 is offered. After the
     * user confirms, the send runs asynchronously and success sets game_score_sent, which the
     * result view checks before sending again.
     */
    private void sendResults() {
        if (Score.gameType() == GameType.Normal && Score.playedAll() && Utils.isNetworkAvailable()) {
            Score.reSum();
            if (Score.result_sum < 130) {
                Toast.makeText(getActivity(), "Rezultate manje od 130 ne možete poslati.", Toast.LENGTH_SHORT).show();
            } else {
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(getString(R.string.dialog_confirmation))
                        .setMessage(getString(R.string.str_send_results))
                        .setPositiveButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ApiManager.sendResult(success -> {
                                    if (success) {
                                        Score.game_score_sent = true;
                                        Toast.makeText(getActivity(), "Rezultati su poslati.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(),
                                                "Došlo je do greške prilikom slanja rezultata.\nPokušajte ponovo.", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        })
                        .setNegativeButton(getString(R.string.dialog_no), null)
                        .show();
            }
        }
    }

    /**
     * Prepares this device after it accepts a game offered by the other one: both score sets are
     * reset, the type becomes Bluetooth, both columns and the highlights are refreshed, then
     * BluetoothGame starts a new game.
     */
    private void initBTgame() {
        Score.reInit();
        Score.reInit2();
        Score.gameType(GameType.Bluetooth);
        updateScoreValues();
        updateScoreValues2();
        initGameListViews();
        BluetoothGame.instance().newGame();
    }

    /**
     * Starts a game of the given type. If a game is in progress, the same type with nothing played
     * yet restarts silently and any other case asks first. Either way the type is set to None and
     * the method calls itself, so the second call takes the final branch that resets Score and
     * opens the game.
     */
    private void newGame(GameType gameType) {
        if (Score.gameType() != GameType.None) {
            // The condition reduces to: same type and no game played yet. E.g. pressing New Game
            // twice before playing anything restarts without a prompt, while a different type or
            // an already played game shows the dialog.
            if (Score.gameType() == gameType && (Score.gameType() != gameType || !Score.isOneOrMorePlayed())) {
                Score.gameType(GameType.None);
                newGame(gameType);
            } else { // zavrsavamo prethodnu igru i pocinjemo novu
                new AlertDialog.Builder(this)
                        .setTitle(getTitle())
                        .setMessage("Prethodna " + GameType.getName(Score.gameType()) + " nije završena.\nDa li želite da počnete novu igru?")
                        .setCancelable(false)
                        .setPositiveButton("Da", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Score.gameType(GameType.None);
                                newGame(gameType);
                            }
                        }).setNegativeButton("Ne", null)
                        .create().show();
            }
        } else {
            AppBase.instance().trackEvent("Game", "New", gameType.name());

            // For Bluetooth the instance is bound to this activity and initialized; if that fails
            // the method returns before Score is reset, leaving the type None.
            if (gameType == GameType.Bluetooth) {
                BluetoothGame.instance(this);
                if (!BluetoothGame.instance().init()) {
                    Toast.makeText(this, R.string.str_bt_not_available, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Score is reset before the type is set so updateScoreValues shows "?" for every game
            // and the Continue button reflects the new game.
            Score.reInit();
            Score.gameType(gameType);
            updateScoreValues();
            initGameListViews();
            if (Score.gameType() == GameType.Bluetooth) {
                startNewTournamentGame();
            } else {
                startNewGame();
            }
        }
    }

    /**
     * Shows the game list; with one-by-one play on, outside training, it also opens the first
     * unplayed game straight away.
     */
    private void startNewGame() {
        showFliperGamesList();
        if (Settings.oneByOneGame() && Score.gameType() != GameType.Training) {
            startFirstUnplayed();
        }
    }

    /**
     * If the adapter is off, asks the user to enable it under request code 2 and lets
     * onActivityResult finish the start; otherwise finishes at once through bluetoothEnabled.
     */
    private boolean startNewTournamentGame() {
        if (!BluetoothGame.instance().isBluetoothEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
            return false;
        } else {
            bluetoothEnabled();
            return true;
        }
    }

    /**
     * Takes the first entry of Score.score, in array order, that is not played and simulates a
     * click on its button; does nothing when all are played.
     */
    private void startFirstUnplayed() {
        for (Score score : Score.score) {
            if (!score.played()) {
                onViewClick(txtButtons[score.game().id() - 1]);
                break;
            }
        }
    }

    /**
     * Resets the seven game buttons and their score cells to the normal background; the bound is
     * txtButtons.length (7), so the total cell at txtScore[7] keeps its background.
     */
    private void initGameListViews() {
        for (int i = 0; i < txtButtons.length; i++) {
            txtButtons[i].setBackgroundResource(R.drawable.rounded_button2);
            txtScore[i].setBackgroundResource(R.drawable.rounded_button2);
        }
    }

    /**
     * Continue is enabled whenever a game type is set; for Bluetooth it also needs a BluetoothGame
     * whose game data has an id above 0, so a Bluetooth game whose id is still 0 leaves Continue
     * disabled.
     */
    private void updateContinueButton() {
        boolean isGame = Score.gameType() != GameType.None;
        if (Score.gameType() == GameType.Bluetooth) {
            isGame = BluetoothGame.instance() != null && BluetoothGame.instance().gameData().getId() > 0;
        }
        if (isGame) {
            btnContinue.setEnabled(true);
            btnContinue.setTextColor(getResources().getColor(R.color.main_btn_normal));
        } else {
            btnContinue.setEnabled(false);
            btnContinue.setTextColor(getResources().getColor(R.color.main_btn_disable));
        }
    }

    /**
     * Rebuilds the score layout for the current game type before showing the games panel.
     */
    private void showFliperGamesList() {
        updateGameButtonLayout();
        flipper_pos = FLIPPER_GAMES;
        flipper.setDisplayedChild(flipper_pos);
    }

    /**
     * The four-options setting can be changed only before any game is played or after all are
     * played, so it never changes in the middle of a game.
     */
    private void showFliperSettings() {
        ((CheckBox) findViewById(R.id.chkKoZnaZnaFourOptions)).setEnabled(Score.playedCount == 0 || Score.playedAll());
        flipper_pos = FLIPPER_SETTINGS;
        flipper.setDisplayedChild(flipper_pos);
    }

    /**
     * Unplayed games show "?" and played ones their result, e.g. a result of 25 shows "25"; the
     * last cell gets result_sum. It ends by refreshing Continue, since score updates follow
     * changes of game type.
     */
    private void updateScoreValues() {
        for (Score score : Score.score) {
            txtScore[score.game().id() - 1].setText((score.played() ? "" + score.result() : "?"));
        }
        txtScore[txtScore.length - 1].setText("" + Score.result_sum);

        updateContinueButton();
    }

    /**
     * Same as updateScoreValues for the second player's Score.score2 and result_sum2; the index
     * uses txtScore.length, but both arrays have 8 slots, so the total lands in slot 7.
     */
    private void updateScoreValues2() {
        for (Score score : Score.score2) {
            txtScore2[score.game().id() - 1].setText((score.played() ? "" + score.result() : "?"));
        }
        txtScore2[txtScore.length - 1].setText("" + Score.result_sum2);
    }

    private String getPreporuka() {
        return getString(R.string.str_recommendation);
    }

    /**
     * The short link is a single resource; the full store link joins market_url and
     * market_details.
     */
    private String getMarketUrl(boolean shortLink) {
        if (shortLink) {
            return getResources().getString(R.string.short_app_link);
        }
        return getResources().getString(R.string.market_url)
                + getResources().getString(R.string.market_details);
    }

    /**
     * Builds a tweet-intent address by joining the recommendation text, the short link and the via
     * name into the query string.
     */
    private String getTwetterUrl() {
        return "https://twitter.com/intent/tweet?text=" + getPreporuka() + "&url=" + getMarketUrl(true) + "&via=gameStudioDev";
    }

    private String getGooglePlusUrl() {
        return "https://plus.google.com/share?url=" + getMarketUrl(true);
    }

    /**
     * Scoring and Share More are handled and return directly. Other items set an intent and a
     * label for error tracking; About only tracks a screen and leaves intent null, so it falls
     * through to the superclass like any unknown item. A failed start, e.g. no app able to open
     * the link, is tracked with the label and shown as a short error toast.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mnm_scoring) {
            AppBase.instance().trackEvent("Game", "Scoring");
            showScoring();
            return true;
        }

        String label = "";
        Intent intent = null;
        if (item.getItemId() == R.id.mnm_about) {
            label = "Screen-About";
            AppBase.instance().trackScreen(label);
        } else if (item.getItemId() == R.id.mnm_share_tweteer) {
            label = "Share Tweteer";
            AppBase.instance().trackEvent("Link", "Share", "Tweteer");
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getTwetterUrl()));
        } else if (item.getItemId() == R.id.mnm_share_googlep) {
            label = "Share Google+";
            AppBase.instance().trackEvent("Link", "Share", "Google+");
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getGooglePlusUrl()));
        } else if (item.getItemId() == R.id.mnm_share_more) {
            AppBase.instance().trackEvent("Link", "Share", "Other");
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Utils.getAppFullName());
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getPreporuka() + "\n\n" + getMarketUrl(true));
            try {
                startActivity(Intent.createChooser(sharingIntent, "Podeli ..."));
            } catch (Exception e) {
                AppBase.instance().trackEvent("Error_MainMenu", "Share Other Chooser", e.getMessage());
            }
            return true;

        } else if (item.getItemId() == R.id.mnm_rate) {
            label = "Rate";
            AppBase.instance().trackEvent("Link", "Rate");
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.market_url) + getString(R.string.market_details)));
        } else if (item.getItemId() == R.id.mnm_more_app) {
            label = "MoreApps";
            AppBase.instance().trackEvent("Link", "MoreApps");
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.market_url) + getString(R.string.market_developer)));
        }
        if (intent == null) {
            return super.onOptionsItemSelected(item);
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            AppBase.instance().trackEvent("Error_MainMenu", label, e.getMessage());
            Toast.makeText(this, "Greška", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Shows the static scoring layout in a plain dialog.
     */
    private void showScoring() {
        final Dialog dialogScoring = new Dialog(this);
        dialogScoring.setContentView(R.layout.scoring_panel);
        dialogScoring.setTitle(getResources().getString(R.string.str_scoring));
        dialogScoring.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.slagalica_menu, menu);
        return true;
    }

    /**
     * Handles this activity's own request codes first, then forwards every result, whatever its
     * code, to a Facebook callback registered for it: first in the instance map built in
     * initFacebook, then in the static map of l_2. callbackManager must therefore be set whenever
     * a result arrives.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1: { // BluetoothGame - device selected
                if (resultCode == Activity.RESULT_OK) {
                    // The device list returns the chosen address in its extras; Join stays
                    // disabled while the connection is made.
                    String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    if (BluetoothGame.instance() != null) {
                        BluetoothGame.instance().connectTo(address);
                        btnJoinGame.setEnabled(false);
                    }
                }
                break;
            }
            case 2: {
                if (resultCode == Activity.RESULT_OK) { // Bluetooth is now enabled
                    bluetoothEnabled();
                } else { // User did not enable Bluetooth or an error occurred
                    Toast.makeText(this, R.string.str_bt_not_enabled, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: {
                // For a discoverable request the result code is the granted duration or
                // RESULT_CANCELED (0), so any value below 10 is treated as not visible.
                if (resultCode < 10) {
                    Toast.makeText(this, "Uređaj nije vidljiv. Pokušajte ponovo.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // In a Bluetooth game the local scores are first sent through requestResults, then the
            // local column is redrawn. With RESULT_OK and one-by-one play in a normal game the
            // next unplayed game opens at once; a total of at least 130 then offers sending, and
            // sendResults itself refuses unfinished or non-normal games.
            case 10012: {
                if (Score.gameType() == GameType.Bluetooth && BluetoothGame.instance() != null) {
                    BluetoothGame.instance().requestResults(Score.getRemoteData());
                }
                updateScoreValues();
                if (resultCode == RESULT_OK) {
                    if (Settings.oneByOneGame() && !Score.playedAll() && Score.gameType() == GameType.Normal) {
                        startFirstUnplayed();
                    }
                }
                if (Score.result_sum >= 130) {
                    sendResults();
                }

                // A loaded interstitial is shown after a random delay of 1300 to 1749 ms; the
                // field is checked again when the runnable fires because showing the ad sets it to
                // null.
                if (iAdReady && mInterstitialAd != null) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mInterstitialAd != null) {
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                    }
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    }
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        mInterstitialAd = null;
                                    }
                                });
                                mInterstitialAd.show(MainBaseActivity.this);
                            }
                        }
                    }, 1300 + new Random().nextInt(450));
                }
                break;
            }

        }

        // forward the result to the registered Facebook callbacks
        N0.k_2 callback = (N0.k_2) ((l_2) callbackManager).a.get(requestCode);
        // The instance map is checked first; the static map is read under the l_2 class lock only
        // when no instance callback exists.
        if (callback != null) {
            callback.a(resultCode, data);
        } else {
            N0.k_2 staticCallback;
            synchronized (l_2.class) {
                staticCallback = (N0.k_2) l_2.b.get(requestCode);
            }
            if (staticCallback != null) {
                staticCallback.a(resultCode, data);
            }
        }
    }

    /**
     * Back on any panel other than the main menu returns to it; on the main menu it asks before
     * finishing. Both cases consume the key, and other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (flipper_pos != 0) {
                flipper_pos = 0;
                flipper.setDisplayedChild(flipper_pos);
                return true;
            } else {
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(getString(R.string.dialog_confirmation))
                        .setMessage(getString(R.string.str_end_game))
                        .setPositiveButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }

                        })
                        .setNegativeButton(getString(R.string.dialog_no), null)
                        .show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reacts to BluetoothGame status changes. SentServerName offers a new game with data formatted
     * into the prompt; accepting prepares scores via initBTgame before accepting.
     * SentServerDataEnd shows the second player's picture and the game list, SentError starts a
     * fresh Bluetooth game, SentDeclineNewGame shows data in a toast and SentResults refreshes the
     * second column.
     */
    @Override
    public void onBluetoothEvent(BluetoothGame.CommunicationStatus status, Object data) {
        switch (status) {
            case SentServerName: {
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(getString(R.string.dialog_confirmation))
                        .setMessage(String.format(getString(R.string.str_bt_new_game), data))
                        .setPositiveButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (BluetoothGame.instance() != null) {
                                    initBTgame();
                                    BluetoothGame.instance().acceptNewGame();
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (BluetoothGame.instance() != null) {
                                    BluetoothGame.instance().declineNewGame();
                                }
                            }
                        })
                        .show();
                break;
            }
            case SentServerDataEnd: {
                // false means the second player has a Facebook profile but no cached bitmap, so
                // the avatar is downloaded and the view updated once the download ends, whatever
                // its outcome.
                if (!updateProfileP2image()) {
                    if (BluetoothGame.instance() != null) {
                        Api.getInstance().downloadAvatarImage(BluetoothGame.instance().secondPlayerPId(), new OnEventStatus() {
                            @Override
                            public void Notify(boolean success) {
                                updateProfileP2image();
                            }
                        });
                    }
                }

                showFliperGamesList();
                break;
            }
            case SentError: {
                if (BluetoothGame.instance() != null) {
                    BluetoothGame.instance().newGame();
                }
                break;
            }
            case SentDeclineNewGame: {
                Toast.makeText(this, String.format(getResources().getString(R.string.str_bt_decline_game), data), Toast.LENGTH_LONG).show();
                break;
            }
            case SentResults: {
                updateScoreValues2();
                break;
            }
            default:
        }
    }

    /**
     * Shows the second player's picture or the default one. Returns false only when that player
     * has a Facebook profile but no bitmap is cached yet, which tells the caller to download it;
     * every other case is settled and returns true.
     */
    private boolean updateProfileP2image() {
        ImageView imgProfileP2 = (ImageView) findViewById(R.id.imgProfileP2);
        if (BluetoothGame.instance() == null) {
            imgProfileP2.setImageResource(R.drawable.default_profile);
            return true;
        }

        if (!BluetoothGame.instance().secondPlayerHasFb()) {
            imgProfileP2.setImageResource(R.drawable.default_profile);
            return true;
        }

        Bitmap bitmap = ImageCacheManager.getInstance().getFbBitmap(BluetoothGame.instance().secondPlayerPId());
        if (bitmap == null) {
            imgProfileP2.setImageResource(R.drawable.default_profile);
            return false;
        } else {
            imgProfileP2.setImageDrawable(new RoundImage(bitmap));
        }
        return true;
    }

    /**
     * Updates both profile views from this user's cached bitmap. Without a Facebook id both get
     * the default image and it returns true; with an id but nothing cached it leaves the views
     * unchanged and returns false, so callers download the avatar and call it again. One
     * RoundImage drawable is set on both views.
     */
    private boolean updateSettingsFbProfileImage() {
        ImageView imgProfile = (ImageView) findViewById(R.id.imgProfile);
        ImageView imgProfileP1 = (ImageView) findViewById(R.id.imgProfileP1);
        if (!Settings.hasFbId()) {
            imgProfile.setImageResource(R.drawable.default_profile);
            imgProfileP1.setImageResource(R.drawable.default_profile);
            return true;
        }
        Bitmap bitmap = ImageCacheManager.getInstance().getFbBitmap(Settings.userPId());
        if (bitmap == null) {
            return false;
        } else {
            RoundImage roundImage = new RoundImage(bitmap);
            imgProfile.setImageDrawable(roundImage);
            imgProfileP1.setImageDrawable(roundImage);
        }
        return true;
    }

    /**
     * Sends the current access token string, or an empty string without a token; a successful
     * reply sets fbProfileSent, so initControls does not send it again. Needs network.
     */
    private void updateFbProfile() {
        if (!Utils.isNetworkAvailable()) {
            return;
        }

        L0.a_2 accessToken = L0.a_2.b();
        String access_token = "";
        if (accessToken != null) {
            access_token = accessToken.d;
        }
        Api.getInstance().updateProfile(access_token, new OnResultEvent() {
            @Override
            public void Notify(String data) {
                RestResult result = new RestResult(data);
                if (result.isOK()) {
                    Settings.fbProfileSent(true);
                }
            }
        });
    }

    /**
     * Uploads the avatar and on success sets fbImageSent, which initControls checks before trying
     * again. Needs network.
     */
    private void uploadAvatarImage() {
        if (!Utils.isNetworkAvailable()) {
            return;
        }

        Api.getInstance().uploadAvatarImage(new OnResultEvent() {
            @Override
            public void Notify(String data) {
                RestResult result = new RestResult(data);
                if (result.isOK()) {
                    Settings.fbImageSent(true);
                }
            }
        });
    }

    /**
     * The new layout replaces all views, so initControls rebinds every field and listener and
     * recreates Results; the score layout and the saved panel index are then applied to the fresh
     * views. Orientations other than landscape and portrait keep the current layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.main_land);
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.main);
        }
        initControls();
        updateGameButtonLayout();
        flipper.setDisplayedChild(flipper_pos);
        System.gc();
    }

    /**
     * Adjusts the score strip for one or two players. Weight sums are 4 or 5 (Bluetooth) in
     * portrait and 8 or 10 in landscape; the player label weighs 3 or 2 in portrait and 7 or 8 in
     * landscape, so in portrait Bluetooth it takes 2 of 5 units. The label is the nickname,
     * followed by the second player's name, or by Slagalica when no BluetoothGame exists.
     */
    private void updateGameButtonLayout() {
        boolean isBluetooth = Score.gameType() == GameType.Bluetooth;
        int visibleP2 = isBluetooth ? View.VISIBLE : View.GONE;
        int weightCount = 8;

        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            weightCount = isBluetooth ? 5 : 4;
        } else {
            weightCount = isBluetooth ? 10 : 8;
        }
        ((RelativeLayout) findViewById(R.id.profileHolderP2)).setVisibility(visibleP2);
        ((LinearLayout) findViewById(R.id.profileHolder)).setWeightSum(weightCount);

        // In landscape Bluetooth the loop stops at 7, so the total cell's parent keeps its weight
        // sum and the total's own weight is set below instead; the line after the loop sets the
        // last txtScore2 slot in every case.
        for (int i = 0; i < txtScore.length - (isBluetooth && currentOrientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0); i++) {
            ((LinearLayout) txtScore[i].getParent()).setWeightSum(weightCount);
            txtScore2[i].setVisibility(visibleP2);
        }

        txtScore2[txtScore2.length - 1].setVisibility(visibleP2);

        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams param;
            param = (LinearLayout.LayoutParams) txtScore[txtScore.length - 1].getLayoutParams();
            // In landscape the total cell weighs 2 with two players and 3 with one.
            param.weight = isBluetooth ? 2 : 3;
            txtScore[txtScore.length - 1].setLayoutParams(param);
        }

        String name = Settings.user_nick();
        if (isBluetooth) {
            name += "   —   ";
            if (BluetoothGame.instance() != null) {
                name += BluetoothGame.instance().getSecondPlayerName();
            } else {
                name += "Slagalica";
            }
        }
        LinearLayout.LayoutParams paramPlayerVS;
        paramPlayerVS = (LinearLayout.LayoutParams) txtPlayerVS.getLayoutParams();
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            paramPlayerVS.weight = isBluetooth ? 2 : 3;
        } else {
            paramPlayerVS.weight = isBluetooth ? 8 : 7;
        }
        txtPlayerVS.setLayoutParams(paramPlayerVS);

        txtPlayerVS.setText(name);
        txtPlayerVS.setVisibility(View.VISIBLE);
    }

    /**
     * Binds every view of the current layout to fields and listeners and restores settings, scores
     * and highlights from Settings and Score; it runs after each setContentView, so any earlier
     * Results is closed first. It ends by starting pending profile syncs: the server profile when
     * not initialized, the Facebook profile and avatar when logged in but not yet sent, and the
     * avatar download when none is cached.
     */
    private void initControls() {
        if (results != null) {
            try {
                results.onDestroy();
                results = null;
            } catch (Exception e) {
            }
        }
        flipper = (SFlipper) findViewById(R.id.flipper);

        ((Button)findViewById(R.id.btn_menu)).setOnClickListener(onLinkClick);
        ((Button)findViewById(R.id.btn_new_game)).setOnClickListener(onLinkClick);
        ((Button)findViewById(R.id.btn_new_game2)).setOnClickListener(onLinkClick);
        ((Button)findViewById(R.id.btn_bluetoothGame)).setOnClickListener(onLinkClick);
        btnJoinGame = (Button)findViewById(R.id.btn_join_game);
        btnJoinGame.setOnClickListener(onLinkClick);
        ((Button)findViewById(R.id.btn_discover)).setOnClickListener(onLinkClick);
        btnContinue = (Button)findViewById(R.id.btn_continue);
        btnContinue.setOnClickListener(onLinkClick);
        ((Button)findViewById(R.id.btn_results)).setOnClickListener(onLinkClick);
        ((Button)findViewById(R.id.btn_settings)).setOnClickListener(onLinkClick);
        ((Button)findViewById(R.id.btn_nickname_change)).setOnClickListener(onLinkClick);

        ((ImageView) findViewById(R.id.btn_back1)).setOnClickListener(onLinkClick);
        ((ImageView) findViewById(R.id.btn_back2)).setOnClickListener(onLinkClick);
        ((ImageView) findViewById(R.id.btn_back3)).setOnClickListener(onLinkClick);
        ((ImageView) findViewById(R.id.btn_back4)).setOnClickListener(onLinkClick);

        ((ImageView) findViewById(R.id.btn_facebook)).setOnClickListener(onLinkClick);
        ((ImageView) findViewById(R.id.btn_facebook2)).setOnClickListener(onLinkClick);

        // Each slot is chosen by Game.id() - 1, so the array order follows the game ids, not the
        // order of these lines.
        txtButtons[Game.Slagalica.id() - 1] = (Button)findViewById(R.id.btn_slagalica);
        txtButtons[Game.Numbermind.id() - 1] = (Button)findViewById(R.id.btn_numbermind);
        txtButtons[Game.Spojnice.id() - 1] = (Button)findViewById(R.id.btn_spojnice);
        txtButtons[Game.Mastermind.id() - 1] = (Button)findViewById(R.id.btn_mastermind);
        txtButtons[Game.KoZnaZna.id() - 1] = (Button)findViewById(R.id.btn_ko_zna_zna);
        txtButtons[Game.Asocijacije.id() - 1] = (Button)findViewById(R.id.btn_asocijacije);
        txtButtons[Game.Dodavanje.id() - 1] = (Button)findViewById(R.id.btn_Dodavanje);

        txtScore[Game.Slagalica.id() - 1] = (TextView) findViewById(R.id.btn_slagalica_result);
        txtScore[Game.Numbermind.id() - 1] = (TextView)findViewById(R.id.btn_numbermind_result);
        txtScore[Game.Spojnice.id() - 1] = (TextView)findViewById(R.id.btn_spojnice_result);
        txtScore[Game.Mastermind.id() - 1] = (TextView)findViewById(R.id.btn_mastermind_result);
        txtScore[Game.KoZnaZna.id() - 1] = (TextView)findViewById(R.id.btn_ko_zna_zna_result);
        txtScore[Game.Asocijacije.id() - 1] = (TextView)findViewById(R.id.btn_asocijacije_result);
        txtScore[Game.Dodavanje.id() - 1] = (TextView)findViewById(R.id.btn_dodavanje_result);
        txtScore[txtScore.length - 1] = (TextView) findViewById(R.id.btn_result);

        txtScore2[Game.Slagalica.id() - 1] = (TextView) findViewById(R.id.btn_slagalica_result2);
        txtScore2[Game.Numbermind.id() - 1] = (TextView)findViewById(R.id.btn_numbermind_result2);
        txtScore2[Game.Spojnice.id() - 1] = (TextView)findViewById(R.id.btn_spojnice_result2);
        txtScore2[Game.Mastermind.id() - 1] = (TextView)findViewById(R.id.btn_mastermind_result2);
        txtScore2[Game.KoZnaZna.id() - 1] = (TextView)findViewById(R.id.btn_ko_zna_zna_result2);
        txtScore2[Game.Asocijacije.id() - 1] = (TextView)findViewById(R.id.btn_asocijacije_result2);
        txtScore2[Game.Dodavanje.id() - 1] = (TextView)findViewById(R.id.btn_dodavanje_result2);
        txtScore2[txtScore2.length - 1] = (TextView) findViewById(R.id.btn_result2);

        txtPlayerVS = (TextView)findViewById(R.id.playerVS);

        ((TextView)findViewById(R.id.btn_result)).setOnClickListener(onLinkClick);
        ((TextView)findViewById(R.id.txt_nickname)).setText(Settings.user_nick());



        CheckBox chkAutoBack = (CheckBox) findViewById(R.id.chk_auto_back);
        chkAutoBack.setChecked(Settings.autoBackOnGameEnd());
        // One-by-one play forces auto-back on and locks its checkbox, the same rule onViewClick
        // applies when the option is toggled.
        if (Settings.oneByOneGame()) {
            Settings.autoBackOnGameEnd(true);
            chkAutoBack.setChecked(true);
            chkAutoBack.setEnabled(false);
        }
        chkAutoBack.setOnClickListener(onLinkClick);

        CheckBox chkOneByOne = (CheckBox) findViewById(R.id.chk_one_by_one);
        chkOneByOne.setChecked(Settings.oneByOneGame());
        chkOneByOne.setOnClickListener(onLinkClick);

        CheckBox chkSound = (CheckBox) findViewById(R.id.chk_sound);
        chkSound.setChecked(Settings.sound());
        chkSound.setOnClickListener(onLinkClick);

        if (Settings.slagalicaCyrillicFont()) {
            ((RadioButton)findViewById(R.id.rdbSlagalicaCir)).setChecked(true);
        } else {
            ((RadioButton)findViewById(R.id.rdbSlagalicaLat)).setChecked(true);
        }
        CheckBox chkSlagalicaOneRow = (CheckBox) findViewById(R.id.chkSlagalicaOneRow);
        chkSlagalicaOneRow.setChecked(Settings.slagalicaLetters12());
        chkSlagalicaOneRow.setOnClickListener(onLinkClick);

        ((RadioButton)findViewById(R.id.rdbSlagalicaCir)).setOnClickListener(onLinkClick);
        ((RadioButton)findViewById(R.id.rdbSlagalicaLat)).setOnClickListener(onLinkClick);

        CheckBox chkAsocijacijeShowLast = (CheckBox) findViewById(R.id.chkAsocijacijeShowLast);
        chkAsocijacijeShowLast.setChecked(Settings.asocijacijeShowLast());
        chkAsocijacijeShowLast.setOnClickListener(onLinkClick);

        CheckBox chkKoZnaZnaFourOptions = (CheckBox) findViewById(R.id.chkKoZnaZnaFourOptions);
        chkKoZnaZnaFourOptions.setChecked(Settings.koZnaZnaShow4options());
        chkKoZnaZnaFourOptions.setOnClickListener(onLinkClick);

        updateScoreValues();

        if (Score.gameType() == GameType.Bluetooth) {
            updateScoreValues2();
            updateProfileP2image();
        }
        // While a game is unfinished, played games are highlighted again on the new views: score
        // cells always, buttons only in normal games.
        if (!Score.playedAll()) {
            for (Score score : Score.score) {
                if (score.played()) {
                    if (Score.gameType() == GameType.Normal) {
                        txtButtons[score.game().id() - 1].setBackgroundResource(R.drawable.rounded_sel);
                    }
                    txtScore[score.game().id() - 1].setBackgroundResource(R.drawable.rounded_sel);
                }
            }
        }

        // Results gets the progress callbacks, so each list load shows and then hides the spinner
        // dialog.
        results = new Results((ListView)findViewById(R.id.lstResults), this.onResultsStart, this.onResultsEnd);
        spnResults = (Spinner)findViewById(R.id.spnListType);
        for (Button txtButton : txtButtons) {
            txtButton.setOnClickListener(onLinkClick);
        }
        // Maps rows back to list types (0 day, 1 hour48, 2 week, 3 month, any other row hour48),
        // the inverse of resultToSpinnerSelection. Selections are ignored unless the results panel
        // is showing, and without network only a toast is shown.
        spnResults.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (flipper_pos != FLIPPER_RESULTS) {
                    return;
                }
                if (!Utils.isNetworkAvailable()) {
                    Toast.makeText(getActivity(), "Proverite internet konekciju.", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResultList.ResultType resultType = ResultList.ResultType.hour48;
                switch (position) {
                    case 0:
                        resultType = ResultList.ResultType.day;
                        break;
                    case 2:
                        resultType = ResultList.ResultType.week;
                        break;
                    case 3:
                        resultType = ResultList.ResultType.month;
                        break;
                }
                AppBase.instance().trackEvent("Game", "Results", resultType.name());
                results.updateList(resultType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        flipper.setFadeInOutAnimations();

        // An existing Bluetooth session is rebound to this activity so its events reach the new
        // views.
        if (BluetoothGame.instance() != null) {
            BluetoothGame.instance(this);
        }

        ((ImageView)findViewById(R.id.imgProfile)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Povežite Facebook profil", Toast.LENGTH_LONG).show();
            }
        });


        if (!Settings.userProfileInit()) {
            initUserProfile();
        }

        if (Settings.fbInit()) {
            if (!Settings.fbProfileSent()) {
                updateFbProfile();
            }
            if (!Settings.fbImageSent()) {
                uploadAvatarImage();
            }
        }

        // false means a Facebook id is stored but no bitmap is cached, so the avatar is downloaded
        // and shown once it arrives.
        if (!updateSettingsFbProfileImage()) {
            Api.getInstance().downloadAvatarImage(Settings.userPId(), new OnEventStatus() {
                @Override
                public void Notify(boolean success) {
                    if (success) {
                        updateSettingsFbProfileImage();
                    }
                }
            });
        }
    }

    /**
     * Activity used as the context for toasts, the progress dialog, share and invite dialogs and
     * the login call.
     */
    public abstract Activity getActivity();
}
