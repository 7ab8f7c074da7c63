/*
 * Adds function-only modifiers to a callable, such as infix, inline and operator.
 */
package reflection;

public interface FunctionDescriptor extends Callable, kotlin.Function {

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isExternal();

    @Override
    boolean isSuspend();

}
