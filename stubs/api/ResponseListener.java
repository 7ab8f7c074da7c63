// Stand-in for the analytics client's listener: hands the server's answer, or the failure, to the
// stack's callback.
package api;

import net.NetworkStack;

public final class ResponseListener {
    public final NetworkStack stack;

    public ResponseListener(NetworkStack stack) {
        this.stack = stack;
    }

    public void onResponse(Object response) {
        stack.callback.accept(response);
    }

    public void onErrorResponse(Exception error) {
        stack.callback.accept(error.toString());
    }
}
