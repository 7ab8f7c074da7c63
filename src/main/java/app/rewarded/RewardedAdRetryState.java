package app.rewarded;

/**
 * Per-unit load state kept by RewardedAdStateTracker, keyed by unit id.
 */
public final class RewardedAdRetryState {
    public boolean loading;
    public int retryCount;

    /**
     * Ad loading status. Values are:
     *  1 - initial state.
     *  2 - ad is not available for this unit.
     *  3 - ad is available for this unit.
     */
    public int maxRetries;
}
