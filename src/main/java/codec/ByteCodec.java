package codec;

import android.util.Base64;

/**
 * Text form of stored bytes: Base64 without line breaks; decode reverses encode.
 */
public final class ByteCodec {
    public static byte[] encode(byte[] data) {
        return Base64.encode(data == null ? new byte[0] : data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
