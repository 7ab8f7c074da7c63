/*
 * Empty concrete subclass that gives this app package its library base class.
 */
package com.zenlelor.android.slagalica;

import com.zenlelor.android.slagalicalib.BaseAsocijacijeGame;

public class AsocijacijeGame extends BaseAsocijacijeGame {
}
