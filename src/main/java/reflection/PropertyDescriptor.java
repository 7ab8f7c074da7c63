/*
 * A callable property that reports whether it is const or lateinit.
 */
package reflection;

public interface PropertyDescriptor extends Callable {
    boolean isConst();

    boolean isLateinit();
}
