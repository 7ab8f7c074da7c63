/*
 * Empty class with no fields or methods.
 */
package com.zenlelor.android.slagalicalib.common;

public class PlayerStatistics {
}
