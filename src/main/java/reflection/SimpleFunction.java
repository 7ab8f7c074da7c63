/*
 * Marker for a plain function descriptor with no extra members.
 */
package reflection;

public interface SimpleFunction extends FunctionDescriptor {

}
