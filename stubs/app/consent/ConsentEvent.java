// Stand-in for the UMP SDK's FormError: an error code and its message.
package app.consent;

public final class ConsentEvent {
    public final int errorCode;
    public final String message;

    public ConsentEvent(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
