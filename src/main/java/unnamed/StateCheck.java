/*
 * Abstract yes/no predicate; subclasses supply the answer through check().
 */
package unnamed;

abstract public class StateCheck {
    public abstract boolean check();
}
