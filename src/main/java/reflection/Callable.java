/*
 * Describes a callable member in the style of Kotlin reflection: it can be called positionally or
 * by parameter map, and it exposes its signature and modifiers.
 */
package reflection;

import java.util.List;
import java.util.Map;

public interface Callable extends kotlin.reflect.KAnnotatedElement {

    Object call(Object... args);

    Object callBy(Map args);

    List getParameters();

    TypeRef getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isFinal();

    boolean isOpen();

    boolean isAbstract();

    boolean isSuspend();

}
