package enums;

/**
 * Small int-coded enums whose codes start at 1: values(n) lists the codes 1..n, ordinalOf gives a
 * code's 0-based position, equal and hashCodeOf compare and hash codes.
 */
public final class ConsentTypes {
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    public static int ordinalOf(int code) {
        return code - 1;
    }

    public static boolean equal(int code, int other) {
        return code == other;
    }

    public static int hashCodeOf(int code) {
        return ordinalOf(code);
    }
}
