package util;

/**
 * String building helper: a builder that already holds first and second.
 */
public final class StringHelper {
    public static StringBuilder concatWith(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
