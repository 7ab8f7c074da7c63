/*
 * Setter of a property, exposed as a one-argument function.
 */
package reflection;

public interface PropertySetter extends kotlin.reflect.KProperty.Accessor, kotlin.jvm.functions.Function1 {

}
