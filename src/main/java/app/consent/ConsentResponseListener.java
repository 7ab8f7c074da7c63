/*
 * Callback that receives the consent response once it is available.
 */
package app.consent;

import app.support.ConsentResponse;

public interface ConsentResponseListener {
    void onResponse(ConsentResponse consentResponse);
}
