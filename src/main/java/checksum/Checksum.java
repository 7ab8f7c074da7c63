package checksum;

import java.util.zip.CRC32;

/**
 * CRC-32 of the first length bytes, as an unsigned 32-bit value.
 */
public final class Checksum {
    public static long compute(int length, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, length);
        return crc.getValue();
    }
}
