/*
 * Marker type bounding the action enums that GameUsageWithActions accepts.
 */
package com.zenlelor.android.slagalicalib.common.game;

public interface IGameActionType {
}
