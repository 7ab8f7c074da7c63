/*
 * Callbacks for an ad being shown, closed, or becoming ready or not ready.
 */
package ads.controller;

import ads.unit.AdType;

public interface AdEventListener {
    void adWillShow(AdType adType);

    void adDidClose(AdType adType);

    void adIsReady(AdType adType, String producName);

    void adIsNotReady(AdType adType, String productName);
}
