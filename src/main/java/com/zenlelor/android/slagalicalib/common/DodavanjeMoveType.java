package com.zenlelor.android.slagalicalib.common;

/**
 * ADDITION game move types
 */
public enum DodavanjeMoveType {
    Player,   // made by player
    Computer  // made by computer
}
