/*
 * A settings panel for GameDialog, marked deprecated. The constructor inflates the layout, syncs
 * each control with the values stored in Settings and attaches listeners; clicks then update
 * Settings and report each change through trackEvent. Toggle handlers negate the stored value
 * rather than read the control, so the screen and Settings must start out equal. The privacy
 * button closes the hosting dialog, taken from this view's tag, with a fixed result code.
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

import com.talsarix.talsaRixLib.ClickDispatcher;
import com.zenlelor.android.slagalicalib.AppBase;
import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.InputTextDialog;
import com.zenlelor.android.slagalicalib.common.Settings;
import com.zenlelor.android.slagalicalib.dialog.GameDialog;
import com.zenlelor.android.slagalicalib.dialog.IGameDialogContent;

/**
 * Deprecated; GameSettings2View offers the same controls for GameDialog2.
 */
@Deprecated
public class GameSettingsView extends RelativeLayout implements IGameDialogContent {

    /**
     * Result code the privacy button passes to GameDialog.dismiss.
     */
    public static int GAME_DIALOG_CLOSE_SHOW_PRIVACY = 101010;

    public GameSettingsView(Context context) {
        this(context, null);
    }

    /**
     * Shared listener for every checkbox and radio button, built by ClickDispatcher from this view
     * and 4. Field initialization sets it before the constructor body attaches it.
     */
    private View.OnClickListener onClick = new ClickDispatcher(this, 4);

    /**
     * Static entry point that forwards a click to handleSettingsClick on the given view.
     */
    static public void onSettingsClick(GameSettingsView ctx, View v) {
        ctx.handleSettingsClick(v);
    }

    /**
     * Picks the branch by view id. Checkbox branches negate the stored value without reading the
     * control; the font and theme radios write a fixed value.
     */
    private void handleSettingsClick(View v) {
        if (v.getId() == AppResources.id.chk_auto_back) {
            Settings.autoBackOnGameEnd(!Settings.autoBackOnGameEnd());
            AppBase.instance().trackEvent("Settings", "AutoBack",
                    Boolean.toString(Settings.autoBackOnGameEnd()));
        } else if (v.getId() == AppResources.id.chk_one_by_one) {
            // Switching one-by-one on also sets auto-back on and ticks its box. The auto-back box
            // is enabled only while one-by-one is off.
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
            // Only the stored flag changes here; no sound is started or stopped.
            Settings.sound(!Settings.sound());
            AppBase.instance()
                    .trackEvent("Settings", "Sound", Boolean.toString(Settings.sound()));
        } else if (v.getId() == AppResources.id.chkAsocijacijeShowLast) {
            Settings.asocijacijeShowLast(!Settings.asocijacijeShowLast());
            AppBase.instance().trackEvent("Settings", "AsocijacijeShowLast",
                    Boolean.toString(Settings.asocijacijeShowLast()));
        } else if (v.getId() == AppResources.id.chkKoZnaZnaFourOptions) {
            Settings.koZnaZnaFourOptions(!Settings.koZnaZnaShow4options());
            AppBase.instance().trackEvent("Settings", "KoZnaZnaFourOptions",
                    Boolean.toString(Settings.koZnaZnaShow4options()));

        } else if (v.getId() == AppResources.id.rdbThemeBlue) {
            // The theme radios save their theme on every click, without checking the button's
            // state or clearing the other button.
            Settings.AppTheme theme = Settings.AppTheme.BLUE;
            Settings.saveTheme(theme);
            AppBase.instance().trackEvent("Settings", "AppTheme", theme.name());
        } else if (v.getId() == AppResources.id.rdbThemePink) {
            Settings.AppTheme theme = Settings.AppTheme.PINK;
            Settings.saveTheme(theme);
            AppBase.instance().trackEvent("Settings", "AppTheme", theme.name());
        }
    }

    /**
     * Edits the nickname in a text dialog of at most 16 characters, prefilled with the stored
     * value. Confirm saves the result and reloads the label from Settings; cancel does nothing.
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
     * Inflates layout_settings into this view, so this.findViewById reaches its children, then
     * sets each control from Settings before wiring its listener.
     */
    public GameSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater li = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(AppResources.layout.layout_settings, this, true);

        // The privacy button dismisses the dialog only if the tag is a GameDialog; otherwise the
        // click is ignored.
        this.findViewById(AppResources.id.btnPrivacy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GameSettingsView.this.getTag() instanceof GameDialog) {
                    ((GameDialog) GameSettingsView.this.getTag())
                            .dismiss(GAME_DIALOG_CLOSE_SHOW_PRIVACY);
                }
            }
        });

        ((TextView) findViewById(AppResources.id.txt_nickname)).setText(Settings.user_nick());

        CheckBox chkAutoBack = ((CheckBox) (findViewById(AppResources.id.chk_auto_back)));
        chkAutoBack.setChecked(Settings.autoBackOnGameEnd());
        // One-by-one mode implies auto-back: the stored value is forced true, and the box is
        // ticked and locked.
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

        // One of the two font radios is checked, chosen by the stored flag.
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

        RadioButton rbThemeBlue = ((RadioButton) (findViewById(AppResources.id.rdbThemeBlue)));
        RadioButton rbThemePink = ((RadioButton) (findViewById(AppResources.id.rdbThemePink)));
        // Only BLUE selects the blue button; any other theme selects pink.
        if (Settings.getTheme() == Settings.AppTheme.BLUE) {
            rbThemeBlue.setChecked(true);
        } else {
            rbThemePink.setChecked(true);
        }
        rbThemeBlue.setOnClickListener(onClick);
        rbThemePink.setOnClickListener(onClick);
    }

    /**
     * The confirm callback is not kept; closing goes through the tag.
     */
    @Override
    public void setCallback(GameDialog.IGameDialogConfirm cbk) {
    }

}
