package random;

import java.util.concurrent.ThreadLocalRandom;

/**
 * A source of random ints below bound; generator.current() gives the thread's generator.
 */
public abstract class RandomSource {
    public ThreadLocalRandom generator;
    public int bound;
}
