// Stand-in for Volley's Request (the HTTP library the analytics client was built on): a queued
// request, ordered by its sequence number, that send() performs on the queue's thread.
package http;

import java.util.ArrayList;
import java.util.List;

public abstract class Request implements Comparable<Request> {
    public RequestQueue requestQueue;
    public int sequence;
    public boolean shouldCache = true;
    public final List<String> markers = new ArrayList<>();

    public void addMarker(String marker) {
        markers.add(marker);
    }

    public abstract void send();

    @Override
    public int compareTo(Request other) {
        return Integer.compare(sequence, other.sequence);
    }
}
