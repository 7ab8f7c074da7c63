// Stand-in for the analytics client's shared request queue.
package api;

import http.RequestQueue;

public final class NetworkRequests {
    public static final RequestQueue queue = new RequestQueue();
}
