/*
 * Tracks a set of picked letters in two views. slova_order holds them by position, while slova
 * holds each distinct letter once, sorted by its enc code, with the letter's count raised for each
 * repeat. intData rebuilds both views from a comma-separated string, and getData writes the
 * positions back out the same way. testWord uses each letter's count2 as a budget to check whether
 * a word can be spelled from the picked letters.
 */
package com.zenlelor.android.slagalicalib.model;

public class SlagalicaPS {
    private static final String TAG = "SlController";
    private int count = 0;
    /**
     * Both arrays hold at most 12 entries. The count field is the number of distinct letters in
     * slova, not the number of positions.
     */
    private AlfaZbuka slova_order[] = new AlfaZbuka[12];
    private AlfaZbuka slova[] = new AlfaZbuka[12];

    public SlagalicaPS() {
        AlfaZbuka.init();
    }

    public int count() {
        return count;
    }

    /**
     * testWord consumes count2 on the letters, so reinit runs on every distinct letter before each
     * test.
     */
    private void reset() {
        for (int i = 0; i < count; i++)
            slova[i].reinit();
    }

    private AlfaZbuka getByChar(char ch) {
        for (int i = 0; i < count; i++) {
            AlfaZbuka slovo_avail = slova[i];
            if (slovo_avail.enc == ch)
                return slovo_avail;
        }

        return null;
    }

    public AlfaZbuka getByOrder(int order) {
        return slova_order[order];
    }

    /**
     * Letters are matched by reference (==), so a repeat must pass the same AlfaZbuka instance to
     * only raise its count. Example: slova holds enc codes a and c; inserting b stops ix at 1,
     * shifts c to slot 2, puts b at slot 1 and raises count to 3.
     */
    public void setLetterAt(AlfaZbuka letter, int order) {
        int ix, jx;
        slova_order[order] = letter;

        for (ix = 0; ix < count; ix++) { // match
            AlfaZbuka slovo_avail = slova[ix];
            if (slovo_avail == letter) {
                slovo_avail.count++;
                return;
            }
        }

        // find sorted insert position
        for (ix = 0; ix < count; ix++) {
            AlfaZbuka slovo_avail = slova[ix];

            if (slovo_avail.enc > letter.enc)
                break;
        }

        for (jx = count - 1; jx >= ix; jx--)
            slova[jx + 1] = slova[jx];

        // copy
        slova[ix] = letter;
        letter.count++;
        count++;
    }

    /**
     * The number of positions is the sum of all letter counts, and the latDb values of those
     * positions are joined with commas in position order.
     */
    public String getData() {
        String result = "";

        int positions = 0;
        for (int i = 0; i < count; i++)
            positions += slova[i].count;

        for (int i = 0; i < positions; i++) {
            if (result.length() > 0)
                result += ",";

            result += slova_order[i].latDb;
        }

        return result;
    }

    public void intData(String data) {
        // Only count is reset here. The first character of each comma-separated entry picks the
        // letter through AlfaZbuka.findByLetter, and the entry's index becomes its position.
        count = 0;

        if (data.length() == 0)
            return;

        String[] slova_string = data.split(",");
        for (int i = 0; i < slova_string.length; i++) {
            AlfaZbuka letter = AlfaZbuka.findByLetter(slova_string[i].charAt(0));
            setLetterAt(letter, i);
        }
    }

    /**
     * test to see of a word (from dictionary) can be made out of selected letters
     * @param alfazbuka_test_str testing word
     * @return true if there are enough letters
     */
    public boolean testWord(String alfazbuka_test_str) {
        // A character fails when no picked letter has that enc code or when that letter's count2
        // has already reached 0.
        reset();
        for (int i = 0; i < alfazbuka_test_str.length(); i++) {
            char tch = alfazbuka_test_str.charAt(i);
            AlfaZbuka slz = getByChar(tch);

            if (slz == null)
                return false;

            if (slz.count2 == 0)
                return false;

            slz.count2--;
        }

        return true;
    }

}
