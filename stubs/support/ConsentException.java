// Stand-in for the UMP SDK's internal error: toFormError() gives the error the app sees.
package support;

import app.consent.ConsentEvent;

public final class ConsentException extends Exception {
    public final int code;

    public ConsentException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ConsentEvent toFormError() {
        return new ConsentEvent(code, getMessage());
    }
}
