/*
 * Abstract base that gives subclasses one protected int value field.
 */
package unnamed;

public abstract class BaseValueHolder {
    protected int value;
}
