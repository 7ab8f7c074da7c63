package randomimpl;

import java.util.concurrent.ThreadLocalRandom;

import random.RandomSource;

/**
 * The thread's generator over all non-negative ints.
 */
public final class DefaultRandomSource extends RandomSource {
    public DefaultRandomSource() {
        generator = ThreadLocalRandom.current();
        bound = Integer.MAX_VALUE;
    }
}
