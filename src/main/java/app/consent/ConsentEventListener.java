/*
 * Callback that receives one consent event at a time.
 */
package app.consent;

public interface ConsentEventListener {
    void onEvent(ConsentEvent consentEvent);
}
