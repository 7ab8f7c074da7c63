/*
 * States that app-open ad loading and showing report through AppOpenAdStateListener.
 */
package app.openad;

public enum AppOpenAdState {
    Loaded, FailedToLoad, IsShowing, NotReady, Dismissed, FailedToShow, ShowedFullScreenContent
}
