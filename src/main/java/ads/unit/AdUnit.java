package ads.unit;

/**
 * An ad unit: the provider name (such as "admob-int") and the network's unit id. getId keys the
 * unit's state in AdStateTracker; getProductName is the name handed to adIsReady and adIsNotReady.
 */
public abstract class AdUnit {
    public final String name;
    public final String unitId;

    public AdUnit(String name, String unitId) {
        this.name = name;
        this.unitId = unitId;
    }

    public abstract AdType getAdType();

    public String getUnitId() {
        return unitId;
    }

    public String getPlacementId() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public final String getId() {
        return getUnitId();
    }

    public final String getProductName() {
        return getTitle();
    }

    /**
     * A unit holds no load state of its own (the trackers do), so there is nothing to clear.
     */
    public void reset() {
    }
}
