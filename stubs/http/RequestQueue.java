// Stand-in for Volley's RequestQueue: one daemon thread sends the queued requests in order. There
// is no response cache, so requests queued for the cache are sent as well.
package http;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {
    public final Set<Request> currentRequests = new HashSet<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    public final PriorityBlockingQueue<Request> networkQueue = new PriorityBlockingQueue<>();
    public final PriorityBlockingQueue<Request> cacheQueue = networkQueue;
    private Thread dispatcher;

    /**
     * Starts the sending thread with the first request.
     */
    public synchronized void notifyRequestAdded() {
        if (dispatcher != null) {
            return;
        }
        dispatcher = new Thread(() -> {
            while (true) {
                Request request;
                try {
                    request = networkQueue.take();
                } catch (InterruptedException e) {
                    return;
                }
                request.send();
                synchronized (currentRequests) {
                    currentRequests.remove(request);
                }
            }
        }, "analytics-requests");
        dispatcher.setDaemon(true);
        dispatcher.start();
    }
}
