package manager;

/**
 * Holder of the ad callbacks that BaseApplication hands to AdManager; none are registered.
 */
public final class AdCallbacks {
}
