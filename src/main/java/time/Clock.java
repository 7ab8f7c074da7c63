package time;

/**
 * The wall-clock time, in milliseconds, at which the instance was made.
 */
public final class Clock {
    public final long millis = System.currentTimeMillis();
}
