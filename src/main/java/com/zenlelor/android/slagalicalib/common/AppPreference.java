/*
 * Holds the preference key names and typed static read and write helpers. All of them work on one
 * private SharedPreferences file obtained from the BaseApplication context, and each write commits
 * its single value at once.
 */
package com.zenlelor.android.slagalicalib.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.talsarix.talsaRixLib.BaseApplication;

/**
 * Application preferences class
 */
public class AppPreference {
  /**
   * Keys for the Facebook profile data and for flags recording whether that profile and its image
   * were sent.
   */
  public static final String FB_ID = "fb_id";
  public static final String FB_NAME = "fb_name";
  public static final String FB_GENDER = "fb_gender";
  public static final String FB_PROFILE_SENT = "fb_profile_sent";
  public static final String FB_INIT = "fb_init";
  public static final String FB_IMAGE_SENT = "fb_image_sent";
  
  /**
   * Keys for the local user's identity and nickname.
   */
  public static final String USER_PROFILE_INIT = "user_init";
  public static final String USER_ID = "user_id";
  public static final String USER_SID = "user_sid";
  public static final String USER_NICK = "user_nick";
  
  /**
   * Keys for sound, font, saved game and per-game option settings.
   */
  public static final String SOUND = "sound";
  public static final String CYRILLIC_FONT = "slagalica_cyrillic_font";
  public static final String SAVED_GAME = "saved_game";
  public static final String ASOCIJACIJE_SHOW_LAST = "asocijacije_show_last";
  public static final String KOZNAZNA_FOUR_OPTIONS = "koznazna_four_options";
  public static final String SLAGALICA_L12 = "slagalica_letters_12";
  public static final String ONE_BY_ONE = "one_by_one";
  public static final String AUTO_BACK = "auto_back";
  public static final String BEST_RESULT = "best_result";
  public static final String SL_LETTER_ANIMATION = "slLetterAnimation";


  /**
   * Every helper opens this same file name, so keys are shared across the whole app.
   */
  private final static String PREF_NAME = "slagalica_preferences";
  private final static int MODE = Context.MODE_PRIVATE;
  
  /**
   * Each call returns a new editor, so changes made on it stay unsaved until commit or apply is
   * called on that same editor.
   */
  public static SharedPreferences.Editor getEditor() {
    return getPreferences().edit();
  }

  public static SharedPreferences getPreferences() {
    return BaseApplication.getContext().getSharedPreferences(PREF_NAME, MODE);
  }
  
  /**
   * A key that is absent yields default_value. Reading a key that was stored as a different type
   * throws ClassCastException.
   */
  public static boolean readBoolean(String key, boolean default_value) {
    return getPreferences().getBoolean(key, default_value);
  }

  public static float readFloat(String key, float default_value) {
    return getPreferences().getFloat(key, default_value);
  }

  public static int readInteger(String key, int default_value) {
    return getPreferences().getInt(key, default_value);
  }

  public static long readLong(String key, long default_value) {
    return getPreferences().getLong(key, default_value);
  }

  public static String readString(String key, String default_value) {
    return getPreferences().getString(key, default_value);
  }

  /**
   * commit() writes synchronously on the calling thread, and its boolean result is discarded.
   * Because each write uses its own editor, two writes are never saved together.
   */
  public static void writeBoolean(String key, boolean value) {
    getEditor().putBoolean(key, value).commit();
  }

  public static void writeFloat(String key, float value) {
    getEditor().putFloat(key, value).commit();
  }

  public static void writeInteger(String key, int value) {
    getEditor().putInt(key, value).commit();
  }

  public static void writeLong(String key, long value) {
    getEditor().putLong(key, value).commit();
  }

  public static void writeString(String key, String value) {
    getEditor().putString(key, value).commit();
  }

}
