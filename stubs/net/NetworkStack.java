// Stand-in for the analytics client's request wiring: the request, its two listeners and the
// callback that gets what the server answered.
package net;

import java.util.function.Consumer;

import api.ResponseListener;
import http.Request;

public final class NetworkStack {
    public ResponseListener responseListener;
    public ResponseListener errorListener;
    public Consumer<Object> callback;
    public Request request;
}
