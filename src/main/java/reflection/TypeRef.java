/*
 * A type reference that can carry annotations.
 */
package reflection;

public interface TypeRef extends kotlin.reflect.KAnnotatedElement {

}
