/*
 * Key parameters that PrimitiveProvider turns into a primitive (the Tink primitive constructor's
 * input type). The copies of Tink key managers that read more of it stay out of the build.
 */
package unnamed;

public interface KeyParams {
}
