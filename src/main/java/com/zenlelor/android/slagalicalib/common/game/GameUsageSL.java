/*
 * Records Slagalica: the raw word, a converted user word, the found word, the offered letters and
 * the words already checked. wordPoints scores the raw word against the found word.
 */
package com.zenlelor.android.slagalicalib.common.game;

import com.zenlelor.android.slagalicalib.model.SlagalicaPS;
import com.zenlelor.android.slagalicalib.model.SlagalicaWord;

import java.util.HashMap;
import java.util.UUID;

public class GameUsageSL extends GameUsage {

  protected static final String TAG = "GameUsageSL";

  private String word = "";
  private String userWord = "";
  private String foundedWord = "";
  private SlagalicaPS ponudjenaSlova = new SlagalicaPS();
  private HashMap<String, Boolean> checkedList = new HashMap<>();

  public String foundedWord() {
    return foundedWord;
  }

  public SlagalicaPS ponudjenaSlova() {
    return ponudjenaSlova;
  }

  public GameUsageSL(Game game, UUID parentId) {
    super(game, parentId);
  }

  /**
   * Returns null for a word never checked, as distinct from a stored false.
   */
  public Boolean checkedWord(String key) {
    return checkedList.get(key);
  }

  public void checkedWordAdd(String word) {
    checkedWordAdd(word, false);
  }

  public void checkedWordAdd(String word, boolean add) {
    checkedList.put(word, add);
    new StringBuilder("WordAdd: ").append(word).append(", ").append(add);
  }

  @Override
  public Game game() {
    return Game.Slagalica;
  }

  public String userWord() {
    return userWord;
  }

  /**
   * The raw word is always stored; words shorter than 3 letters leave userWord at its previous
   * value.
   */
  public void word(String userWord) {
    word = userWord;
    if (userWord.length() < 3) return;
    this.userWord = SlagalicaWord.ltc(userWord);
  }

  public int wordLength() {
    return word.length();
  }

  /**
   * Twice the word length when over 2 letters, plus 5 if the found word is over 2 letters and no
   * longer; with neither it is 5. Example: 8-letter word and 8-letter found word give 16 + 5 = 21.
   */
  public int wordPoints(boolean max) {
    if (!max) return 0;

    int result = 0;
    if (word.length() > 2) {
      result = 2 * word.length();
    }
    if (foundedWord.length() > 2) {
      if (word.length() >= foundedWord.length()) {
        result += 5;
      }
    } else if (result == 0) {
      result = 5;
    }
    return result;
  }

  public void foundedWord(String foundedWord) {
    this.foundedWord = foundedWord;
  }

}
