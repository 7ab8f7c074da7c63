package config;

import java.util.ArrayList;

import app.rewarded.AdmobRewardedUnit;

/**
 * The rewarded units an activity offers.
 */
public final class RewardedUnitList extends ArrayList<AdmobRewardedUnit> {
}
