package strings;

/**
 * String building helpers used by the game's number symbols and the Bluetooth message format.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String buildString(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }
}
