/*
 * A property that can also be written through a setter.
 */
package reflection;

public interface MutableProperty extends ReadOnlyProperty, PropertyDescriptor {

    PropertySetter getSetter();

    void set(Object value);

}
