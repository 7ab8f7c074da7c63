/*
 * A settings panel shown inside a GameDialog2. The constructor inflates its layout, sets every
 * checkbox and radio button from the values stored in Settings, and attaches listeners. Each later
 * click flips or sets the matching stored value, reports it through AppBase.instance().trackEvent,
 * and sometimes adjusts a related control. The nickname button opens a text dialog whose confirm
 * saves the new name. The privacy button closes the hosting dialog, which it finds through this
 * view's tag, with a fixed result code.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.AppBase;
import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.InputTextDialog;
import com.zenlelor.android.slagalicalib.common.Settings;
import com.zenlelor.android.slagalicalib.dialog.GameDialog2;
import com.zenlelor.android.slagalicalib.dialog.IGameDialog2Content;

public class GameSettings2View extends RelativeLayout implements IGameDialog2Content {

    /**
     * Result code the privacy button passes to GameDialog2.dismiss.
     */
    public static int GAME_DIALOG_CLOSE_SHOW_PRIVACY = 101010;

    /**
     * Delegates to the two-argument constructor, which does all inflation and wiring.
     */
    public GameSettings2View(Context context) {
        this(context, null);
    }

    /**
     * One listener shared by every checkbox and radio button. Field initializers run right after
     * super(...) in the two-argument constructor, so this is set before the constructor body
     * attaches it.
     */
    private OnClickListener onClick = new GameSettings2ClickListener(this, 0);

    /**
     * Static entry points that forward a click to the matching private handler on the given view.
     */
    static public void onSettingsClick(GameSettings2View ctx, View v) {
        ctx.handleSettingsClick(v);
    }

    static public void onNicknameClick(GameSettings2View ctx, View v) {
        ctx.handleNicknameClick(v);
    }

    static public void onPrivacyClick(GameSettings2View ctx, View v) {
        ctx.handlePrivacyClick(v);
    }

    /**
     * Closes the hosting dialog only when the view's tag holds a GameDialog2. With any other tag,
     * or none, the click does nothing.
     */
    private void handlePrivacyClick(View v) {
        if (this.getTag() instanceof GameDialog2) {
            ((GameDialog2) this.getTag()).dismiss(GAME_DIALOG_CLOSE_SHOW_PRIVACY);
        }
    }

    /**
     * Records the event first, then opens the nickname editor. The stored name changes only if
     * that dialog is confirmed.
     */
    private void handleNicknameClick(View v) {
        AppBase.instance().trackEvent("Game", "Settings", "Nickname");
        updateNickname();
    }

    /**
     * Dispatches on the clicked view's id. Checkbox branches negate the stored value and never
     * read the checkbox, so they rely on the constructor having synced each box with Settings. The
     * font radios write a fixed value instead. Each branch reports the resulting value as a
     * string, such as "true".
     */
    private void handleSettingsClick(View v) {
        if (v.getId() == AppResources.id.chk_auto_back) {
            Settings.autoBackOnGameEnd(!Settings.autoBackOnGameEnd());
            AppBase.instance().trackEvent("Settings", "AutoBack",
                    Boolean.toString(Settings.autoBackOnGameEnd()));
        } else if (v.getId() == AppResources.id.chk_one_by_one) {
            // Turning one-by-one on forces auto-back on, both in Settings and on screen, and locks
            // the auto-back box. Turning it off only unlocks the box and leaves auto-back as it
            // was.
            Settings.oneByOneGame(!Settings.oneByOneGame());
            if (Settings.oneByOneGame()) {
                Settings.autoBackOnGameEnd(true);
                ((CheckBox) (findViewById(AppResources.id.chk_auto_back))).setChecked(true);
            }
            ((CheckBox) (findViewById(AppResources.id.chk_auto_back))).setEnabled(!Settings.oneByOneGame());
            AppBase.instance().trackEvent("Settings", "OneByOne",
                    Boolean.toString(Settings.oneByOneGame()));

        } else if (v.getId() == AppResources.id.chkSlagalicaOneRow) {
            Settings.slagalicaLetters12(!Settings.slagalicaLetters12());
            AppBase.instance().trackEvent("Settings", "SlagalicaOneRow",
                    Boolean.toString(Settings.slagalicaLetters12()));
        } else if (v.getId() == AppResources.id.rdbSlagalicaCir) {
            Settings.slagalicaCyrillicFont(true);
            AppBase.instance().trackEvent("Settings", "SlagalicaCyrFont", Boolean.toString(true));
        } else if (v.getId() == AppResources.id.rdbSlagalicaLat) {
            Settings.slagalicaCyrillicFont(false);
            AppBase.instance().trackEvent("Settings", "SlagalicaCyrFont",
                    Boolean.toString(false));
        } else if (v.getId() == AppResources.id.chk_sound) {
            Settings.sound(!Settings.sound());
            AppBase.instance()
                    .trackEvent("Settings", "Sound", Boolean.toString(Settings.sound()));
            // The change takes effect at once: game sound starts or stops to match the new value.
            if (Settings.sound()) {
                Settings.gameSoundStart();
            } else {
                Settings.gameSoundStop();
            }
        } else if (v.getId() == AppResources.id.chkAsocijacijeShowLast) {
            Settings.asocijacijeShowLast(!Settings.asocijacijeShowLast());
            AppBase.instance().trackEvent("Settings", "AsocijacijeShowLast",
                    Boolean.toString(Settings.asocijacijeShowLast()));
        } else if (v.getId() == AppResources.id.chkKoZnaZnaFourOptions) {
            Settings.koZnaZnaFourOptions(!Settings.koZnaZnaShow4options());
            AppBase.instance().trackEvent("Settings", "KoZnaZnaFourOptions",
                    Boolean.toString(Settings.koZnaZnaShow4options()));

        } else if (v.getId() == AppResources.id.rdbThemeBlue) {
            // The theme radios are kept exclusive by hand. A click that leaves blue checked
            // unchecks pink and saves BLUE; a click that leaves it unchecked saves nothing.
            if (rbThemeBlue.isChecked()) {
                rbThemePink.setChecked(false);
                Settings.AppTheme theme = Settings.AppTheme.BLUE;
                Settings.saveTheme(theme);
                AppBase.instance().trackEvent("Settings", "AppTheme", theme.name());
            }
        } else if (v.getId() == AppResources.id.rdbThemePink) {
            if (rbThemePink.isChecked()) {
                rbThemeBlue.setChecked(false);
                Settings.AppTheme theme = Settings.AppTheme.PINK;
                Settings.saveTheme(theme);
                AppBase.instance().trackEvent("Settings", "AppTheme", theme.name());
            }
        }
    }

    /**
     * Theme radios, looked up once in the constructor and kept so the click handler can uncheck
     * the other one.
     */
    private RadioButton rbThemePink;
    private RadioButton rbThemeBlue;

    /**
     * Opens a text input prefilled with the stored nickname and limited to 16 characters. On
     * confirm the result is saved and the label is reloaded from Settings, so it shows what was
     * stored rather than the raw input. Cancel changes nothing.
     */
    private void updateNickname() {
        InputTextDialog dlg = new InputTextDialog(getContext(),
                new InputTextDialog.IInputTextDialog() {
                    @Override
                    public void inputTextDialogConfirm(String result) {
                        Settings.user_nick(result);
                        TextView txt = ((TextView) findViewById(AppResources.id.txt_nickname));
                        txt.setText(Settings.user_nick());
                    }

                    @Override
                    public void inputTextDialogCancel() {

                    }
                });
        dlg.maxLength = 16;
        dlg.showDialog(getContext().getString(AppResources.string.str_enter_nickname), Settings.user_nick(),
                false);
    }

    /**
     * Inflates the layout straight into this view (attach to root), so later findViewById calls on
     * this find its children. Each control is set from Settings before its listener is attached.
     */
    public GameSettings2View(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater li = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(AppResources.layout.layout_settings2, this, true);

        this.findViewById(AppResources.id.btnPrivacy)
                .setOnClickListener(new GameSettings2ClickListener(this, 1));

        this.findViewById(AppResources.id.btn_nickname_change)
                .setOnClickListener(new GameSettings2ClickListener(this, 2));

        ((TextView) findViewById(AppResources.id.txt_nickname)).setText(Settings.user_nick());

        CheckBox chkAutoBack = ((CheckBox) (findViewById(AppResources.id.chk_auto_back)));
        chkAutoBack.setChecked(Settings.autoBackOnGameEnd());
        // With one-by-one on, auto-back is forced true in Settings as well as on screen, and the
        // box is disabled. This matches what the click handler does when one-by-one is switched
        // on.
        if (Settings.oneByOneGame()) {
            Settings.autoBackOnGameEnd(true);
            chkAutoBack.setChecked(true);
            chkAutoBack.setEnabled(false);
        }
        chkAutoBack.setOnClickListener(onClick);

        CheckBox chkOneByOne = ((CheckBox) (findViewById(AppResources.id.chk_one_by_one)));
        chkOneByOne.setChecked(Settings.oneByOneGame());
        chkOneByOne.setOnClickListener(onClick);

        CheckBox chkSound = ((CheckBox) (findViewById(AppResources.id.chk_sound)));
        chkSound.setChecked(Settings.sound());
        chkSound.setOnClickListener(onClick);

        // Exactly one font radio starts checked, chosen by the stored flag.
        if (Settings.slagalicaCyrillicFont()) {
            ((RadioButton) (findViewById(AppResources.id.rdbSlagalicaCir))).setChecked(true);
        } else {
            ((RadioButton) (findViewById(AppResources.id.rdbSlagalicaLat))).setChecked(true);
        }
        ((RadioButton) (findViewById(AppResources.id.rdbSlagalicaCir))).setOnClickListener(onClick);
        ((RadioButton) (findViewById(AppResources.id.rdbSlagalicaLat))).setOnClickListener(onClick);

        CheckBox chkAsocijacijeShowLast = ((CheckBox) (findViewById(AppResources.id.chkAsocijacijeShowLast)));
        chkAsocijacijeShowLast.setChecked(Settings.asocijacijeShowLast());
        chkAsocijacijeShowLast.setOnClickListener(onClick);

        CheckBox chkKoZnaZnaShow4options = ((CheckBox) (findViewById(AppResources.id.chkKoZnaZnaFourOptions)));
        chkKoZnaZnaShow4options.setChecked(Settings.koZnaZnaShow4options());
        chkKoZnaZnaShow4options.setOnClickListener(onClick);

        this.rbThemeBlue = ((RadioButton) (findViewById(AppResources.id.rdbThemeBlue)));
        this.rbThemePink = ((RadioButton) (findViewById(AppResources.id.rdbThemePink)));
        // Any stored theme other than BLUE shows the pink button as selected.
        if (Settings.getTheme() == Settings.AppTheme.BLUE) {
            this.rbThemeBlue.setChecked(true);
        } else {
            this.rbThemePink.setChecked(true);
        }
        this.rbThemeBlue.setOnClickListener(onClick);
        this.rbThemePink.setOnClickListener(onClick);
    }

    /**
     * The confirm callback is not kept; this view closes its dialog only through the tag in
     * handlePrivacyClick.
     */
    @Override
    public void setCallback(GameDialog2.IGameDialog2Confirm cbk) {
    }

}
