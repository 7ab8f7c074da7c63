/*
 * Getter of a property, exposed as a zero-argument function.
 */
package reflection;

public interface PropertyGetter extends SimpleFunction, kotlin.jvm.functions.Function0 {

}
