package uuid;

/**
 * Last timestamp handed out for a time-based UUID; GameFlow reads and writes it under this class's
 * lock so each new UUID time is strictly greater than the last.
 */
public final class ThreadGuard {
    public static long lastTime = Long.MIN_VALUE;

    private ThreadGuard() {
    }
}
