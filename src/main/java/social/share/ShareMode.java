/*
 * Share channels; ShareModeHandler logs FEED, NATIVE or WEB depending on its mode.
 */
package social.share;

public enum ShareMode {
    AUTOMATIC,
    NATIVE,
    WEB,
    FEED;

    private ShareMode() {
    }
}
