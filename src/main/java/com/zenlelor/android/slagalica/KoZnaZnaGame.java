/*
 * Empty concrete subclass that gives this app package its library base class.
 */
package com.zenlelor.android.slagalica;

import com.zenlelor.android.slagalicalib.BaseKoZnaZnaGame;

public class KoZnaZnaGame extends BaseKoZnaZnaGame {
}
