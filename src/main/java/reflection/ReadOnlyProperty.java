/*
 * A readable property with a value, an optional delegate, and a getter.
 */
package reflection;

public interface ReadOnlyProperty extends PropertyDescriptor, kotlin.jvm.functions.Function0 {
    Object get();

    Object getDelegate();

    PropertyGetter getGetter();
}
