/*
 * Static holder of user and app settings, each kept in a field and mirrored to AppPreference under
 * its own key. Until init runs, the getters return field defaults; init loads every field, creates
 * a lasting user id when none is stored, reads the version code, loads scores through Score and
 * creates the game sound. Setters write the field and its preference together, and the Facebook
 * and profile methods also change the nick while it still equals the default.
 */
package com.zenlelor.android.slagalicalib.common;

import android.content.pm.PackageInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talsarix.talsaRixLib.BaseApplication;
import com.zenlelor.android.slagalicalib.AppBase;
import com.zenlelor.android.slagalicalib.AppResources;

public class Settings {
    private static boolean isIinit = false;
    private static boolean userProfileInit = false;
    private static String user_nick;
    public static String user_id;
    private static int user_sid;
    private static final String DEFAULT_USER_NICK = "Slagalica";
    /**
     * Only koZnaZna_four_options has an initializer in this list; the others start false until
     * init reads them.
     */
    private static boolean oneByOneGame, sound, slagalica_cyrillicFont, slagalica_letters_12, asocijajice_show_last, slLetterAnimation, koZnaZna_four_options = true;
    private static int versionCode;
    /**
     * Starts true, but init replaces it with the stored value, whose default is false.
     */
    private static boolean autoBackOnGameEnd = true;

    private static boolean _fbInit, fbImageSent, fbProfileSent;
    private static String _fbId, _fbName, _fbGender;

    /**
     * Null until init, so gameSoundStart and gameSoundStop do nothing before then.
     */
    private static Sound gameSound;

    public static Animation fadeIdAnimation;

    public static boolean asocijacijeShowLast() {
        return asocijajice_show_last;
    }

    public static boolean autoBackOnGameEnd() {
        return autoBackOnGameEnd;
    }

    public static int dbVersion() { return AppBase.instance().getBaseConfiguration().dbVersion(); }

    public static String facebookId() {
        return _fbId;
    }
    public static String fbGender() {
        return _fbGender;
    }
    public static boolean fbImageSent() {
        return fbImageSent;
    }
    public static boolean fbInit() { return _fbInit; }
    public static String fbName() {
        return _fbName;
    }
    public static boolean fbProfileSent() { return fbProfileSent; }

    public static void gameSoundStart() {
        if (gameSound != null) {
            gameSound.start();
        }
    }

    public static void gameSoundStop() {
        if (gameSound != null) {
            gameSound.stop();
        }
    }

    private static final String KEY_THEME = "app_theme";

    public static AppTheme getTheme() {
        // Only the exact name PINK selects the pink theme; a missing, BLUE or unknown stored value
        // gives BLUE.
        String theme = AppPreference.readString(KEY_THEME, AppTheme.BLUE.name());
        if (AppTheme.PINK.name().equals(theme)) return AppTheme.PINK;
        return AppTheme.BLUE;
    }

    public static int getThemeResId() {
        if (getTheme() == AppTheme.PINK) {
            return AppResources.style.Theme_Slagalica_Cherry;
        }
        return AppResources.style.Theme_Slagalica_Blue;
    }

    public static boolean hasFbId() {
        // The string 0 means no id; initUserProfile treats a null fbId the same way.
        return _fbId != null && !"0".equals(_fbId);
    }

    public static void init() {
        // The guard means repeated calls keep the values already loaded and create no new
        // animation or sound.
        if (isIinit) return;
        isIinit = true;
        // Shared fade-in animation, shortened to 200 ms.
        fadeIdAnimation = android.view.animation.AnimationUtils.loadAnimation(BaseApplication.getContext(), android.R.anim.fade_in);
        fadeIdAnimation.setDuration(200);
        //Settings
        userProfileInit = AppPreference.readBoolean("user_init", false);
        user_sid = AppPreference.readInteger("user_sid", 0);
        user_id = AppPreference.readString("user_id", null);
        // A device id from Utils.did is generated only when none is stored, and it is then saved,
        // so user_id stays the same across launches.
        if (user_id == null) {
            user_id = Utils.did();
            AppPreference.writeString("user_id", user_id);
        }
        user_nick = AppPreference.readString("user_nick", DEFAULT_USER_NICK);
        autoBackOnGameEnd = AppPreference.readBoolean("auto_back", false);
        oneByOneGame = AppPreference.readBoolean("one_by_one", false);
        sound = AppPreference.readBoolean("sound", false);
        slagalica_cyrillicFont = AppPreference.readBoolean("slagalica_cyrillic_font", false);
        slagalica_letters_12 = AppPreference.readBoolean("slagalica_letters_12", false);
        slLetterAnimation = AppPreference.readBoolean("slLetterAnimation", true);
        asocijajice_show_last = AppPreference.readBoolean("asocijacije_show_last", true);
        koZnaZna_four_options = AppPreference.readBoolean("koznazna_four_options", true);
        _fbInit = AppPreference.readBoolean("fb_init", false);
        _fbId = AppPreference.readString("fb_id", null);
        _fbName = AppPreference.readString("fb_name", null);
        _fbGender = AppPreference.readString("fb_gender", null);
        fbImageSent = AppPreference.readBoolean("fb_image_sent", false);
        fbProfileSent = AppPreference.readBoolean("fb_profile_sent", false);

        initVersionCode();

        // best_result is set before Score.load, which restores the saved game and its totals.
        Score.best_result = AppPreference.readInteger("best_result", 0);
        Score.load();

        gameSound = new Sound();
    }

    public static void initUserProfile(int sid, final String fbId, final String name) {
        // A zero sid means no profile, and the call changes nothing.
        if (sid == 0) return;

        String newFbId = fbId;
        if (newFbId == null) newFbId = "0";

        userSId(sid);

        // A new fbId replaces the stored one only when it is set and different; a null or 0 fbId
        // keeps any earlier id.
        if (!"0".equals(newFbId) && !newFbId.equals(_fbId)) {
            _fbId = newFbId;
            AppPreference.writeString("fb_id", _fbId);
        }

        // An empty name leaves the name and nick alone; a non-empty one replaces the nick only
        // while it is still the default Slagalica.
        if (name.length() > 0) {
            _fbName = name;
            AppPreference.writeString("fb_name", _fbName);
            if (DEFAULT_USER_NICK.equals(user_nick)) {
                user_nick(_fbName);
            }
        }

        userProfileInit = true;
        AppPreference.writeBoolean("user_init", userProfileInit);
    }

    private static void initVersionCode() {
        try {
            PackageInfo pi = BaseApplication.getContext().getPackageManager().getPackageInfo(BaseApplication.getContext().getPackageName(), 0);
            // If the lookup fails, versionCode stays 0.
            versionCode = pi.versionCode;
        }
        catch (Exception err) {}
    }

    public static void koZnaZnaFourOptions(boolean value) {
        koZnaZna_four_options = value;
        AppPreference.writeBoolean("koznazna_four_options", value);
    }

    public static boolean koZnaZnaShow4options() {
        return koZnaZna_four_options;
    }

    public static boolean oneByOneGame() {
        return oneByOneGame;
    }

    public static void saveTheme(AppTheme theme) {
        AppPreference.writeString(KEY_THEME, theme.name());
    }

    public static void setFbVals(final String fbId, final String fbName, final String fbGender) {
        // Both sent flags are cleared and stored before the new values, so the image and profile
        // count as not yet sent for this account.
        fbImageSent(false);
        fbProfileSent(false);
        _fbInit = true;
        _fbId = fbId;
        _fbName = fbName;
        _fbGender = fbGender;

        AppPreference.writeBoolean("fb_init", _fbInit);
        AppPreference.writeString("fb_id", _fbId);
        AppPreference.writeString("fb_name", _fbName);
        AppPreference.writeString("fb_gender", _fbGender);

        // A nick the user has changed is kept; only the default one takes the Facebook name.
        if (DEFAULT_USER_NICK.equals(user_nick)) {
            user_nick(_fbName);
        }
    }

    public static boolean slLetterAnimation() {
        return slLetterAnimation;
    }

    public static boolean slagalicaCyrillicFont() {
        return slagalica_cyrillicFont;
    }

    public static boolean slagalicaLetters12() {
        return slagalica_letters_12;
    }

    public static boolean sound() {
        return sound;
    }

    public static long userPId(int sid) {
        // Gives 0 for no profile; otherwise the configured gamePid plus sid, so with a gamePid of
        // 1000, a sid of 42 gives 1042.
        if (sid == 0) return 0;
        return AppBase.instance().getBaseConfiguration().gamePid() + sid;
    }

    public static boolean userProfileInit() {
        return userProfileInit;
    }
    public static int userSId() {
        return user_sid;
    }
    public static String user_nick() {
        return user_nick;
    }
    public static int versionCode() {
        return versionCode;
    }

    public static void asocijacijeShowLast(boolean value) {
        // Like the other setters below, this changes the field and its preference together, under
        // the key that init reads.
        asocijajice_show_last = value;
        AppPreference.writeBoolean("asocijacije_show_last", value);
    }

    public static void autoBackOnGameEnd(boolean value) {
        autoBackOnGameEnd = value;
        AppPreference.writeBoolean("auto_back", value);
    }

    public static void fbImageSent(boolean value) {
        fbImageSent = value;
        AppPreference.writeBoolean("fb_image_sent", value);
    }

    public static void fbProfileSent(boolean value) {
        fbProfileSent = value;
        AppPreference.writeBoolean("fb_profile_sent", value);
    }

    public static void oneByOneGame(boolean value) {
        oneByOneGame = value;
        AppPreference.writeBoolean("one_by_one", value);
    }

    public static void slLetterAnimation(boolean value) {
        slLetterAnimation = value;
        AppPreference.writeBoolean("slLetterAnimation", value);
    }

    public static void slagalicaCyrillicFont(boolean value) {
        slagalica_cyrillicFont = value;
        AppPreference.writeBoolean("slagalica_cyrillic_font", value);
    }

    public static void slagalicaLetters12(boolean value) {
        slagalica_letters_12 = value;
        AppPreference.writeBoolean("slagalica_letters_12", value);
    }

    public static void sound(boolean value) {
        sound = value;
        AppPreference.writeBoolean("sound", value);
    }

    public static long userPId() {
        return userPId(user_sid);
    }

    public static void userSId(int value) {
        user_sid = value;
        AppPreference.writeInteger("user_sid", value);
    }

    public static void user_nick(String value) {
        user_nick = value;
        AppPreference.writeString("user_nick", value);
    }

    public enum AppTheme {
        BLUE,
        PINK
    }
}
