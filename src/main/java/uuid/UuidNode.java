package uuid;

import java.security.SecureRandom;

/**
 * Low 64 bits of the process's time-based UUIDs: the IETF variant, a random clock sequence and a
 * random node (multicast bit set, as for a node id that is not a MAC address).
 */
public final class UuidNode {
    public static final long clockSeqAndNode;

    static {
        SecureRandom random = new SecureRandom();
        long clockSeq = random.nextInt(0x4000);
        long node = (random.nextLong() & 0xffffffffffffL) | 0x010000000000L;
        clockSeqAndNode = 0x8000000000000000L | clockSeq << 48 | node;
    }

    private UuidNode() {
    }
}
