package reflection;

/**
 * Combines Accessor with a consumer lambda and declares nothing of its own.
 */
public interface PropertySetter extends Accessor, lambdas.ConsumerFunction {

}
