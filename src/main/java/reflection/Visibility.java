/*
 * Visibility levels a callable can report, including Kotlin's internal.
 */
package reflection;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
