package enums;

/**
 * Small int-coded enums whose codes start at 1: values(n) lists the codes 1..n, ordinalOf gives a
 * code's 0-based position.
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
}
