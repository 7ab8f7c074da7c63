/*
 * Coarse lifecycle of one rewarded ad load, from idle through loading to an outcome.
 */
package app.rewarded;

public enum RewardedAdState {
    None, Loading, Loaded, FailedToLoad
}
