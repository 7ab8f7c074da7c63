package reflection;

/**
 * get returns the current value; getGetter exposes the same read as a function.
 */
public interface ReadOnlyProperty extends PropertyDescriptor, lambdas.ProducerFunction {
    Object get();

    Object getDelegate();

    PropertyGetter getGetter();
}
