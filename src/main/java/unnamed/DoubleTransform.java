/*
 * Function type mapping one double to another double value.
 */
package unnamed;

public interface DoubleTransform {
    double transform(double d);
}
