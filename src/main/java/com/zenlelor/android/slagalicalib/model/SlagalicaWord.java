/*
 * Searches per-length dictionary files loaded through DbHelper. An instance scans the file for its
 * word_length and returns the first entry its SlagalicaPS letters can spell, stopping early if
 * stop() is called. The static test_word checks whether one given word appears in the file for its
 * length, and it can be interrupted by clearing test_word_progress. ltc maps each character of a
 * word through AlfaZbuka.getLetter for display.
 */
package com.zenlelor.android.slagalicalib.model;

import android.content.Context;

import com.zenlelor.android.slagalicalib.common.Settings;

public class SlagalicaWord {
    SlagalicaPS dostupna_slova_ps;
    public final int word_length;
    private String found = "";
    /**
     * Cleared by stop() or by a match; the scan loop in test checks it before reading each line.
     */
    private boolean working = true;

    public static boolean test_word_progress = true;
    /**
     * Set while test_word runs; the method spins until it is false before it starts.
     */
    private static boolean isRunning = false;

    public SlagalicaWord(SlagalicaPS av_slova, int length) {
        word_length = length;
        dostupna_slova_ps = av_slova;
    }

    public String founded() {
        return found;
    }

    public void stop() {
        working = false;
    }

    public static String ltc(String vect) {
        // Takes the font flag from Settings.slagalicaCyrillicFont().
        return ltc(vect, Settings.slagalicaCyrillicFont());
    }

    public String test(Context context) {
        // The dictionary entry name is the word length as text, for example "5" for five-letter
        // words.
        DbHelperData dbd = new DbHelperData("sl_db", "ISO-8859-2");
        dbd.db_entry = String.valueOf(word_length);
        dbd = DbHelper.load(context, dbd);

        if (dbd != null) {
            try {
                // Lines up to and including the first one starting with "--" form a header and are
                // skipped.
                String strLine = "";

                while (((strLine = dbd.breader.readLine()) != null) && !(strLine.startsWith("--")));

                while (((strLine = dbd.breader.readLine()) != null) && (working)) {
                    // test the word
                    if (dostupna_slova_ps.testWord(strLine)) {
                        // The matched line goes through DbHelper.enl with LITE_ENC_KEY before
                        // being stored. A read failure leaves found empty.
                        found = DbHelper.enl(strLine, DbHelper.LITE_ENC_KEY);
                        working = false;
                        break;
                    }
                }
            } catch (Exception e) {
                found = "";
            }

            dbd.close();
        }

        return founded();
    }

    /**
     * cyrillic support for the word
     * @param vect test word
     * @param cifont true if font supports it
     * @return word with letters mapped for display
     */
    public static String ltc(String vect, boolean cifont) {
        String result = "";
        for (int i = 0; i < vect.length(); i++)
            result = result + AlfaZbuka.getLetter(vect.charAt(i), cifont);

        return result;
    }

    /**
     * Find word
     * @param word_length word to look up
     * @return 1: found, 0: interrupted, -1: not found or error
     */
    public static synchronized int test_word(Context context, String word_length) {
        // wait until end
        while (isRunning);

        // The parameter named word_length holds the word itself, and its length picks the file; a
        // six-character word reads sl_db_6. rvalue stays -1 if the file cannot be loaded.
        int rvalue = -1, length = word_length.length();

        isRunning = true;
        test_word_progress = true;

        DbHelperData dbd = new DbHelperData("sl_db", "sl_db_" + length, true, "ISO-8859-2");
        dbd.db_entry = String.valueOf(length);
        dbd = DbHelper.load(context, dbd);

        if (dbd != null) {
            try {
                String strLine = "";

                while (((strLine = dbd.breader.readLine()) != null) && !(strLine.startsWith("--")));
                // The given word goes through DbHelper.enl so that it can be compared directly
                // with raw file lines.
                String aword = DbHelper.enl(word_length, DbHelper.LITE_ENC_KEY);

                rvalue = 0;
                while (true) {
                    strLine = dbd.breader.readLine();
                    if (strLine == null) {
                        rvalue = -1;
                        break;
                    }

                    // Checked after each read, so clearing test_word_progress elsewhere makes the
                    // method return 0 before the next comparison.
                    if (!test_word_progress)
                        break;

                    // test the word
                    if (strLine.compareTo(aword) == 0) {
                        rvalue = 1;
                        break;
                    }
                }
            } catch (Exception e) {
                rvalue = -1;
            }

            dbd.close();
        }

        isRunning = false;
        return rvalue;
    }

}
